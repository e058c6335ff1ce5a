/*
 * Declares the typed binding for a fill-in-the-blank row. It exposes the blank's text view and an
 * answer input field, and holds an int position and a SubQuestion. inflate and bind wrap library
 * calls that use R.layout.row_fill_blank. The concrete subclass shows the SubQuestion's text and
 * answer and writes typed text back into it.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.SubQuestion;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding for the row_fill_blank layout: a blank's text and its answer field, which keeps the typed answer as the blank's student answer.
 */
public abstract class RowFillBlankBinding extends ViewDataBinding {

  /**
   * The input field whose text is copied into the bound SubQuestion's student answer on every
   * edit.
   */
  @NonNull
  public final TextInputEditText autoCompleteTextViewRowMatchingAnswers;

  @NonNull
  public final TextView textViewRowFillBlankQuestion;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  @Bindable
  protected SubQuestion mQuestion;

  protected RowFillBlankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText autoCompleteTextViewRowMatchingAnswers,
      TextView textViewRowFillBlankQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextViewRowMatchingAnswers = autoCompleteTextViewRowMatchingAnswers;
    this.textViewRowFillBlankQuestion = textViewRowFillBlankQuestion;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setQuestion(@Nullable SubQuestion question);

  @Nullable
  public SubQuestion getQuestion() {
    // Returns the last value passed to setQuestion, or null before any call.
    return mQuestion;
  }

  @NonNull
  public static RowFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root is not
    // added to it.
    return ViewDataBinding.<RowFillBlankBinding>inflateInternal(inflater, R.layout.row_fill_blank, root, attachToRoot, component);
  }

  @NonNull
  public static RowFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowFillBlankBinding>inflateInternal(inflater, R.layout.row_fill_blank, null, false, component);
  }

  public static RowFillBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowFillBlankBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_fill_blank layout, because the result is cast
    // to this type.
    return (RowFillBlankBinding)bind(component, view, R.layout.row_fill_blank);
  }
}
