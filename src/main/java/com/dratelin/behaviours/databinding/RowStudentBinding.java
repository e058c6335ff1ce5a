/*
 * Declares the binding for a student row. It holds the row's name TextView and the bound User, and
 * leaves setUser to the implementation, which marks the user dirty and schedules a rebind. Rows
 * are created through inflate, which resolves the layout's implementation from its root tag.
 */
package com.dratelin.behaviours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.behaviours.R;
import com.dratelin.data.models.user.User;

/**
 * Binding for row_student: a student's name in the students dropdown.
 */
public abstract class RowStudentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowStudentName;

  /**
   * Written by setUser; getUser returns it exactly as last set, including null.
   */
  @Bindable
  protected User mUser;

  protected RowStudentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowStudentName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowStudentName = textViewRowStudentName;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static RowStudentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowStudentBinding>inflateInternal(inflater, R.layout.row_student, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
