/*
 * Keeps a badge row's two texts in step with its Badge through a dirty bitmask: bit 0x1 means a
 * new badge and bit 0x2 means a full invalidation. setBadge and invalidateAll set bits and call
 * requestRebind, which schedules executeBindings. That pass copies and zeroes the bits under the
 * object lock, so a setter running meanwhile keeps its bit for the next pass. Several setBadge
 * calls before one pass end in a single update with the last badge.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class BadgeListRowItemBindingImpl extends BadgeListRowItemBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public BadgeListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of bound views. Index 0 is the root LinearLayout, and 1 and 2 are
        // the name and description text views that the private constructor hands to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BadgeListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tags used to find the views are cleared, setRootTag attaches this binding to
        // the root view, and invalidateAll queues the first pass even if setBadge is never called.
        this.mboundView0.setTag(null);
        this.textViewRowBadgeName.setTag(null);
        this.textViewRowBadgeDescription.setTag(null);
        setRootTag(root);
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
        if (BR.badge == variableId) {
            setBadge((com.dratelin.data.models.profile.Badge) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBadge(@Nullable com.dratelin.data.models.profile.Badge badge) {
        this.mBadge = badge;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.badge);
        super.requestRebind();
    }

    /**
     * The superclass was given 0 local fields, so nothing is observed and this always reports no
     * change. Altering a Badge in place does not refresh the row until setBadge is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.Badge badge = mBadge;
        java.lang.String value0 = null;
        java.lang.String value1 = null;

        // Mask 0x3 takes either bit, so a new badge and invalidateAll both recompute the texts. A
        // null badge yields null for both texts, and TextViewBindingAdapter.setText skips any view
        // whose content is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            value0 = badge != null ? badge.getName() : null;
            value1 = badge != null ? badge.getDescription() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowBadgeName, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowBadgeDescription, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badge
        flag 1 (0x2L): null
    flag mapping end*/
}
