/*
 * Fills one ticket row from the held SupportWrapper with a two-bit dirty mask: 0x1 for a new
 * ticket, 0x2 for a full refresh. setSupportTickets and invalidateAll set bits under the object
 * lock and request a rebind. executeBindings later takes and clears the mask, reads four texts
 * from the ticket and writes them to the row. The constructor maps the five views, clears their
 * tags, registers itself on the root and invalidates everything, so the first pass runs even with
 * no ticket set.
 */
package com.dratelin.support.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.support.BR;

public class RowSupportBindingImpl extends RowSupportBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the mapped array: index 0 is the root LinearLayout, and indices 1 to 4
        // are the title, type, status and date views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags have done their job once the views are found, so they are cleared.
        this.mboundView0.setTag(null);
        this.textViewRowSupportTitle.setTag(null);
        this.textViewRowSupportType.setTag(null);
        this.textViewRowSupportStatus.setTag(null);
        this.textViewRowSupportDate.setTag(null);
        // Stores the binding on the root so a later lookup for this row view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the next executeBindings rewrite all four texts, because that
                // method tests 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.supportTickets == variableId) {
            setSupportTickets((com.dratelin.data.models.support.SupportWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupportTickets(@Nullable com.dratelin.data.models.support.SupportWrapper SupportTickets) {
        this.mSupportTickets = SupportTickets;
        synchronized(this) {
            // ORed in so that a pending full refresh bit is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.supportTickets);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter racing with this pass sets a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.support.SupportWrapper supportTickets = mSupportTickets;
        java.lang.String supportTicketsTitle = null;
        java.lang.String supportTicketsTypeTitle = null;
        java.lang.String supportTicketsStatusTitle = null;
        java.lang.String supportTicketsCreatedAt = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null ticket leaves all four locals null, so every text is bound as null.
            if (supportTickets != null) {
                supportTicketsTitle = supportTickets.getTitle();
                supportTicketsTypeTitle = supportTickets.getTypeTitle();
                supportTicketsStatusTitle = supportTickets.getStatusTitle();
                supportTicketsCreatedAt = supportTickets.getCreatedAt();
            }
        }
        // Both checks use the same mask, so texts are written only when the ticket changed or
        // everything was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportTitle, supportTicketsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportType, supportTicketsTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportStatus, supportTicketsStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportDate, supportTicketsCreatedAt);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportTickets
        flag 1 (0x2L): null
    flag mapping end*/
}
