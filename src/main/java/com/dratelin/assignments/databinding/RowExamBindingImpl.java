/*
 * Shows a cell's one-based number and sets the view selected when its position equals the selected
 * position. The position and selected-position setters set their bits and request a rebind.
 * executeBindings takes the bits under the lock and unboxes both values with safeUnbox, so null
 * counts as 0. No field is observed, so only setter calls or invalidateAll lead to a rebind.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;

/**
 * Dirty bits: 0x1 is the position, 0x2 the question, 0x4 the selected position and 0x8 means
 * refresh everything.
 */
public class RowExamBindingImpl extends RowExamBinding {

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

  public RowExamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root FrameLayout and the number text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private RowExamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: none of the three variables is listened to for internal changes.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.rootFrameLayout = (android.widget.FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    this.textViewRowExamNumber.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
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
    if (BR.position == variableId) {
      // The Integer is passed boxed, so a null variable is accepted here.
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.question == variableId) {
      setQuestion((com.dratelin.data.models.assignments.Question) variable);
    }
    else if (BR.selectedPosition == variableId) {
      setSelectedPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPosition(@Nullable java.lang.Integer Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }
  public void setQuestion(@Nullable com.dratelin.data.models.assignments.Question Question) {
    this.mQuestion = Question;
  }
  public void setSelectedPosition(@Nullable java.lang.Integer SelectedPosition) {
    this.mSelectedPosition = SelectedPosition;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.selectedPosition);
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
    java.lang.Integer position = mPosition;
    java.lang.Integer selectedPosition = mSelectedPosition;
    int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
    java.lang.String integerToStringPositionInt1 = null;
    boolean positionEqualsSelectedPosition = false;

    // 0xd is 0x1 | 0x4 | 0x8, so a change in position, a change in selected position, or a full
    // refresh recomputes the values.
    if ((dirtyFlags & 0xdL) != 0) {
        // safeUnbox turns a null Integer into 0 instead of throwing.
        androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
        // Adds 1 for a one-based label. Position 0 shows "1" and position 4 shows "5".
        integerToStringPositionInt1 = java.lang.Integer.toString(androidxDatabindingViewDataBindingSafeUnboxPosition + 1);
        // Example: position 3 and selected 3 give true. A null selected position with position 0
        // also gives true, because both unbox to 0.
        positionEqualsSelectedPosition = (androidxDatabindingViewDataBindingSafeUnboxPosition == androidx.databinding.ViewDataBinding.safeUnbox(selectedPosition));
    }
    if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowExamNumber, integerToStringPositionInt1);
        // Sets the view's selected state, which state lists keyed on state_selected use to style
        // the current cell.
        this.textViewRowExamNumber.setSelected(positionEqualsSelectedPosition);
    }
  }
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
