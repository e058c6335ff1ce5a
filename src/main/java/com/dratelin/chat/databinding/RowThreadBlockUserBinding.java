/*
 * Declares the blocked-user row's name view and its user variable, and leaves the rebinding logic
 * to RowThreadBlockUserBindingImpl. inflate builds the row from its layout, setUser stores the
 * user and schedules a rebind, and getUser reads the stored user back.
 */
package com.dratelin.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.chat.R;
import com.dratelin.data.models.user.User;

/**
 * Binding for row_thread_block_user: a blocked user's name.
 */
public abstract class RowThreadBlockUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowThreadBlockUserName;

  /**
   * Only setUser in the subclass writes this field, so getUser returns null until a user has been
   * set.
   */
  @Bindable
  protected User mUser;

  protected RowThreadBlockUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowThreadBlockUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowThreadBlockUserName = textViewRowThreadBlockUserName;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Pass attachToRoot as false when a list will add the row itself.
   */
  @NonNull
  public static RowThreadBlockUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowThreadBlockUserBinding>inflateInternal(inflater, R.layout.row_thread_block_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
