/*
 * Holds the send SMS form's views as public final fields, along with the two variables its layout
 * reads. The view model's SMS fills the school, template and recipient texts, and the handlers get
 * the form's clicks and edits. The abstract setters are implemented by FragmentSendSmsBindingImpl,
 * which marks its dirty flags and schedules a rebind, while the getters just return the stored
 * fields. inflate builds a new form from fragment_send_sms, and bind wraps a view already inflated
 * from it.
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
 * Base binding for fragment_send_sms: the send SMS form (school, recipients, guardian copy, template, message).
 */
public abstract class FragmentSendSmsBinding extends ViewDataBinding {

    /**
     * The Impl sets the handlers' guardian type item click on it.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddTicketType;
    /**
     * No binding expression uses it; the Impl only finds it by id.
     */
    @NonNull
    public final android.widget.ProgressBar fragmentAddVcrProgressBarSend;
    /**
     * Clicks go to onAddRecipientClicked.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton fragmentSendSmsBttnAddRecipient;
    /**
     * Clicks go to onSendClicked.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton fragmentSendSmsBttnSend;
    /**
     * Each change passes the new checked state to onCopyToGuardiansCheckedChange.
     */
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox fragmentSendSmsCheckboxCopyToGuardians;
    /**
     * Found by id only, like the chip group and the two input layouts.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentSendSmsGuardians;
    /**
     * Shows the SMS school title; clicks go to onSchoolsClicked.
     */
    @NonNull
    public final com.dratelin.utils.views.customs.InputClickableView fragmentSendSmsInputClickableViewSchools;
    /**
     * Shows the SMS template title; clicks go to onTemplateClicked.
     */
    @NonNull
    public final com.dratelin.utils.views.customs.InputClickableView fragmentSendSmsInputClickableViewTemplate;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout fragmentSendSmsInputLayoutGuardianType;
    @NonNull
    public final com.google.android.material.textfield.TextInputLayout fragmentSendSmsInputLayoutMessage;
    /**
     * Each text change goes to onMessageBodyTextChanged with the text, start, before and count.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText fragmentSendSmsMessage;
    /**
     * Shows the SMS recipientErrorText, and is empty when that is null.
     */
    @NonNull
    public final android.widget.TextView fragmentSendSmsRecipientTxtView;
    @NonNull
    public final com.google.android.material.chip.ChipGroup recipientChipGroup;

    /**
     * While this is null, the three bound texts are cleared.
     */
    @Bindable
    protected com.dratelin.sms.sendsms.SendSmsViewModel mSendSmsViewModel;
    /**
     * While this is null, every listener of the form is removed.
     */
    @Bindable
    protected com.dratelin.sms.sendsms.SmsHandlers mSmsHandlers;

    protected FragmentSendSmsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddTicketType
        , android.widget.ProgressBar fragmentAddVcrProgressBarSend
        , com.google.android.material.button.MaterialButton fragmentSendSmsBttnAddRecipient
        , com.google.android.material.button.MaterialButton fragmentSendSmsBttnSend
        , com.google.android.material.checkbox.MaterialCheckBox fragmentSendSmsCheckboxCopyToGuardians
        , androidx.constraintlayout.widget.ConstraintLayout fragmentSendSmsGuardians
        , com.dratelin.utils.views.customs.InputClickableView fragmentSendSmsInputClickableViewSchools
        , com.dratelin.utils.views.customs.InputClickableView fragmentSendSmsInputClickableViewTemplate
        , com.google.android.material.textfield.TextInputLayout fragmentSendSmsInputLayoutGuardianType
        , com.google.android.material.textfield.TextInputLayout fragmentSendSmsInputLayoutMessage
        , com.google.android.material.textfield.TextInputEditText fragmentSendSmsMessage
        , android.widget.TextView fragmentSendSmsRecipientTxtView
        , com.google.android.material.chip.ChipGroup recipientChipGroup
    ) {
        // The Impl passes 1: one observed object, the view model's Sms.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoCompleteTextViewFragmentAddTicketType = autoCompleteTextViewFragmentAddTicketType;
        this.fragmentAddVcrProgressBarSend = fragmentAddVcrProgressBarSend;
        this.fragmentSendSmsBttnAddRecipient = fragmentSendSmsBttnAddRecipient;
        this.fragmentSendSmsBttnSend = fragmentSendSmsBttnSend;
        this.fragmentSendSmsCheckboxCopyToGuardians = fragmentSendSmsCheckboxCopyToGuardians;
        this.fragmentSendSmsGuardians = fragmentSendSmsGuardians;
        this.fragmentSendSmsInputClickableViewSchools = fragmentSendSmsInputClickableViewSchools;
        this.fragmentSendSmsInputClickableViewTemplate = fragmentSendSmsInputClickableViewTemplate;
        this.fragmentSendSmsInputLayoutGuardianType = fragmentSendSmsInputLayoutGuardianType;
        this.fragmentSendSmsInputLayoutMessage = fragmentSendSmsInputLayoutMessage;
        this.fragmentSendSmsMessage = fragmentSendSmsMessage;
        this.fragmentSendSmsRecipientTxtView = fragmentSendSmsRecipientTxtView;
        this.recipientChipGroup = recipientChipGroup;
    }

    public abstract void setSendSmsViewModel(@Nullable com.dratelin.sms.sendsms.SendSmsViewModel sendSmsViewModel);
    @Nullable
    public com.dratelin.sms.sendsms.SendSmsViewModel getSendSmsViewModel() {
        return mSendSmsViewModel;
    }

    public abstract void setSmsHandlers(@Nullable com.dratelin.sms.sendsms.SmsHandlers smsHandlers);
    @Nullable
    public com.dratelin.sms.sendsms.SmsHandlers getSmsHandlers() {
        return mSmsHandlers;
    }

    @NonNull
    public static FragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated form with an explicit component; the overloads above pass the default one.
     */
    @NonNull
    @Deprecated
    public static FragmentSendSmsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSendSmsBinding>inflateInternal(inflater, com.dratelin.sms.R.layout.fragment_send_sms, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSendSmsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSendSmsBinding bind(@NonNull View view, @Nullable Object component) {
        // The module's mapper checks the view's tag, so a view from another layout throws
        // IllegalArgumentException.
        return (FragmentSendSmsBinding)bind(component, view, com.dratelin.sms.R.layout.fragment_send_sms);
    }
}
