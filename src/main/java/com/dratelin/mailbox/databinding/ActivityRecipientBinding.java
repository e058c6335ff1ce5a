/*
 * Holds typed references to the views of the activity_recipient layout plus one bindable string,
 * role, and offers static factories that either inflate that layout or attach to an already
 * inflated view. Every factory ends in a ViewDataBinding helper keyed by
 * R.layout.activity_recipient, which returns the concrete subclass that implements setRole. The
 * view fields are assigned once in the constructor and never change afterwards. Role is the only
 * mutable state, and getRole reads it back.
 */
package com.dratelin.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.mailbox.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRecipientBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextActivityRecipientSchool;

  @NonNull
  public final AppCompatTextView composeTo;

  /**
   * Declared as plain View, so only View methods are reachable through this field without a cast.
   */
  @NonNull
  public final View composeToolbar;

  @NonNull
  public final ErrorView errorViewActivityRecipient;

  @NonNull
  public final ProgressBar progressBarActivityRecipient;

  @NonNull
  public final ChipGroup recipientChipGroup;

  @NonNull
  public final HorizontalScrollView recipientChipGroupScrollView;

  @NonNull
  public final BaseRecyclerView recipientRv;

  @NonNull
  public final ChipGroup roleChipGroup;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final AppCompatEditText searchEditText;

  @NonNull
  public final AppCompatTextView searchText;

  @NonNull
  public final AppCompatTextView selectRoleText;

  @NonNull
  public final TextInputLayout textInputLayoutActivityRecipientSchool;

  @Bindable
  protected String mRole;

  /**
   * Each view argument becomes a final field. _localFieldCount tells the base class how many
   * observable fields it must track for this layout.
   */
  protected ActivityRecipientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoCompleteTextActivityRecipientSchool,
      AppCompatTextView composeTo, View composeToolbar, ErrorView errorViewActivityRecipient,
      ProgressBar progressBarActivityRecipient, ChipGroup recipientChipGroup,
      HorizontalScrollView recipientChipGroupScrollView, BaseRecyclerView recipientRv,
      ChipGroup roleChipGroup, NestedScrollView scrollview, AppCompatEditText searchEditText,
      AppCompatTextView searchText, AppCompatTextView selectRoleText,
      TextInputLayout textInputLayoutActivityRecipientSchool) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoCompleteTextActivityRecipientSchool = autoCompleteTextActivityRecipientSchool;
    this.composeTo = composeTo;
    this.composeToolbar = composeToolbar;
    this.errorViewActivityRecipient = errorViewActivityRecipient;
    this.progressBarActivityRecipient = progressBarActivityRecipient;
    this.recipientChipGroup = recipientChipGroup;
    this.recipientChipGroupScrollView = recipientChipGroupScrollView;
    this.recipientRv = recipientRv;
    this.roleChipGroup = roleChipGroup;
    this.scrollview = scrollview;
    this.searchEditText = searchEditText;
    this.searchText = searchText;
    this.selectRoleText = selectRoleText;
    this.textInputLayoutActivityRecipientSchool = textInputLayoutActivityRecipientSchool;
  }

  /**
   * Left abstract so the concrete binding can both store the value and schedule a rebind of the
   * views that depend on it.
   */
  public abstract void setRole(@Nullable String role);

  @Nullable
  public String getRole() {
    return mRole;
  }

  /**
   * Fills in the process-wide default binding component, then delegates to the four-argument form.
   */
  @NonNull
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.activity_recipient under root. When attachToRoot is true the inflated tree
   * is added to root, and the returned binding wraps the layout's top view.
   */
  @NonNull
  @Deprecated
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRecipientBinding>inflateInternal(inflater, R.layout.activity_recipient, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container's layout params are applied. This is the same as the
   * component overload called with the default component.
   */
  @NonNull
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecipientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRecipientBinding>inflateInternal(inflater, R.layout.activity_recipient, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_recipient instead of inflating a new one.
   */
  public static ActivityRecipientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The base bind returns a general ViewDataBinding for the given layout id, so the result is cast
   * to this type.
   */
  @Deprecated
  public static ActivityRecipientBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRecipientBinding)bind(component, view, R.layout.activity_recipient);
  }
}
