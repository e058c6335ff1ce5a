/*
 * Declares the typed holder for the row_edit_attendance layout: the name text view and five radio
 * buttons, one per status, held as final fields, plus a User variable that the subclass binds into
 * them. Callers inflate through the static method and then set the user. The name and ticked
 * button change on the next binding pass, not inside the setter.
 */
package com.dratelin.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attendance.R;
import com.dratelin.data.models.user.User;

/**
 * Binding for row_edit_attendance: a student's name and the status taken, one radio button a
 * status.
 */
public abstract class RowEditAttendanceBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButtonRowEditAttendanceLeftWithPermission;

  @NonNull
  public final RadioButton radioButtonRowTakeAttendanceAbsent;

  @NonNull
  public final RadioButton radioButtonRowTakeAttendanceExcused;

  @NonNull
  public final RadioButton radioButtonRowTakeAttendanceLate;

  @NonNull
  public final RadioButton radioButtonRowTakeAttendancePresent;

  @NonNull
  public final TextView textViewRowEditAttendanceName;

  /**
   * Read by getUser. Written by the subclass's setUser, which also schedules the rebind.
   */
  @Bindable
  protected User mUser;

  /**
   * Receives the views already found, in the parameter order the subclass fills from its binding
   * array.
   */
  protected RowEditAttendanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButtonRowEditAttendanceLeftWithPermission,
      RadioButton radioButtonRowTakeAttendanceAbsent, RadioButton radioButtonRowTakeAttendanceExcused,
      RadioButton radioButtonRowTakeAttendanceLate, RadioButton radioButtonRowTakeAttendancePresent,
      TextView textViewRowEditAttendanceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButtonRowEditAttendanceLeftWithPermission = radioButtonRowEditAttendanceLeftWithPermission;
    this.radioButtonRowTakeAttendanceAbsent = radioButtonRowTakeAttendanceAbsent;
    this.radioButtonRowTakeAttendanceExcused = radioButtonRowTakeAttendanceExcused;
    this.radioButtonRowTakeAttendanceLate = radioButtonRowTakeAttendanceLate;
    this.radioButtonRowTakeAttendancePresent = radioButtonRowTakeAttendancePresent;
    this.textViewRowEditAttendanceName = textViewRowEditAttendanceName;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static RowEditAttendanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates row_edit_attendance with the default binding component. Inside a RecyclerView,
    // attachToRoot must be false because the list attaches rows itself.
    return ViewDataBinding.<RowEditAttendanceBinding>inflateInternal(inflater, R.layout.row_edit_attendance, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
