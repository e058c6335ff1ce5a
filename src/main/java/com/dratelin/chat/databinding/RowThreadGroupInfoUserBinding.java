/*
 * Declares the group-info member row's name view and its ThreadUser variable, and leaves the
 * update logic to RowThreadGroupInfoUserBindingImpl. inflate builds the row from its layout, the
 * setter stores the member and schedules a rebind, and the getter returns whatever was stored
 * last.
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
import com.dratelin.data.models.chat.ThreadUser;

/**
 * Binding for row_thread_group_info_user: a group member's name.
 */
public abstract class RowThreadGroupInfoUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowThreadGroupInfoUserName;

  /**
   * Written only by the subclass's setter and null until then; the getter adds no logic of its
   * own.
   */
  @Bindable
  protected ThreadUser mThreadGroupInfoUser;

  protected RowThreadGroupInfoUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowThreadGroupInfoUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowThreadGroupInfoUserName = textViewRowThreadGroupInfoUserName;
  }

  public abstract void setThreadGroupInfoUser(@Nullable ThreadUser threadGroupInfoUser);

  @Nullable
  public ThreadUser getThreadGroupInfoUser() {
    return mThreadGroupInfoUser;
  }

  /**
   * inflateInternal uses the default binding component, so no custom component has to be passed
   * here.
   */
  @NonNull
  public static RowThreadGroupInfoUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowThreadGroupInfoUserBinding>inflateInternal(inflater, R.layout.row_thread_group_info_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
