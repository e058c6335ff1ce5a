/*
 * Fills an outbox row from one Outbox. setOutbox and invalidateAll just set bits in mDirtyFlags,
 * 0x1 for a new outbox and 0x2 for everything, then request a rebind; executeBindings snapshots
 * and clears those bits under the lock, reads the outbox and updates the three views when the 0x3
 * mask matches.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mailbox.BR;

public class OutboxListRowItemBindingImpl extends OutboxListRowItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;

    public OutboxListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is the root ViewGroup and 1 to 3 the recipients, title
        // and date views, in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OutboxListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The tags were only needed by mapBindings to locate the views, so they are cleared here.
        this.mboundView0.setTag(null);
        this.outboxRecipients.setTag(null);
        this.outboxTitle.setTag(null);
        this.outboxDate.setTag(null);
        setRootTag(root);
        // Starts with the full-invalidation bit so the first pass fills every view, with null text
        // if no outbox is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any bit still set counts as pending, whichever it is.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.outbox == variableId) {
            setOutbox((com.dratelin.data.models.mailbox.Outbox) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    public void setOutbox(@Nullable com.dratelin.data.models.mailbox.Outbox Outbox) {
        this.mOutbox = Outbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outbox);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside Outbox is observed, so only a new setOutbox call refreshes the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.mailbox.Outbox outbox = mOutbox;
        java.lang.String outboxRecipientsText = null;
        // Each getter is read only for a non-null outbox; otherwise all three texts stay null. The
        // recipients arrive as one string and are shown as is.
        if (outbox != null) {
            // read outbox.recipients
            outboxRecipientsText = outbox.getRecipients();
        }
        java.lang.String outboxTitleText = null;
        if (outbox != null) {
            // read outbox.title
            outboxTitleText = outbox.getTitle();
        }
        java.lang.String outboxDateText = null;
        if (outbox != null) {
            // read outbox.created
            outboxDateText = outbox.getCreated();
        }
        // Example: after setOutbox the flags are 0x1, 0x1 & 0x3 is non-zero, so all three views
        // are written; a pass with no bits set skips them.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outboxRecipients, outboxRecipientsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outboxTitle, outboxTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.outboxDate, outboxDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
