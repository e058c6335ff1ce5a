/*
 * Declares the admin home layout's binding: the views the layout names, and the user and
 * global-school variables the header shows. The setters are abstract. FragmentAdminHomeBindingImpl
 * stores each value, marks it dirty and schedules a rebind, while the getters here return whatever
 * was last stored.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.user.User;
import com.dratelin.home.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_admin_home: the admin's header (the user, and the school line that only a
 * global school shows) over the statistics screens.
 */
public abstract class FragmentAdminHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutFragmentHome;

  @NonNull
  public final NestedScrollView scrollViewFragmentAdminHome;

  @NonNull
  public final TextView textViewFragmentAdminHomeUserName;

  @NonNull
  public final TextView textViewFragmentAdminHomeGlobalSchool;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setUser runs; the name adapter then receives null.
   */
  @Bindable
  protected User mUser;

  /**
   * Null until set; a null or false value hides the global-school line.
   */
  @Bindable
  protected Boolean mIsGlobalSchool;

  /**
   * Receives the views already found by the concrete binding; _localFieldCount is how many
   * observable fields it watches.
   */
  protected FragmentAdminHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutFragmentHome, NestedScrollView scrollViewFragmentAdminHome,
      TextView textViewFragmentAdminHomeUserName, TextView textViewFragmentAdminHomeGlobalSchool,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutFragmentHome = appBarLayoutFragmentHome;
    this.scrollViewFragmentAdminHome = scrollViewFragmentAdminHome;
    this.textViewFragmentAdminHomeUserName = textViewFragmentAdminHomeUserName;
    this.textViewFragmentAdminHomeGlobalSchool = textViewFragmentAdminHomeGlobalSchool;
    this.toolbar = toolbar;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setIsGlobalSchool(@Nullable Boolean isGlobalSchool);

  @Nullable
  public Boolean getIsGlobalSchool() {
    return mIsGlobalSchool;
  }

  /**
   * Uses the default binding component, which must supply BindingAdapters, since the concrete
   * binding checks for it on construction.
   */
  @NonNull
  public static FragmentAdminHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAdminHomeBinding>inflateInternal(inflater, R.layout.fragment_admin_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
