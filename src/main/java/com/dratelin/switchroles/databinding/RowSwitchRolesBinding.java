/*
 * Declares the row's two views and its two bindable variables. RowSwitchRolesBindingImpl
 * implements the setters and the binding pass. inflate goes through the data binding runtime and
 * the module's mapper to create that subclass.
 */
package com.dratelin.switchroles.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.switchroles.Role;
import com.dratelin.data.models.user.UserRole;
import com.dratelin.main.R;

/**
 * Binding for row_switch_roles, showing one of the user's roles and whether it is the current one.
 */
public abstract class RowSwitchRolesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewRowSwitchRolesCurrent;

  @NonNull
  public final TextView textViewRowSwitchRolesName;

  /**
   * Stored here but written only by the subclass setters, which also mark the row for rebinding.
   */
  @Bindable
  protected Role mSwitchRolesItem;

  @Bindable
  protected UserRole mCurrentRole;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 0, so no observable
   * inside a variable triggers a rebind.
   */
  protected RowSwitchRolesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewRowSwitchRolesCurrent, TextView textViewRowSwitchRolesName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewRowSwitchRolesCurrent = imageViewRowSwitchRolesCurrent;
    this.textViewRowSwitchRolesName = textViewRowSwitchRolesName;
  }

  public abstract void setSwitchRolesItem(@Nullable Role switchRolesItem);

  @Nullable
  public Role getSwitchRolesItem() {
    return mSwitchRolesItem;
  }

  public abstract void setCurrentRole(@Nullable UserRole currentRole);

  @Nullable
  public UserRole getCurrentRole() {
    return mCurrentRole;
  }

  @NonNull
  public static RowSwitchRolesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; with attachToRoot true, the row is added to root.
    return ViewDataBinding.<RowSwitchRolesBinding>inflateInternal(inflater, R.layout.row_switch_roles, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
