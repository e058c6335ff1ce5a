/*
 * Declares the typed binding for a checkbox answer row. It exposes the CheckBox and holds two
 * variables, a SelectableChoice and an int position. inflate and bind wrap library calls that use
 * R.layout.row_answer_check_box. The concrete subclass writes the choice's text and selected state
 * into the checkbox.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.SelectableChoice;

/**
 * Binding for the row_answer_check_box layout: a choice of a multiple-select question, checked while selected.
 */
public abstract class RowAnswerCheckBoxBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBoxRowAnswer;

  @Bindable
  protected SelectableChoice mChoice;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  protected RowAnswerCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBoxRowAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBoxRowAnswer = checkBoxRowAnswer;
  }

  public abstract void setChoice(@Nullable SelectableChoice choice);

  @Nullable
  public SelectableChoice getChoice() {
    // Returns the last value passed to setChoice, or null before any call.
    return mChoice;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  @NonNull
  public static RowAnswerCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAnswerCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root is not
    // added to it.
    return ViewDataBinding.<RowAnswerCheckBoxBinding>inflateInternal(inflater, R.layout.row_answer_check_box, root, attachToRoot, component);
  }

  @NonNull
  public static RowAnswerCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAnswerCheckBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowAnswerCheckBoxBinding>inflateInternal(inflater, R.layout.row_answer_check_box, null, false, component);
  }

  public static RowAnswerCheckBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAnswerCheckBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_answer_check_box layout, because the result is
    // cast to this type.
    return (RowAnswerCheckBoxBinding)bind(component, view, R.layout.row_answer_check_box);
  }
}
