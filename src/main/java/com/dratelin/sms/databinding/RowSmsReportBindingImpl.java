/*
 * setSms stores the message, sets a dirty bit and asks for a rebind; executeBindings then copies
 * all five message fields into their text views at once. A second bit, set by invalidateAll,
 * forces the same full refresh, so the single mask 0x3 covers both paths. The flags are swapped
 * out under the object's lock before any view is touched.
 */
package com.dratelin.sms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.sms.BR;

/**
 * Binds a sent SMS's text, sender, recipients' names, date and status.
 */
public class RowSmsReportBindingImpl extends RowSmsReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSmsReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are mapped: the root LinearLayout at index 0 and the five text views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RowSmsReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices do not follow parameter order: body is 1, sender 2, recipients 3, date 4 and
        // status 5, while the parameters run body, date, recipients, sender, status.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowSmsReportTxtViewBody.setTag(null);
        this.rowSmsReportTxtViewDate.setTag(null);
        this.rowSmsReportTxtViewRecipients.setTag(null);
        this.rowSmsReportTxtViewSender.setTag(null);
        this.rowSmsReportTxtViewStatus.setTag(null);
        // After the tags are cleared, the root keeps a reference to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the refresh-all bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the sms variable exists here; any other id returns false.
        if (BR.sms == variableId) {
            setSms((com.dratelin.data.models.sms.smsreport.Sms) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSms(@Nullable com.dratelin.data.models.sms.smsreport.Sms Sms) {
        this.mSms = Sms;
        synchronized(this) {
            // Example: setSms on a clean binding leaves the mask at 0x1, and 0x1 & 0x3 is nonzero,
            // so all five texts are rewritten.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.sms);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the Sms is observed, so new field values reach the screen only through
        // another setSms or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.sms.smsreport.Sms sms = mSms;
        java.lang.String smsBody = null;
        java.lang.String smsSender = null;
        java.lang.String smsRecipientNames = null;
        java.lang.String smsDate = null;
        java.lang.String smsStatus = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null Sms all five strings stay null and every text view is cleared.
                if (sms != null) {
                    // read sms.body
                    smsBody = sms.getBody();
                    // read sms.sender
                    smsSender = sms.getSender();
                    // read sms.recipientNames
                    smsRecipientNames = sms.getRecipientNames();
                    // read sms.date
                    smsDate = sms.getDate();
                    // read sms.status
                    smsStatus = sms.getStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSmsReportTxtViewBody, smsBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSmsReportTxtViewDate, smsDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSmsReportTxtViewRecipients, smsRecipientNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSmsReportTxtViewSender, smsSender);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowSmsReportTxtViewStatus, smsStatus);
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the mask to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sms
        flag 1 (0x2L): null
    flag mapping end*/
}
