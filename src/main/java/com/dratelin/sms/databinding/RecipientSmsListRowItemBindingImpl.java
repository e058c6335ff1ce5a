/*
 * Keeps a bit mask of what changed and, when executeBindings runs, pushes only the affected values
 * into the tick box and the two text views. Each setter stores its value, sets its bit and
 * requests a rebind, while invalidateAll sets a separate bit that refreshes everything. The mask
 * is read and cleared under the object's lock, so a setter racing with a bind leaves its bit for
 * the next pass.
 */
package com.dratelin.sms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.sms.BR;

/**
 * Binds a recipient's tick and name, and the title of the role it was listed under.
 */
public class RecipientSmsListRowItemBindingImpl extends RecipientSmsListRowItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RecipientSmsListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root LinearLayout at index 0, then the tick box, name and
        // role at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecipientSmsListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the view tags used to find the views, then stores this binding on the root.
        this.mboundView0.setTag(null);
        this.recipientSmsListRowItemCheckbox.setTag(null);
        this.recipientSmsListRowItemTxtViewName.setTag(null);
        this.recipientSmsListRowItemTxtViewRole.setTag(null);
        setRootTag(root);
        // Marks every view for the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because both masks tested in executeBindings include it.
                mDirtyFlags = 0x4L;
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
        // Returns false for an unknown id so the caller can tell that the variable is not part of
        // this row.
        boolean variableSet = true;
        if (BR.recipient == variableId) {
            setRecipient((com.dratelin.data.models.sms.recipient.Recipient) variable);
        }
        else if (BR.role == variableId) {
            setRole((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecipient(@Nullable com.dratelin.data.models.sms.recipient.Recipient Recipient) {
        this.mRecipient = Recipient;
        synchronized(this) {
            // Bit 0x1 covers the tick and the name; the role text is left alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.recipient);
        super.requestRebind();
    }

    @Override
    public void setRole(@Nullable java.lang.String Role) {
        this.mRole = Role;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.role);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change to a recipient's checked value shows only
        // after setRecipient or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Cleared before the variables are read, so a setter called during this pass triggers
            // another one.
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.sms.recipient.Recipient recipient = mRecipient;
        java.lang.String role = mRole;
        java.lang.String recipientFullName = null;
        boolean recipientChecked = false;

        if ((dirtyFlags & 0x5L) != 0) {
                // A null recipient leaves the name null and the tick false, blanking the row.
                if (recipient != null) {
                    // read recipient.fullName
                    recipientFullName = recipient.getFullName();
                    // read recipient.checked
                    recipientChecked = recipient.getChecked();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.recipientSmsListRowItemCheckbox, recipientChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientSmsListRowItemTxtViewName, recipientFullName);
        }
        // Example: after only setRole the mask is 0x2; 0x2 & 0x5 is 0, so the tick and name stay,
        // and 0x2 & 0x6 is 2, so the role text is set.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientSmsListRowItemTxtViewRole, role);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipient
        flag 1 (0x2L): role
        flag 2 (0x4L): null
    flag mapping end*/
}
