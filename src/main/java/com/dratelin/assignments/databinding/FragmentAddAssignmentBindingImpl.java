/*
 * Writes the chosen assignment's title into the add-assignment title field. Setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind, and executeBindings later takes and
 * clears those bits and copies the title through if either bit is set. No field is observed, so a
 * change inside an AssignmentDetails that is already set does not reach the view until the setter
 * is called again.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;

/**
 * Dirty bits: 0x1 is the assignment details and 0x2 means refresh everything.
 */
public class FragmentAddAssignmentBindingImpl extends FragmentAddAssignmentBinding {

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

  public FragmentAddAssignmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is how many tagged views to collect: the root frame at index 0 and the title field at
    // index 1, the order the casts below rely on.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentAddAssignmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        );
    this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    this.editTextFragmentAddAssignmentTitle.setTag(null);
    setRootTag(root);
    // Starts out dirty, so the first pass writes the title even if setAssignmentDetails is never
    // called, which leaves the field empty.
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
    boolean variableSet = true;
    if (BR.assignmentDetails == variableId) {
      setAssignmentDetails((com.dratelin.data.models.assignments.AssignmentDetails) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAssignmentDetails(@Nullable com.dratelin.data.models.assignments.AssignmentDetails AssignmentDetails) {
    this.mAssignmentDetails = AssignmentDetails;
    // The bit is set under the same lock that executeBindings takes, so a set that races a pass is
    // kept for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.assignmentDetails);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and zeroing the flags together means a set made during this pass schedules another
    // pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.assignments.AssignmentDetails assignmentDetails = mAssignmentDetails;
    com.dratelin.data.models.assignments.Assignment assignmentDetailsAssignment = null;
    java.lang.String assignmentDetailsAssignmentTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null details object or a null assignment leaves the title null, which empties the
        // field.
        if (assignmentDetails != null) {
            assignmentDetailsAssignment = assignmentDetails.getAssignment();
        }
        if (assignmentDetailsAssignment != null) {
            assignmentDetailsAssignmentTitle = assignmentDetailsAssignment.getTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddAssignmentTitle, assignmentDetailsAssignmentTitle);
    }
  }
  /**
   * All bits are set until the constructor's invalidateAll narrows them to 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
