/*
 * Declares the other roles' home binding: the app bar, toolbar, name and rating texts, the
 * shortcuts list with its progress bar, and the one user variable. setUser is abstract.
 * FragmentOtherRolesHomeBindingImpl stores the user and schedules the rebind that fills the name
 * and rating, while getUser returns the last stored user.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.data.models.user.User;
import com.dratelin.home.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_other_roles_home: the header with the user over the role's shortcuts.
 */
public abstract class FragmentOtherRolesHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayoutFragmentHome;

  @NonNull
  public final ProgressBar progressBarFragmentHomeDashboard;

  /**
   * No expression in this binding fills the list; its items are set from outside the binding.
   */
  @NonNull
  public final BaseRecyclerView recyclerViewFragmentHomeShortcuts;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeUserName;

  /**
   * Shows the user's rounded score and is cleared while the user or its score info is null.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentHomeUserRating;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Null until setUser runs.
   */
  @Bindable
  protected User mUser;

  protected FragmentOtherRolesHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutFragmentHome, ProgressBar progressBarFragmentHomeDashboard,
      BaseRecyclerView recyclerViewFragmentHomeShortcuts, AppCompatTextView textViewFragmentHomeUserName,
      AppCompatTextView textViewFragmentHomeUserRating, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutFragmentHome = appBarLayoutFragmentHome;
    this.progressBarFragmentHomeDashboard = progressBarFragmentHomeDashboard;
    this.recyclerViewFragmentHomeShortcuts = recyclerViewFragmentHomeShortcuts;
    this.textViewFragmentHomeUserName = textViewFragmentHomeUserName;
    this.textViewFragmentHomeUserRating = textViewFragmentHomeUserRating;
    this.toolbar = toolbar;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Uses the default binding component, which has to supply BindingAdapters because the concrete
   * binding requires it on construction.
   */
  @NonNull
  public static FragmentOtherRolesHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOtherRolesHomeBinding>inflateInternal(inflater, R.layout.fragment_other_roles_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
