/*
 * Declares the row binding's four views and its bindable student, and leaves setStudent to the
 * implementing class, which turns a stored student into text and button states. inflate creates
 * the layout through the default binding component and returns it as this type. Views are fixed at
 * construction; only the student changes afterwards.
 */
package com.dratelin.callchild.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.callchild.R;
import com.dratelin.data.models.callchildren.BaseStudent;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for row_call_student_list: a child's name and call status, its call (or arrived) and
 * cancel buttons.
 */
public abstract class RowCallStudentListBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fragmentCallStudentButton;

  @NonNull
  public final MaterialButton fragmentCancelStudentButton;

  @NonNull
  public final TextView textViewRowCallStudentListName;

  @NonNull
  public final TextView textViewRowCallStudentListStatus;

  /**
   * Marked bindable so that BR.student can be passed to notifyPropertyChanged.
   */
  @Bindable
  protected BaseStudent mStudent;

  /**
   * _localFieldCount is the number of observable fields that the implementing class tracks.
   */
  protected RowCallStudentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton fragmentCallStudentButton, MaterialButton fragmentCancelStudentButton,
      TextView textViewRowCallStudentListName, TextView textViewRowCallStudentListStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentCallStudentButton = fragmentCallStudentButton;
    this.fragmentCancelStudentButton = fragmentCancelStudentButton;
    this.textViewRowCallStudentListName = textViewRowCallStudentListName;
    this.textViewRowCallStudentListStatus = textViewRowCallStudentListStatus;
  }

  public abstract void setStudent(@Nullable BaseStudent student);

  @Nullable
  public BaseStudent getStudent() {
    // Returns whatever setStudent last stored; it is null until then.
    return mStudent;
  }

  @NonNull
  public static RowCallStudentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout's root tag decides which binding class is built, so the cast to this type holds
    // only for row_call_student_list.
    return ViewDataBinding.<RowCallStudentListBinding>inflateInternal(inflater, R.layout.row_call_student_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
