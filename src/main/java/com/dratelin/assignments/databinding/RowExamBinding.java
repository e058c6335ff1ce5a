/*
 * Declares the typed binding for one numbered cell in a row of questions. It exposes the number
 * text view and holds three nullable variables: the cell's position, its Question and the selected
 * position. inflate and bind wrap library calls that use R.layout.row_exam. The concrete subclass
 * turns position and selected position into the shown number and selected state.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Question;

/**
 * Binding for the row_exam layout: a question's number in the row of questions, marked when it is
 * the one shown.
 */
public abstract class RowExamBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView textViewRowExamNumber;

  /**
   * Boxed, so it may be null. The subclass counts null as 0 when binding.
   */
  @Bindable
  protected Integer mPosition;

  @Bindable
  protected Question mQuestion;

  /**
   * Compared with mPosition to decide whether this cell is marked.
   */
  @Bindable
  protected Integer mSelectedPosition;

  protected RowExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewRowExamNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowExamNumber = textViewRowExamNumber;
  }

  public abstract void setPosition(@Nullable Integer position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  public abstract void setSelectedPosition(@Nullable Integer selectedPosition);

  @Nullable
  public Integer getSelectedPosition() {
    return mSelectedPosition;
  }

  @NonNull
  public static RowExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root is not
    // added to it.
    return ViewDataBinding.<RowExamBinding>inflateInternal(inflater, R.layout.row_exam, root, attachToRoot, component);
  }

  public static RowExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated row_exam layout, because the result is cast to this
    // type.
    return (RowExamBinding)bind(component, view, R.layout.row_exam);
  }
}
