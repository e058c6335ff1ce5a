/*
 * Writes an Inbox's sender, title and date into the row. setInbox and invalidateAll only set bits
 * in mDirtyFlags, 0x1 for a new inbox and 0x2 for a full invalidation, and request a rebind;
 * executeBindings later takes and clears the bits under the object's lock and rewrites all three
 * views when the 0x3 mask matches.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mailbox.BR;

public class InboxListRowItemBindingImpl extends InboxListRowItemBinding {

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

    public InboxListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 counts the root plus three text views; mapBindings returns them by index, root
        // first, which the private constructor relies on when casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private InboxListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // The tags only served mapBindings to find these views, so they are cleared once the views
        // are held.
        this.mboundView0.setTag(null);
        this.inboxSender.setTag(null);
        this.inboxTitle.setTag(null);
        this.inboxDate.setTag(null);
        // Records this binding on the root view so lookups through DataBindingUtil on the row find
        // it.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2, so the first pass writes all three views
        // even before setInbox is called.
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
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.inbox == variableId) {
            setInbox((com.dratelin.data.models.mailbox.Inbox) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInbox(@Nullable com.dratelin.data.models.mailbox.Inbox Inbox) {
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the binding's own inbox property; requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.inbox);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so edits inside an Inbox never rebind the
        // row; setInbox has to be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setInbox arriving during this pass sets a fresh bit
            // and causes another pass.
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.mailbox.Inbox inbox = mInbox;
        java.lang.String inboxSenderText = null;
        // A null inbox leaves all three texts null, so every view is given null text.
        if (inbox != null) {
            // read inbox.senderName
            inboxSenderText = inbox.getSenderName();
        }
        java.lang.String inboxTitleText = null;
        if (inbox != null) {
            // read inbox.title
            inboxTitleText = inbox.getTitle();
        }
        java.lang.String inboxDateText = null;
        if (inbox != null) {
            // read inbox.created
            inboxDateText = inbox.getCreated();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inboxSender, inboxSenderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inboxTitle, inboxTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inboxDate, inboxDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
