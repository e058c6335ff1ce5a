/*
 * Keeps the send form in step with two variables and one observed object. setSendSmsViewModel and
 * setSmsHandlers each OR their bit into mDirtyFlags and request a rebind. The Sms read from the
 * view model is registered as local field 0, so when it reports a change for _all, onFieldChange
 * sets a bit as well. executeBindings snapshots and clears the flags under the lock, then applies
 * two masks. 0xb covers the Sms, the view model and a full invalidate, and rewrites the school,
 * template and recipient error texts. 0xc covers the handlers and a full invalidate, and rewires
 * the seven listeners. Listener stubs are made once and reused, with only their target handlers
 * swapped.
 */
package com.dratelin.sms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.sms.BR;
import com.dratelin.sms.R;

/**
 * Binds the send form: the picked school, template and recipient count of the view model's SMS
 * (observed, so a pick shows at once), and the form's events to the handlers.
 */
public class FragmentSendSmsBindingImpl extends FragmentSendSmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id at slots 9 to 13. The root is at 0 and the
     * eight bound views are at 1 to 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recipient_chip_group, 9);
        sViewsWithIds.put(R.id.fragment_send_sms_guardians, 10);
        sViewsWithIds.put(R.id.fragment_send_sms_input_layout_guardian_type, 11);
        sViewsWithIds.put(R.id.fragment_send_sms_input_layout_message, 12);
        sViewsWithIds.put(R.id.fragment_add_vcr_progress_bar_send, 13);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    private OnClickListenerImpl mSmsHandlersOnSchoolsClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is made on first use and kept, so rebinding with other handlers only
     * changes its target instead of allocating again.
     */
    private OnClickListenerImpl1 mSmsHandlersOnAddRecipientClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mSmsHandlersOnTemplateClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mSmsHandlersOnSendClickedAndroidViewViewOnClickListener;
    private OnTextChangedImpl mSmsHandlersOnMessageBodyTextChanged;
    private OnCheckedChangeListenerImpl mSmsHandlersOnCopyToGuardiansCheckedChange;
    private OnItemClickListenerImpl mSmsHandlersOnGuardianTypeItemClicked;

    public FragmentSendSmsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, 0 to 13, matching the indices read in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSendSmsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object: the view model's Sms, registered as local field 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[5]
            , (android.widget.ProgressBar) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.dratelin.utils.views.customs.InputClickableView) bindings[1]
            , (com.dratelin.utils.views.customs.InputClickableView) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.chip.ChipGroup) bindings[9]
            );
        // The binding tags are cleared once the views are held in fields.
        this.autoCompleteTextViewFragmentAddTicketType.setTag(null);
        this.fragmentSendSmsBttnAddRecipient.setTag(null);
        this.fragmentSendSmsBttnSend.setTag(null);
        this.fragmentSendSmsCheckboxCopyToGuardians.setTag(null);
        this.fragmentSendSmsInputClickableViewSchools.setTag(null);
        this.fragmentSendSmsInputClickableViewTemplate.setTag(null);
        this.fragmentSendSmsMessage.setTag(null);
        this.fragmentSendSmsRecipientTxtView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone lies in both masks, 0xb and 0xc, so the first pass writes texts and
                // listeners even before any variable is set. With none set, the texts are cleared
                // and the listeners removed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, whether from a setter, the observed Sms or an invalidate, means
            // executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only these two ids apply; any other, such as BR.sms, returns false and sets nothing.
        if (BR.sendSmsViewModel == variableId) {
            setSendSmsViewModel((com.dratelin.sms.sendsms.SendSmsViewModel) variable);
        }
        else if (BR.smsHandlers == variableId) {
            setSmsHandlers((com.dratelin.sms.sendsms.SmsHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSendSmsViewModel(@Nullable com.dratelin.sms.sendsms.SendSmsViewModel SendSmsViewModel) {
        this.mSendSmsViewModel = SendSmsViewModel;
        synchronized(this) {
            // Flag 1 lies only in 0xb, so a new view model rewrites the texts and leaves the
            // listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        // Lets callbacks registered on this binding hear that sendSmsViewModel changed.
        notifyPropertyChanged(BR.sendSmsViewModel);
        super.requestRebind();
    }

    @Override
    public void setSmsHandlers(@Nullable com.dratelin.sms.sendsms.SmsHandlers SmsHandlers) {
        this.mSmsHandlers = SmsHandlers;
        synchronized(this) {
            // Flag 2 lies only in 0xc, so new handlers rewire the listeners without re-reading the
            // Sms.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.smsHandlers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Sms registered in executeBindings, and it is the only one.
        switch (localFieldId) {
            case 0 :
                return onChangeSendSmsViewModelSms((com.dratelin.data.models.sms.smsreport.Sms) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSendSmsViewModelSms(com.dratelin.data.models.sms.smsreport.Sms SendSmsViewModelSms, int fieldId) {
        // Only _all counts. A change reported for one property id returns false and sets no flag,
        // so the texts follow the Sms only when it notifies for everything.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during this pass wait for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.sms.sendsms.SendSmsViewModel sendSmsViewModel = mSendSmsViewModel;
        com.dratelin.sms.sendsms.SmsHandlers smsHandlers = mSmsHandlers;
        com.dratelin.data.models.sms.smsreport.Sms sendSmsViewModelSms = null;
        com.dratelin.data.models.sms.initsms.School sendSmsViewModelSmsSchool = null;
        com.dratelin.data.models.sms.initsms.Template sendSmsViewModelSmsTemplate = null;
        java.lang.String sendSmsViewModelSmsSchoolTitle = null;
        java.lang.String sendSmsViewModelSmsTemplateTitle = null;
        java.lang.String sendSmsViewModelSmsRecipientErrorText = null;
        android.view.View.OnClickListener smsHandlersOnSchoolsClicked = null;
        android.view.View.OnClickListener smsHandlersOnAddRecipientClicked = null;
        android.view.View.OnClickListener smsHandlersOnTemplateClicked = null;
        android.view.View.OnClickListener smsHandlersOnSendClicked = null;
        androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged smsHandlersOnMessageBodyTextChanged = null;
        android.widget.CompoundButton.OnCheckedChangeListener smsHandlersOnCopyToGuardiansCheckedChange = null;
        android.widget.AdapterView.OnItemClickListener smsHandlersOnGuardianTypeItemClicked = null;

        // Flags 0, 1 or 3 pass this mask. For example, an Sms change alone gives 0x1, and 0x1 &
        // 0xb is 0x1, so the texts are re-read. New handlers alone give 0x4, which this mask
        // drops.
        if ((dirtyFlags & 0xbL) != 0) {
                if (sendSmsViewModel != null) {
                    // read sendSmsViewModel.sms
                    sendSmsViewModelSms = sendSmsViewModel.getSms();
                }
                // Moves the observation to the current Sms, or drops it when that is null. A new
                // view model or Sms object is then tracked, and the old one no longer triggers
                // rebinds.
                updateRegistration(0, sendSmsViewModelSms);

                // Any null link (view model, Sms, school or template) leaves the later values
                // null.
                if (sendSmsViewModelSms != null) {
                    // read sendSmsViewModel.sms.school
                    sendSmsViewModelSmsSchool = sendSmsViewModelSms.getSchool();
                    // read sendSmsViewModel.sms.template
                    sendSmsViewModelSmsTemplate = sendSmsViewModelSms.getTemplate();
                    // read sendSmsViewModel.sms.recipientErrorText
                    sendSmsViewModelSmsRecipientErrorText = sendSmsViewModelSms.getRecipientErrorText();
                }
                if (sendSmsViewModelSmsSchool != null) {
                    // read sendSmsViewModel.sms.school.title
                    sendSmsViewModelSmsSchoolTitle = sendSmsViewModelSmsSchool.getTitle();
                }
                if (sendSmsViewModelSmsTemplate != null) {
                    // read sendSmsViewModel.sms.template.title
                    sendSmsViewModelSmsTemplateTitle = sendSmsViewModelSmsTemplate.getTitle();
                }
        }
        // Flags 2 or 3 pass this mask, so the listeners are rebuilt only when the handlers change
        // or all is invalidated.
        if ((dirtyFlags & 0xcL) != 0) {
                // With null handlers all seven listeners stay null, so the writes below remove
                // them from the views.
                if (smsHandlers != null) {
                    // read smsHandlers::onSchoolsClicked
                    smsHandlersOnSchoolsClicked = (((mSmsHandlersOnSchoolsClickedAndroidViewViewOnClickListener == null) ? (mSmsHandlersOnSchoolsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSmsHandlersOnSchoolsClickedAndroidViewViewOnClickListener).setValue(smsHandlers));
                    // read smsHandlers::onAddRecipientClicked
                    smsHandlersOnAddRecipientClicked = (((mSmsHandlersOnAddRecipientClickedAndroidViewViewOnClickListener == null) ? (mSmsHandlersOnAddRecipientClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mSmsHandlersOnAddRecipientClickedAndroidViewViewOnClickListener).setValue(smsHandlers));
                    // read smsHandlers::onTemplateClicked
                    smsHandlersOnTemplateClicked = (((mSmsHandlersOnTemplateClickedAndroidViewViewOnClickListener == null) ? (mSmsHandlersOnTemplateClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mSmsHandlersOnTemplateClickedAndroidViewViewOnClickListener).setValue(smsHandlers));
                    // read smsHandlers::onSendClicked
                    smsHandlersOnSendClicked = (((mSmsHandlersOnSendClickedAndroidViewViewOnClickListener == null) ? (mSmsHandlersOnSendClickedAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mSmsHandlersOnSendClickedAndroidViewViewOnClickListener).setValue(smsHandlers));
                    // read smsHandlers::onMessageBodyTextChanged
                    smsHandlersOnMessageBodyTextChanged = (((mSmsHandlersOnMessageBodyTextChanged == null) ? (mSmsHandlersOnMessageBodyTextChanged = new OnTextChangedImpl()) : mSmsHandlersOnMessageBodyTextChanged).setValue(smsHandlers));
                    // read smsHandlers::onCopyToGuardiansCheckedChange
                    smsHandlersOnCopyToGuardiansCheckedChange = (((mSmsHandlersOnCopyToGuardiansCheckedChange == null) ? (mSmsHandlersOnCopyToGuardiansCheckedChange = new OnCheckedChangeListenerImpl()) : mSmsHandlersOnCopyToGuardiansCheckedChange).setValue(smsHandlers));
                    // read smsHandlers::onGuardianTypeItemClicked
                    smsHandlersOnGuardianTypeItemClicked = (((mSmsHandlersOnGuardianTypeItemClicked == null) ? (mSmsHandlersOnGuardianTypeItemClicked = new OnItemClickListenerImpl()) : mSmsHandlersOnGuardianTypeItemClicked).setValue(smsHandlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // A null title, as when the Sms has no school or template, is shown as empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSendSmsInputClickableViewSchools, sendSmsViewModelSmsSchoolTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSendSmsInputClickableViewTemplate, sendSmsViewModelSmsTemplateTitle);
            // The recipient error text is shown as read; null leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentSendSmsRecipientTxtView, sendSmsViewModelSmsRecipientErrorText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // All seven listeners are set in the same pass, so none points at older handlers than
            // the rest.
            this.autoCompleteTextViewFragmentAddTicketType.setOnItemClickListener(smsHandlersOnGuardianTypeItemClicked);
            this.fragmentSendSmsBttnAddRecipient.setOnClickListener(smsHandlersOnAddRecipientClicked);
            this.fragmentSendSmsBttnSend.setOnClickListener(smsHandlersOnSendClicked);
            // The inverse listener is null, so the checked state is not written back to any
            // variable; only the handler hears the change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fragmentSendSmsCheckboxCopyToGuardians, smsHandlersOnCopyToGuardiansCheckedChange, (androidx.databinding.InverseBindingListener)null);
            this.fragmentSendSmsInputClickableViewSchools.setOnClickListener(smsHandlersOnSchoolsClicked);
            this.fragmentSendSmsInputClickableViewTemplate.setOnClickListener(smsHandlersOnTemplateClicked);
            // Only onTextChanged is hooked; the before and after callbacks and two-way binding
            // stay null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentSendSmsMessage, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, smsHandlersOnMessageBodyTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handlers this stub calls, set by executeBindings through setValue.
         */
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnClickListenerImpl setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            // Null handlers give back null, so the view gets no listener rather than one with
            // nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is not passed on.
            this.value.onSchoolsClicked();
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onAddRecipientClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnClickListenerImpl1 setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddRecipientClicked();
        }
    }
    /**
     * Same pattern, forwarding to onTemplateClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnClickListenerImpl2 setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTemplateClicked();
        }
    }
    /**
     * Same pattern, forwarding to onSendClicked.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnClickListenerImpl3 setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendClicked();
        }
    }
    /**
     * Same pattern for the message text change callback.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnTextChangedImpl setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            // Passes the text, start, before and count as received.
            this.value.onMessageBodyTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    /**
     * Same pattern for the copy-to-guardians check box.
     */
    public static class OnCheckedChangeListenerImpl implements android.widget.CompoundButton.OnCheckedChangeListener{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnCheckedChangeListenerImpl setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Only the new checked state is passed; the button itself is dropped.
            this.value.onCopyToGuardiansCheckedChange(arg1);
        }
    }
    /**
     * Same pattern for the guardian type picker.
     */
    public static class OnItemClickListenerImpl implements android.widget.AdapterView.OnItemClickListener{
        private com.dratelin.sms.sendsms.SmsHandlers value;
        public OnItemClickListenerImpl setValue(com.dratelin.sms.sendsms.SmsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView<?> arg0, android.view.View arg1, int arg2, long arg3) {
            // Passes the position and row id only; for example, a tap on the third entry gives 2
            // and that entry's id.
            this.value.onGuardianTypeItemClicked(arg2, arg3);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8. Every
     * write here happens under this object's lock, with bits as mapped below.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sendSmsViewModel.sms
        flag 1 (0x2L): sendSmsViewModel
        flag 2 (0x4L): smsHandlers
        flag 3 (0x8L): null
    flag mapping end*/
}
