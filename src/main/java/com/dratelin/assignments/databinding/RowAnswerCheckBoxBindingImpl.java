/*
 * Shows a SelectableChoice as a checkbox: the text comes from getText and the checked state from
 * getSelected. The choice is registered as local field 0. Property changes inside it reach
 * onFieldChange and set the same dirty bit as setChoice. executeBindings takes the bits under the
 * lock and rewrites both text and checked state when any bit is set.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;
import com.dratelin.assignments.R;

/**
 * Dirty bits: 0x1 is choice, 0x2 is position and 0x4 means refresh everything.
 */
public class RowAnswerCheckBoxBindingImpl extends RowAnswerCheckBoxBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Both are null, so every view in the bindings array is found through its binding tag rather
    // than by id.
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public RowAnswerCheckBoxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 2 slots: the root LinearLayout and the checkbox.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private RowAnswerCheckBoxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 is the choice that setChoice registers.
    super(bindingComponent, root, 1
        , (android.widget.CheckBox) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.checkBoxRowAnswer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.choice == variableId) {
      setChoice((com.dratelin.data.models.assignments.SelectableChoice) variable);
    }
    else if (BR.position == variableId) {
      // The cast is followed by unboxing, so a null variable throws NullPointerException.
      setPosition((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setChoice(@Nullable com.dratelin.data.models.assignments.SelectableChoice Choice) {
    // Stops listening to the previous choice and listens to the new one. After this, edits to the
    // old choice no longer mark this row dirty.
    updateRegistration(0, Choice);
    this.mChoice = Choice;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.choice);
    super.requestRebind();
  }

  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0 exists. Returning true tells the base class to schedule a rebind.
    if (localFieldId == 0) {
      // Any change of the choice rebinds the views that show it.
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.assignments.SelectableChoice choice = mChoice;
    int position = mPosition;
    // 0x7 covers choice, position and full refresh. Example: setPosition alone leaves 0x2, and
    // that still rewrites both text and checked state.
    if ((dirtyFlags & 0x7L) != 0) {
      java.lang.String choiceText0 = null;
      if (choice != null) {
        choiceText0 = choice.getText();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBoxRowAnswer, choiceText0);
      // A null choice gives null text and an unchecked box.
      boolean choiceSelected1 = false;
      if (choice != null) {
        choiceSelected1 = choice.getSelected();
      }
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxRowAnswer, choiceSelected1);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
