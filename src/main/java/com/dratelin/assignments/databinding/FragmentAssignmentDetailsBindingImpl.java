/*
 * Copies an Assignment's title, course, teacher, due date, total mark and student mark into the
 * details screen, and shows the mark row only when a student mark exists. setAssignment and
 * invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later takes those
 * bits, reads every getter once and writes all seven views together. No field is observed, so
 * editing an Assignment that is already set changes nothing on screen until setAssignment is
 * called again.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;

/**
 * Dirty bits: 0x1 is the assignment and 0x2 means refresh everything.
 */
public class FragmentAssignmentDetailsBindingImpl extends FragmentAssignmentDetailsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.FrameLayout rootFrameLayout;

  public FragmentAssignmentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight tagged views are collected: the root at 0, then title 1, course 2, teacher 3, due date
    // 4, total mark 5, mark row 6 and student mark 7. The constructor's casts depend on this
    // order.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentAssignmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
    this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    this.linearLayoutFragmentAssignmentDetailsMark.setTag(null);
    this.textViewFragmentAssignmentDetailsCourse.setTag(null);
    this.textViewFragmentAssignmentDetailsDueDate.setTag(null);
    this.textViewFragmentAssignmentDetailsStudentMark.setTag(null);
    this.textViewFragmentAssignmentDetailsTeacher.setTag(null);
    this.textViewFragmentAssignmentDetailsTitle.setTag(null);
    this.textViewFragmentAssignmentDetailsTotalMark.setTag(null);
    setRootTag(root);
    // Starts out dirty, so the first pass clears every text and hides the mark row even if no
    // assignment is ever set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any other variable id, so a generic caller can tell the variable was not
    // taken.
    boolean variableSet = true;
    if (BR.assignment == variableId) {
      setAssignment((com.dratelin.data.models.assignments.Assignment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAssignment(@Nullable com.dratelin.data.models.assignments.Assignment Assignment) {
    this.mAssignment = Assignment;
    // The bit is set under the same lock that executeBindings uses to read and clear, so a set
    // made during a pass is kept for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.assignment);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.assignments.Assignment assignment = mAssignment;
    java.lang.String assignmentTitle = null;
    java.lang.String assignmentCourseTitle = null;
    java.lang.String assignmentFullName = null;
    java.lang.String assignmentDueDatetime = null;
    java.lang.String assignmentTotalMark = null;
    java.lang.String assignmentStudentMark = null;
    int assignmentStudentMarkJavaLangObjectNullViewGONEViewVISIBLE = 0;

    // Either bit refreshes all the views, because there is no per-property update.
    if ((dirtyFlags & 0x3L) != 0) {
        // With a null assignment every value stays null, so all texts are cleared and the mark row
        // is hidden.
        if (assignment != null) {
            assignmentTitle = assignment.getTitle();
            assignmentCourseTitle = assignment.getCourseTitle();
            assignmentFullName = assignment.getFullName();
            assignmentDueDatetime = assignment.getDueDatetime();
            assignmentTotalMark = assignment.getTotalMark();
            assignmentStudentMark = assignment.getStudentMark();
        }
        // Only null hides the row. A student mark of "" shows the row with empty text, while null
        // gives GONE.
        assignmentStudentMarkJavaLangObjectNullViewGONEViewVISIBLE = ((assignmentStudentMark == null) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.linearLayoutFragmentAssignmentDetailsMark.setVisibility(assignmentStudentMarkJavaLangObjectNullViewGONEViewVISIBLE);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsCourse, assignmentCourseTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsDueDate, assignmentDueDatetime);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsStudentMark, assignmentStudentMark);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsTeacher, assignmentFullName);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsTitle, assignmentTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentAssignmentDetailsTotalMark, assignmentTotalMark);
    }
  }
  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
