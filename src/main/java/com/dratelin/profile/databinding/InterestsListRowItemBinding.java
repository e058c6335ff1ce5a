/*
 * Holds the two text views of an interest row and the Interest shown in it, and inflates the row
 * layout. The subclass implements setInterests and writes the views; this class only keeps the
 * view references and exposes the variable for reading.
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
 * Binding for interests_list_row_item, one interest of a public profile.
 */
public abstract class InterestsListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowInterestName;

  @NonNull
  public final android.widget.TextView textViewRowInterestDescription;

  @Bindable
  protected com.dratelin.data.models.profile.Interest mInterests;

  protected InterestsListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowInterestName, android.widget.TextView textViewRowInterestDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowInterestName = textViewRowInterestName;
    this.textViewRowInterestDescription = textViewRowInterestDescription;
  }

  public abstract void setInterests(@Nullable com.dratelin.data.models.profile.Interest interests);

  @Nullable
  public com.dratelin.data.models.profile.Interest getInterests() {
    return mInterests;
  }

  /**
   * Inflates interests_list_row_item with the default DataBindingComponent. attachToRoot is passed
   * through unchanged, so with true the row is added to root.
   */
  @NonNull
  public static InterestsListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<InterestsListRowItemBinding>inflateInternal(inflater, R.layout.interests_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
