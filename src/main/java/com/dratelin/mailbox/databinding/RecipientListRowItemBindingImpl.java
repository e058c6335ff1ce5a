/*
 * Fills one recipient row. setRecipient and setRole store their value, mark a bit in a dirty mask
 * and schedule a rebind. executeBindings later clears the mask and writes only the views that
 * depend on the marked bits. The recipient supplies the name text and whether the check icon is
 * shown, and the role string goes straight into the role text.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mailbox.BR;

public class RecipientListRowItemBindingImpl extends RecipientListRowItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id-only views, all four binding slots come from view tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RecipientListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root card, 1 the name, 2 the role and 3 the check icon; a size of 4 covers
        // index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecipientListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Sets the tag strings on the root, name and role views and clears the check icon's tag.
        this.mboundView0.setTag("layout/recipient_list_row_item_0");
        this.recipientCheck.setTag(null);
        this.recipientName.setTag("binding_1");
        this.recipientRole.setTag("binding_2");
        setRootTag(root);
        // Leaves only bit 0x4 (all) set; both view masks include it, so the first pass fills the
        // whole row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        if (BR.recipient == variableId) {
            setRecipient((com.dratelin.data.models.mailbox.RecipientByRole) variable);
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
    public void setRecipient(@Nullable com.dratelin.data.models.mailbox.RecipientByRole Recipient) {
        this.mRecipient = Recipient;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setter called during this pass sets a new bit
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.mailbox.RecipientByRole recipient = mRecipient;
        java.lang.String role = mRole;
        java.lang.String recipientFullName = null;
        int recipientCheckedViewVISIBLEViewGONE = 0;
        boolean recipientChecked = false;

        // 0x5 means recipient or all. With a null recipient, the name stays null and checked stays
        // false, so the name is emptied and the check icon is hidden.
        if ((dirtyFlags & 0x5L) != 0) {

                if (recipient != null) {
                    // read recipient.fullName
                    recipientFullName = recipient.getFullName();
                    // read recipient.checked
                    recipientChecked = recipient.getChecked();
                }
            // The 0x10 or 0x8 bit records which visibility branch was taken.
            if((dirtyFlags & 0x5L) != 0) {
                if(recipientChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read recipient.checked ? View.VISIBLE : View.GONE
                recipientCheckedViewVISIBLEViewGONE = ((recipientChecked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, setRole("Admin") alone gives mask 0x2, so this block is skipped and only
        // the role text below is written.
        if ((dirtyFlags & 0x5L) != 0) {
            this.recipientCheck.setVisibility(recipientCheckedViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientName, recipientFullName);
        }
        // 0x6 means role or all, so recipient changes never rewrite the role text.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recipientRole, role);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
