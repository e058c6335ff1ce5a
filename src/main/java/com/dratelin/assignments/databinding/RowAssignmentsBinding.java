/*
 * Declares the typed view holder for the assignment row layout. It keeps final references to the
 * row's views, two bound variables (the current UserRole and the Assignment item), and static
 * factories that inflate row_assignments or attach to a view already inflated from it. Callers get
 * an instance from inflate or bind, then call setCurrentRole and setAssignmentsItem.
 * RowAssignmentsBindingImpl implements those setters and pushes the values into the views on its
 * next binding pass. The getters only return what was last stored, so each is null until its
 * setter has run.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Assignment;
import com.dratelin.data.models.user.UserRole;
import com.google.android.material.button.MaterialButton;

public abstract class RowAssignmentsBinding extends ViewDataBinding {

  /**
   * Each view field is assigned once in the constructor and points into the same inflated tree as
   * the binding root, so code may read or change these views directly; a later binding pass still
   * overwrites any visibility or text that the pass itself sets.
   */
  @NonNull
  public final Barrier barrierRowAssignmentsLabels;

  @NonNull
  public final MaterialButton buttonRowAssignmentAction;

  @NonNull
  public final MaterialButton buttonRowAssignmentSecondAction;

  @NonNull
  public final AppCompatImageView imageViewRowAssignmentDetailsMenu;

  @NonNull
  public final LinearLayout linearLayoutCoTeacher;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentAssignTitle;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentCourseTitle;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentCourseTitleValue;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentDueDate;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentDueDateValue;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentStartDate;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentStartDateValue;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentTeacherName;

  @NonNull
  public final AppCompatTextView textViewRowAssignmentTeacherNameValue;

  @Bindable
  protected UserRole mCurrentRole;

  /**
   * Holds the row's data item; it stays null until setAssignmentsItem runs, and the subclass then
   * treats the item's strings as null and its flags as false.
   */
  @Bindable
  protected Assignment mAssignmentsItem;

  /**
   * Hands the binding component, root view and count of observed local fields to ViewDataBinding,
   * then stores views the subclass has already located, so the parameter order must match the
   * order the subclass passes them in.
   */
  protected RowAssignmentsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierRowAssignmentsLabels, MaterialButton buttonRowAssignmentAction,
      MaterialButton buttonRowAssignmentSecondAction,
      AppCompatImageView imageViewRowAssignmentDetailsMenu, LinearLayout linearLayoutCoTeacher,
      AppCompatTextView textViewRowAssignmentAssignTitle,
      AppCompatTextView textViewRowAssignmentCourseTitle,
      AppCompatTextView textViewRowAssignmentCourseTitleValue,
      AppCompatTextView textViewRowAssignmentDueDate,
      AppCompatTextView textViewRowAssignmentDueDateValue,
      AppCompatTextView textViewRowAssignmentStartDate,
      AppCompatTextView textViewRowAssignmentStartDateValue,
      AppCompatTextView textViewRowAssignmentTeacherName,
      AppCompatTextView textViewRowAssignmentTeacherNameValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierRowAssignmentsLabels = barrierRowAssignmentsLabels;
    this.buttonRowAssignmentAction = buttonRowAssignmentAction;
    this.buttonRowAssignmentSecondAction = buttonRowAssignmentSecondAction;
    this.imageViewRowAssignmentDetailsMenu = imageViewRowAssignmentDetailsMenu;
    this.linearLayoutCoTeacher = linearLayoutCoTeacher;
    this.textViewRowAssignmentAssignTitle = textViewRowAssignmentAssignTitle;
    this.textViewRowAssignmentCourseTitle = textViewRowAssignmentCourseTitle;
    this.textViewRowAssignmentCourseTitleValue = textViewRowAssignmentCourseTitleValue;
    this.textViewRowAssignmentDueDate = textViewRowAssignmentDueDate;
    this.textViewRowAssignmentDueDateValue = textViewRowAssignmentDueDateValue;
    this.textViewRowAssignmentStartDate = textViewRowAssignmentStartDate;
    this.textViewRowAssignmentStartDateValue = textViewRowAssignmentStartDateValue;
    this.textViewRowAssignmentTeacherName = textViewRowAssignmentTeacherName;
    this.textViewRowAssignmentTeacherNameValue = textViewRowAssignmentTeacherNameValue;
  }

  public abstract void setCurrentRole(@Nullable UserRole currentRole);

  @Nullable
  public UserRole getCurrentRole() {
    return mCurrentRole;
  }

  public abstract void setAssignmentsItem(@Nullable Assignment assignmentsItem);

  @Nullable
  public Assignment getAssignmentsItem() {
    return mAssignmentsItem;
  }

  /**
   * Inflates row_assignments with the default binding component; with attachToRoot true the row is
   * added to root, otherwise root only supplies layout parameters.
   */
  @NonNull
  public static RowAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, and the returned object is the concrete binding
    // class the data binding mapper chooses for this layout.
    return ViewDataBinding.<RowAssignmentsBinding>inflateInternal(inflater, R.layout.row_assignments, root, attachToRoot, component);
  }

  /**
   * No parent is passed, so the row is not attached and gets no parent layout parameters.
   */
  @NonNull
  public static RowAssignmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowAssignmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowAssignmentsBinding>inflateInternal(inflater, R.layout.row_assignments, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from row_assignments, using the default component.
   */
  public static RowAssignmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowAssignmentsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the binding class registered for row_assignments.
    return (RowAssignmentsBinding)bind(component, view, R.layout.row_assignments);
  }
}
