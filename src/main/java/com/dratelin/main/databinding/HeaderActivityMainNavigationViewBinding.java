/*
 * Gives typed access to the navigation header's name view and to its two binding variables, user
 * and pref. The setters are left to HeaderActivityMainNavigationViewBindingImpl, which also stores
 * the values that the getters return. bind attaches to an inflated header whose root carries the
 * layout tag that DataBinderMapperImpl checks.
 */
package com.dratelin.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.user.User;
import com.dratelin.data.prefs.Prefs;
import com.dratelin.main.R;

/**
 * Binding for header_activity_main_navigation_view, the drawer's header with the user's name.
 */
public abstract class HeaderActivityMainNavigationViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewHeaderActivityMainNavigationViewName;

  /**
   * Null until setUser is called, and the header shows no name until then.
   */
  @Bindable
  protected User mUser;

  @Bindable
  protected Prefs mPref;

  protected HeaderActivityMainNavigationViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textViewHeaderActivityMainNavigationViewName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewHeaderActivityMainNavigationViewName = textViewHeaderActivityMainNavigationViewName;
  }

  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  public abstract void setPref(@Nullable Prefs pref);

  @Nullable
  public Prefs getPref() {
    return mPref;
  }

  @NonNull
  public static HeaderActivityMainNavigationViewBinding bind(@NonNull View view) {
    // Uses the app's default binding component; a root without the header's tag makes the mapper
    // lookup throw.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderActivityMainNavigationViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderActivityMainNavigationViewBinding)bind(component, view, R.layout.header_activity_main_navigation_view);
  }
}
