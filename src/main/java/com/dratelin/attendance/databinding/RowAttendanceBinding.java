/*
 * Declares the typed view holder for the row_attendance layout: four text views held as final
 * fields, and an Absences variable that the subclass binds into them. Callers inflate through the
 * static method and then set the item. The texts are written on the next binding pass, not by the
 * setter itself.
 */
package com.dratelin.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attendance.R;
import com.dratelin.data.models.attendance.Absences;

/**
 * Binding for row_attendance: an absence's course, day and time slot, status, excuse and comment.
 */
public abstract class RowAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView commentLabelValue;

  @NonNull
  public final TextView textViewRowAttendanceCourse;

  @NonNull
  public final TextView textViewRowAttendanceDate;

  @NonNull
  public final TextView textViewRowAttendanceStatus;

  /**
   * Read by getAttendanceItem. Written by the subclass's setter, which also schedules the rebind.
   */
  @Bindable
  protected Absences mAttendanceItem;

  /**
   * Receives the views already found. The local field count is handed to ViewDataBinding
   * unchanged.
   */
  protected RowAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView commentLabelValue, TextView textViewRowAttendanceCourse,
      TextView textViewRowAttendanceDate, TextView textViewRowAttendanceStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentLabelValue = commentLabelValue;
    this.textViewRowAttendanceCourse = textViewRowAttendanceCourse;
    this.textViewRowAttendanceDate = textViewRowAttendanceDate;
    this.textViewRowAttendanceStatus = textViewRowAttendanceStatus;
  }

  public abstract void setAttendanceItem(@Nullable Absences attendanceItem);

  @Nullable
  public Absences getAttendanceItem() {
    return mAttendanceItem;
  }

  @NonNull
  public static RowAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_attendance with the default binding component. With attachToRoot false, the
    // root is used only for the row's layout parameters.
    return ViewDataBinding.<RowAttendanceBinding>inflateInternal(inflater, R.layout.row_attendance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
