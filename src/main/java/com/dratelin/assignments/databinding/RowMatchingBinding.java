/*
 * Holds the two views of a matching row and the sub question bound to them. A binding is made
 * either by inflating the row_matching layout or by attaching to a view already inflated from it.
 * Every static inflate and bind overload ends in a data-binding library call, and the ones without
 * a component use the default one. The concrete subclass supplies setQuestion and the actual view
 * updates. The question lives in mQuestion, which getQuestion reads and the subclass's answer
 * listener reads back when the text changes.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.SubQuestion;

/**
 * Binding for the row_matching layout: a sub question and the dropdown of choices to match it with, which keeps the chosen text as its student answer.
 */
public abstract class RowMatchingBinding extends ViewDataBinding {

  @NonNull
  public final AutoCompleteTextView autoCompleteTextViewRowMatchingAnswers;

  @NonNull
  public final TextView textViewRowMatchingQuestion;

  /**
   * Written only through the subclass's setQuestion; a null question leaves both views with null
   * text on the next bind.
   */
  @Bindable
  protected SubQuestion mQuestion;

  /**
   * The subclass passes the views in the order its mapping found them, and a local field count of
   * 0, so the base class watches no observable fields.
   */
  protected RowMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoCompleteTextView autoCompleteTextViewRowMatchingAnswers,
      TextView textViewRowMatchingQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextViewRowMatchingAnswers = autoCompleteTextViewRowMatchingAnswers;
    this.textViewRowMatchingQuestion = textViewRowMatchingQuestion;
  }

  public abstract void setQuestion(@Nullable SubQuestion question);

  @Nullable
  public SubQuestion getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes what is inflated; with attachToRoot false the row comes back unattached,
    // ready for a parent such as a list to add.
    return ViewDataBinding.<RowMatchingBinding>inflateInternal(inflater, R.layout.row_matching, root, attachToRoot, component);
  }

  @NonNull
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowMatchingBinding>inflateInternal(inflater, R.layout.row_matching, null, false, component);
  }

  public static RowMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of a row_matching layout and casts the library's result to this type.
    return (RowMatchingBinding)bind(component, view, R.layout.row_matching);
  }
}
