/*
 * Exposes the title and description views of an eport row and the EPortfolio they show, for
 * adapters that inflate rows and set their data. setEport is left to the concrete binding, which
 * stores the value and schedules a rebind. getEport returns the last value set, or null before
 * any.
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
 * Binding for eport_list_row_item, one e-portfolio work of a public profile.
 */
public abstract class EportListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowEportTitle;

  @NonNull
  public final android.widget.TextView textViewRowEportDescription;

  @Bindable
  protected com.dratelin.data.models.profile.EPortfolio mEport;

  protected EportListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowEportTitle, android.widget.TextView textViewRowEportDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowEportTitle = textViewRowEportTitle;
    this.textViewRowEportDescription = textViewRowEportDescription;
  }

  public abstract void setEport(@Nullable com.dratelin.data.models.profile.EPortfolio eport);

  @Nullable
  public com.dratelin.data.models.profile.EPortfolio getEport() {
    return mEport;
  }

  /**
   * inflateInternal inflates eport_list_row_item via DataBindingUtil with the default binding
   * component, returning the concrete binding with both text view fields set.
   */
  @NonNull
  public static EportListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EportListRowItemBinding>inflateInternal(inflater, R.layout.eport_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
