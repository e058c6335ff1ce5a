/*
 * Declares the row binding for one recipient in the recipient list: three views taken from the row
 * layout and two bindable variables, the recipient and the role title. The static inflate and bind
 * methods build a concrete binding for the row layout through ViewDataBinding with the default
 * binding component. Callers then feed data through setRecipient and setRole, whose bodies live in
 * the subclass.
 */
package com.dratelin.sms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for recipient_sms_list_row_item: a recipient of the recipient list with its tick, name and role.
 */
public abstract class RecipientSmsListRowItemBinding extends ViewDataBinding {

    /**
     * Tick box, name text and role text; all three are fixed in the constructor and never null.
     */
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox recipientSmsListRowItemCheckbox;
    @NonNull
    public final android.widget.TextView recipientSmsListRowItemTxtViewName;
    @NonNull
    public final android.widget.TextView recipientSmsListRowItemTxtViewRole;

    /**
     * Backing fields for the two variables; the getters read them directly, while the abstract
     * setters must also mark the binding dirty so the views refresh.
     */
    @Bindable
    protected com.dratelin.data.models.sms.recipient.Recipient mRecipient;
    @Bindable
    protected java.lang.String mRole;

    protected RecipientSmsListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.checkbox.MaterialCheckBox recipientSmsListRowItemCheckbox
        , android.widget.TextView recipientSmsListRowItemTxtViewName
        , android.widget.TextView recipientSmsListRowItemTxtViewRole
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recipientSmsListRowItemCheckbox = recipientSmsListRowItemCheckbox;
        this.recipientSmsListRowItemTxtViewName = recipientSmsListRowItemTxtViewName;
        this.recipientSmsListRowItemTxtViewRole = recipientSmsListRowItemTxtViewRole;
    }

    public abstract void setRecipient(@Nullable com.dratelin.data.models.sms.recipient.Recipient recipient);
    @Nullable
    public com.dratelin.data.models.sms.recipient.Recipient getRecipient() {
        return mRecipient;
    }

    public abstract void setRole(@Nullable java.lang.String role);
    @Nullable
    public java.lang.String getRole() {
        return mRole;
    }

    /**
     * Both inflate forms resolve to the row layout; the three-argument form just supplies
     * DataBindingUtil's default component.
     */
    @NonNull
    public static RecipientSmsListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipientSmsListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecipientSmsListRowItemBinding>inflateInternal(inflater, com.dratelin.sms.R.layout.recipient_sms_list_row_item, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from the row layout and casts the result to this type, again
     * with the default component.
     */
    @NonNull
    public static RecipientSmsListRowItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecipientSmsListRowItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecipientSmsListRowItemBinding)bind(component, view, com.dratelin.sms.R.layout.recipient_sms_list_row_item);
    }
}
