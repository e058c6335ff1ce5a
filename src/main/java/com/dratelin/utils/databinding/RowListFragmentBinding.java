/*
 * Declares the list row binding's image and text views and its one variable, a Selectable. It also
 * offers static inflate and bind helpers for the row_list_fragment layout. The non-deprecated
 * helpers pass DataBindingUtil's default component to the deprecated overloads. Those overloads
 * call ViewDataBinding's inflateInternal or bind with the layout id. RowListFragmentBindingImpl
 * supplies the views and makes setSelectable schedule a rebind.
 */
package com.dratelin.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.selection.Selectable;
import com.dratelin.utils.R;

/**
 * Binding for row_list_fragment, showing one Selectable's title and a selection marker.
 */
public abstract class RowListFragmentBinding extends ViewDataBinding {
  /**
   * This image is visible when the row's Selectable is selected and invisible otherwise, keeping
   * its space in the row.
   */
  @NonNull
  public final AppCompatImageView rowListImgViewSelect;

  /**
   * Shows the Selectable's title.
   */
  @NonNull
  public final AppCompatTextView rowListTxtViewItem;

  /**
   * Null makes the title empty and the select image invisible.
   */
  @Bindable
  protected Selectable mSelectable;

  /**
   * The Impl passes a _localFieldCount of 0, so no observable fields are watched. Changes made
   * inside a Selectable reach the views only through another setSelectable or invalidateAll.
   */
  protected RowListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView rowListImgViewSelect, AppCompatTextView rowListTxtViewItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rowListImgViewSelect = rowListImgViewSelect;
    this.rowListTxtViewItem = rowListTxtViewItem;
  }

  /**
   * Implementations mark the row dirty and schedule a rebind; views update on the next binding
   * pass.
   */
  public abstract void setSelectable(@Nullable Selectable selectable);

  /**
   * Returns the stored row item, or null until setSelectable is called.
   */
  @Nullable
  public Selectable getSelectable() {
    return mSelectable;
  }

  @NonNull
  public static RowListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when a RecyclerView adapter supplies the parent; the list adds the
    // row itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_list_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Throws if the inflated layout is not row_list_fragment.
    return ViewDataBinding.<RowListFragmentBinding>inflateInternal(inflater, R.layout.row_list_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static RowListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout params are dropped.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_list_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the caller must add the returned root to a parent
    // itself.
    return ViewDataBinding.<RowListFragmentBinding>inflateInternal(inflater, R.layout.row_list_fragment, null, false, component);
  }

  /**
   * Works only on a view inflated from row_list_fragment.
   */
  public static RowListFragmentBinding bind(@NonNull View view) {
    // Uses the default component, as the one-argument inflate does.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails for views bound to another layout.
    return (RowListFragmentBinding)bind(component, view, R.layout.row_list_fragment);
  }
}
