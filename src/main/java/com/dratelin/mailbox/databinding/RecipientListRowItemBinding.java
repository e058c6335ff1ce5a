/*
 * Declares the binding for one recipient row. It holds the row's check icon, name and role views
 * and the recipient and role variables, and leaves the setters to a subclass. Static methods
 * inflate the recipient_list_row_item layout or bind an already inflated view.
 */
package com.dratelin.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.mailbox.RecipientByRole;
import com.dratelin.mailbox.R;

public abstract class RecipientListRowItemBinding extends ViewDataBinding {
  // variables
  @Bindable
  protected String mRole;
  @Bindable
  protected RecipientByRole mRecipient;

  // views
  public final androidx.appcompat.widget.AppCompatImageView recipientCheck;
  public final androidx.appcompat.widget.AppCompatTextView recipientName;
  public final androidx.appcompat.widget.AppCompatTextView recipientRole;


  /**
   * The views arrive already located, so the fields can be final and are never reassigned.
   */
  protected RecipientListRowItemBinding(Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, androidx.appcompat.widget.AppCompatImageView recipientCheck,
      androidx.appcompat.widget.AppCompatTextView recipientName,
      androidx.appcompat.widget.AppCompatTextView recipientRole) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recipientCheck = recipientCheck;
    this.recipientName = recipientName;
    this.recipientRole = recipientRole;
  }

  public abstract void setRole(@Nullable String Role);

  public abstract void setRecipient(@Nullable RecipientByRole Recipient);

  public String getRole() {
    return  mRole;
  }

  public RecipientByRole getRecipient() {
    return  mRecipient;
  }

  /**
   * Uses the default binding component. Every inflate form ends in inflateInternal with this row
   * layout, and the row is added to root only when attachToRoot is true.
   */
  @NonNull
  public static RecipientListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecipientListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((RecipientListRowItemBinding)ViewDataBinding.<RecipientListRowItemBinding>inflateInternal(inflater, R.layout.recipient_list_row_item, root, attachToRoot, component));
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static RecipientListRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecipientListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((RecipientListRowItemBinding)ViewDataBinding.<RecipientListRowItemBinding>inflateInternal(inflater, R.layout.recipient_list_row_item, null, false, component));
  }

  /**
   * Expects a view inflated from this row layout, since the result is cast to this binding type.
   */
  public static RecipientListRowItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecipientListRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    return ((RecipientListRowItemBinding)bind(component, view, R.layout.recipient_list_row_item));
  }
}
