/*
 * Declares the typed binding for a radio-button answer row. It exposes the RadioButton and holds
 * two variables, a SelectableChoice and an int position. inflate and bind wrap library calls that
 * use R.layout.row_answer_radio_button. The concrete subclass copies the choice's text and
 * selected flag onto the button.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.SelectableChoice;

/**
 * Binding for the row_answer_radio_button layout: a choice of a single-answer question, checked while selected.
 */
public abstract class RowAnswerRadioButtonBinding extends ViewDataBinding {

  @NonNull
  public final RadioButton radioButtonRowAnswer;

  @Bindable
  protected SelectableChoice mChoice;

  /**
   * A primitive int, so it reads 0 until setPosition is called.
   */
  @Bindable
  protected int mPosition;

  protected RowAnswerRadioButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButtonRowAnswer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonRowAnswer = radioButtonRowAnswer;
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
  public static RowAnswerRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAnswerRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root is not
    // added to it.
    return ViewDataBinding.<RowAnswerRadioButtonBinding>inflateInternal(inflater, R.layout.row_answer_radio_button, root, attachToRoot, component);
  }

  @NonNull
  public static RowAnswerRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAnswerRadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RowAnswerRadioButtonBinding>inflateInternal(inflater, R.layout.row_answer_radio_button, null, false, component);
  }

  public static RowAnswerRadioButtonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAnswerRadioButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_answer_radio_button layout, because the result
    // is cast to this type.
    return (RowAnswerRadioButtonBinding)bind(component, view, R.layout.row_answer_radio_button);
  }
}
