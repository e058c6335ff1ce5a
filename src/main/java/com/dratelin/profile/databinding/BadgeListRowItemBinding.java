/*
 * Exposes the name and description views of a badge row and the Badge they show, for code that
 * inflates rows and sets their data. The concrete binding implements setBadge to store the value
 * and schedule a rebind. getBadge returns whatever was last set, or null before that.
 */
package com.dratelin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.profile.R;

/**
 * Binding for badge_list_row_item, one badge of a public profile.
 */
public abstract class BadgeListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowBadgeName;

  @NonNull
  public final android.widget.TextView textViewRowBadgeDescription;

  @Bindable
  protected com.dratelin.data.models.profile.Badge mBadge;

  protected BadgeListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowBadgeName, android.widget.TextView textViewRowBadgeDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowBadgeName = textViewRowBadgeName;
    this.textViewRowBadgeDescription = textViewRowBadgeDescription;
  }

  public abstract void setBadge(@Nullable com.dratelin.data.models.profile.Badge badge);

  @Nullable
  public com.dratelin.data.models.profile.Badge getBadge() {
    return mBadge;
  }

  /**
   * inflateInternal inflates badge_list_row_item through DataBindingUtil with the default binding
   * component. The result is the concrete binding for that layout, with both view fields filled.
   */
  @NonNull
  public static BadgeListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BadgeListRowItemBinding>inflateInternal(inflater, R.layout.badge_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
