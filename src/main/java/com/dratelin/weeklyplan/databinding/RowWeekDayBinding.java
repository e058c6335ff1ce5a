/*
 * Connects a week-day row's layout, row_week_day, to three bindable values: the day's text and two
 * int positions. The concrete subclass compares the two positions to style the row. No view
 * references are exposed. Callers set the values through the abstract setters after inflate or
 * bind.
 */
package com.dratelin.weeklyplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.weeklyplan.R;

public abstract class RowWeekDayBinding extends ViewDataBinding {

  /**
   * Both positions default to 0 until set. A fresh binding with neither set therefore counts as
   * selected (0 == 0).
   */
  @Bindable
  protected int mSelectedPosition;

  @Bindable
  protected int mCurrentPosition;

  @Bindable
  protected String mText;

  /**
   * No view references are passed, because the subclass keeps its own private references.
   */
  protected RowWeekDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Each setter is abstract so the subclass can set its own dirty bit and request a rebind.
   */
  public abstract void setSelectedPosition(int selectedPosition);

  public abstract void setCurrentPosition(int currentPosition);

  public abstract void setText(@Nullable String text);

  public int getSelectedPosition() {
    return mSelectedPosition;
  }

  public int getCurrentPosition() {
    return mCurrentPosition;
  }

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static RowWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates row_week_day under root. The result is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<RowWeekDayBinding>inflateInternal(inflater, R.layout.row_week_day, root, attachToRoot, component);
  }

  @NonNull
  public static RowWeekDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowWeekDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowWeekDayBinding>inflateInternal(inflater, R.layout.row_week_day, null, false, component);
  }

  @NonNull
  public static RowWeekDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowWeekDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated row_week_day view and casts the binding found for that layout.
    return (RowWeekDayBinding)bind(component, view, R.layout.row_week_day);
  }
}
