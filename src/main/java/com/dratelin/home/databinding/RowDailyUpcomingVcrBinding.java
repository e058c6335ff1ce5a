/*
 * Holds typed references to the four text views of an upcoming-classroom row and the single
 * bindable VcrResponse they display. Callers get an instance from inflate and then call
 * setVcrItem. The implementation stores the item and schedules a pass that writes the item's
 * title, course title, date text and status text.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.vcr.VcrResponse;
import com.dratelin.home.R;

/**
 * Binding for row_daily_upcoming_vcr, one upcoming virtual classroom on a home dashboard.
 */
public abstract class RowDailyUpcomingVcrBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowDailyUpcomingVcrTitle;

  @NonNull
  public final TextView textViewRowDailyUpcomingVcrCourse;

  @NonNull
  public final TextView textViewRowDailyUpcomingVcrDate;

  @NonNull
  public final TextView textViewRowDailyUpcomingVcrStatus;

  /**
   * Holds the latest item given to setVcrItem and may be null; getVcrItem and every data pass read
   * it.
   */
  @Bindable
  protected VcrResponse mVcrItem;

  protected RowDailyUpcomingVcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowDailyUpcomingVcrTitle, TextView textViewRowDailyUpcomingVcrCourse,
      TextView textViewRowDailyUpcomingVcrDate, TextView textViewRowDailyUpcomingVcrStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowDailyUpcomingVcrTitle = textViewRowDailyUpcomingVcrTitle;
    this.textViewRowDailyUpcomingVcrCourse = textViewRowDailyUpcomingVcrCourse;
    this.textViewRowDailyUpcomingVcrDate = textViewRowDailyUpcomingVcrDate;
    this.textViewRowDailyUpcomingVcrStatus = textViewRowDailyUpcomingVcrStatus;
  }

  /**
   * Implementations must store the item and mark it dirty; null clears all four texts on the next
   * pass.
   */
  public abstract void setVcrItem(@Nullable VcrResponse vcrItem);

  @Nullable
  public VcrResponse getVcrItem() {
    return mVcrItem;
  }

  @NonNull
  public static RowDailyUpcomingVcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Expands row_daily_upcoming_vcr with the default binding component; with attachToRoot false,
    // root supplies only layout parameters.
    return ViewDataBinding.<RowDailyUpcomingVcrBinding>inflateInternal(inflater, R.layout.row_daily_upcoming_vcr, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
