/*
 * Writes the Question's text into the fill-in-the-blank question view when the question is set or
 * everything is invalidated. setQuestion and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits and writes the text, leaving the
 * RecyclerView untouched.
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
 * Dirty bits: 0x1 is question and 0x2 means refresh everything.
 */
public class FragmentFillBlankBindingImpl extends FragmentFillBlankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is found by its id rather than by a binding tag, and is placed at index 2.
    sViewsWithIds.put(R.id.recycler_view_fragment_fill_blank, 2);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentFillBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three views are collected: the root at 0, the question text at 1 and the RecyclerView at 2,
    // matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentFillBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewFragmentFillBlankQuestion.setTag(null);
    setRootTag(root);
    // Starts out dirty, so the first pass writes the text, or clears it when no question has been
    // set.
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
      // This stays true from any set or invalidateAll until executeBindings clears the flags.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.question == variableId) {
      setQuestion((com.dratelin.data.models.assignments.Question) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setQuestion(@Nullable com.dratelin.data.models.assignments.Question Question) {
    this.mQuestion = Question;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.question);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field of the Question is observed, so a changed text reaches the view only when
    // setQuestion is called again.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.assignments.Question question = mQuestion;
    // Either bit triggers the write, and a null question gives null text, which clears the view.
    if ((dirtyFlags & 0x3L) != 0) {
      java.lang.String questionText0 = null;
      if (question != null) {
        questionText0 = question.getText();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentFillBlankQuestion, questionText0);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
