/*
 * Gives typed fields for every view of the assignment details screen and keeps the Assignment
 * those views display. inflate builds the views from fragment_assignment_details, and bind wraps
 * views inflated elsewhere. Both return the subclass, which reads the Assignment's getters when it
 * rebinds. Callers change the screen through setAssignment rather than by writing the text views,
 * since a later rebind writes them again from the Assignment.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Assignment;

/**
 * Binding for the fragment_assignment_details layout: an assignment's title, course, teacher, due
 * date, total mark and, once graded, the student's mark.
 */
public abstract class FragmentAssignmentDetailsBinding extends ViewDataBinding {

  /**
   * This row wraps the student mark, and the subclass hides it when the assignment has no student
   * mark and shows it otherwise.
   */
  @NonNull
  public final LinearLayout linearLayoutFragmentAssignmentDetailsMark;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsCourse;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsDueDate;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsStudentMark;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsTeacher;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsTitle;

  @NonNull
  public final AppCompatTextView textViewFragmentAssignmentDetailsTotalMark;

  /**
   * Set by the subclass setter, which also marks it dirty and notifies listeners of the assignment
   * property.
   */
  @Bindable
  protected Assignment mAssignment;

  /**
   * The views arrive already found in the inflated layout, so this class only holds them and never
   * looks them up.
   */
  protected FragmentAssignmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linearLayoutFragmentAssignmentDetailsMark,
      AppCompatTextView textViewFragmentAssignmentDetailsCourse,
      AppCompatTextView textViewFragmentAssignmentDetailsDueDate,
      AppCompatTextView textViewFragmentAssignmentDetailsStudentMark,
      AppCompatTextView textViewFragmentAssignmentDetailsTeacher,
      AppCompatTextView textViewFragmentAssignmentDetailsTitle,
      AppCompatTextView textViewFragmentAssignmentDetailsTotalMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayoutFragmentAssignmentDetailsMark = linearLayoutFragmentAssignmentDetailsMark;
    this.textViewFragmentAssignmentDetailsCourse = textViewFragmentAssignmentDetailsCourse;
    this.textViewFragmentAssignmentDetailsDueDate = textViewFragmentAssignmentDetailsDueDate;
    this.textViewFragmentAssignmentDetailsStudentMark = textViewFragmentAssignmentDetailsStudentMark;
    this.textViewFragmentAssignmentDetailsTeacher = textViewFragmentAssignmentDetailsTeacher;
    this.textViewFragmentAssignmentDetailsTitle = textViewFragmentAssignmentDetailsTitle;
    this.textViewFragmentAssignmentDetailsTotalMark = textViewFragmentAssignmentDetailsTotalMark;
  }

  public abstract void setAssignment(@Nullable Assignment assignment);

  @Nullable
  public Assignment getAssignment() {
    // Returns the last value set, even before the views have been updated with it.
    return mAssignment;
  }

  @NonNull
  public static FragmentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAssignmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is not added to the parent, which then only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAssignmentDetailsBinding>inflateInternal(inflater, R.layout.fragment_assignment_details, root, attachToRoot, component);
  }

  public static FragmentAssignmentDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAssignmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_assignment_details.
    return (FragmentAssignmentDetailsBinding)bind(component, view, R.layout.fragment_assignment_details);
  }
}
