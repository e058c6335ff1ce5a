/*
 * Binds a SubQuestion to a row in both directions. Its text and stored student answer are written
 * into the views, and edits to the answer field go back through an InverseBindingListener into
 * setStudentAnswer. Setters set dirty bits and request a rebind, and executeBindings takes them
 * under the lock. The SubQuestion is not observed, so changes made to it elsewhere appear only
 * after setQuestion or invalidateAll.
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
 * Dirty bits: 0x1 is position, 0x2 is question and 0x4 means refresh everything.
 */
public class RowFillBlankBindingImpl extends RowFillBlankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  // Writes the typed text back to question.getStudentAnswer() (two-way binding).
  private androidx.databinding.InverseBindingListener autoCompleteTextViewRowMatchingAnswersandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the field's current text as a String. This runs on each text change once the watcher
      // is attached.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(autoCompleteTextViewRowMatchingAnswers);
      com.dratelin.data.models.assignments.SubQuestion question = mQuestion;
      // With no bound question the typed text stays only in the field and is stored nowhere.
      if (question != null) {
        question.setStudentAnswer(callbackArg_0);
      }
    }
  };

  public RowFillBlankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root LinearLayout, the question text and the answer field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowFillBlankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the SubQuestion is read when binding but not listened to.
    super(bindingComponent, root, 0
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textViewRowFillBlankQuestion.setTag(null);
    this.autoCompleteTextViewRowMatchingAnswers.setTag(null);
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
    if (BR.position == variableId) {
      // The cast is followed by unboxing, so a null variable throws NullPointerException.
      setPosition((java.lang.Integer) variable);
    }
    else if (BR.question == variableId) {
      setQuestion((com.dratelin.data.models.assignments.SubQuestion) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPosition(int Position) {
    this.mPosition = Position;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.position);
    super.requestRebind();
  }

  public void setQuestion(@Nullable com.dratelin.data.models.assignments.SubQuestion Question) {
    this.mQuestion = Question;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.question);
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
    int position = mPosition;
    com.dratelin.data.models.assignments.SubQuestion question = mQuestion;
    // 0x7 covers every bit. Example: setPosition alone, 0x2 free, sets 0x1 and still rewrites both
    // the text and the answer field from the question.
    if ((dirtyFlags & 0x7L) != 0) {
      java.lang.String questionText0 = null;
      if (question != null) {
        questionText0 = question.getText();
      }
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowFillBlankQuestion, questionText0);
      java.lang.String questionStudentAnswer0 = null;
      if (question != null) {
        questionStudentAnswer0 = question.getStudentAnswer();
      }
      // Writes the stored answer into the field. A null question or null answer clears the field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.autoCompleteTextViewRowMatchingAnswers, questionStudentAnswer0);
    }
    // The watcher is attached only on the full-refresh pass, which the constructor triggers. In
    // that first pass the text is set before the watcher exists, so the initial fill does not call
    // back into setStudentAnswer.
    if ((dirtyFlags & 0x4L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.autoCompleteTextViewRowMatchingAnswers, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, autoCompleteTextViewRowMatchingAnswersandroidTextAttrChanged);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
