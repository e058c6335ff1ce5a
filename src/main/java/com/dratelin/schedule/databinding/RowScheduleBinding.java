/*
 * Declares what a row_schedule binding exposes: two views and a nullable LocalSchedule variable,
 * which is set through setSchedule and read back by getSchedule.
 */
package com.dratelin.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.data.models.schedule.local.LocalSchedule;
import com.dratelin.schedule.R;

/**
 * Binding for row_schedule: one timetable's name over the list of its slots on the selected day.
 */
public abstract class RowScheduleBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewRowSchedule;

  @NonNull
  public final TextView textViewRowScheduleName;

  /**
   * Stored by setSchedule in the subclass; getSchedule returns it unchanged, so it stays null
   * until a schedule is set.
   */
  @Bindable
  protected LocalSchedule mSchedule;

  /**
   * Takes the views already found in the inflated layout; the local field count tells the base
   * class how many observable fields the binding tracks.
   */
  protected RowScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewRowSchedule, TextView textViewRowScheduleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewRowSchedule = recyclerViewRowSchedule;
    this.textViewRowScheduleName = textViewRowScheduleName;
  }

  public abstract void setSchedule(@Nullable LocalSchedule schedule);

  @Nullable
  public LocalSchedule getSchedule() {
    return mSchedule;
  }

  @NonNull
  public static RowScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_schedule with DataBindingUtil's default component, attaching the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<RowScheduleBinding>inflateInternal(inflater, R.layout.row_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
