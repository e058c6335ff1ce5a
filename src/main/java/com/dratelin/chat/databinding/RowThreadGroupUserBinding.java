/*
 * Declares the views of a pickable user row, a name and a checkbox, together with its ThreadUser
 * variable, and leaves the rebinding to RowThreadGroupUserBindingImpl. The group users adapter
 * inflates one per row, sets the user and binds it at once, so the checkbox shows the user's
 * selected state.
 */
package com.dratelin.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.chat.R;
import com.dratelin.data.models.chat.ThreadUser;

/**
 * Binding for row_thread_group_user: a user one can add to a group, with its pick.
 */
public abstract class RowThreadGroupUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowThreadGroupUserName;

  /**
   * The checkbox is bound one way from the user's selected value; nothing here writes a tap back
   * to the user.
   */
  @NonNull
  public final CheckBox checkBoxRowThreadGroupUser;

  /**
   * Written only by the subclass's setter; the adapter sets it on every bind with the user at that
   * row's position.
   */
  @Bindable
  protected ThreadUser mThreadGroupUser;

  protected RowThreadGroupUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowThreadGroupUserName, CheckBox checkBoxRowThreadGroupUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowThreadGroupUserName = textViewRowThreadGroupUserName;
    this.checkBoxRowThreadGroupUser = checkBoxRowThreadGroupUser;
  }

  public abstract void setThreadGroupUser(@Nullable ThreadUser threadGroupUser);

  @Nullable
  public ThreadUser getThreadGroupUser() {
    return mThreadGroupUser;
  }

  /**
   * The adapter passes attachToRoot false because the RecyclerView adds the row itself.
   */
  @NonNull
  public static RowThreadGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowThreadGroupUserBinding>inflateInternal(inflater, R.layout.row_thread_group_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
