/*
 * Binds one Interest to a row of two text views. setInterests stores the interest, sets bit 0x1 of
 * mDirtyFlags under the instance lock and schedules a rebind. executeBindings later takes and
 * clears the flags, then writes the interest's name and description. When no interest is set, it
 * writes nulls instead.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class InterestsListRowItemBindingImpl extends InterestsListRowItemBinding  {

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

    public InterestsListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the LinearLayout root at 0 and the two text views at 1 and 2. No
        // ids are mapped, since every view carries an expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InterestsListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowInterestName.setTag(null);
        this.textViewRowInterestDescription.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, which falls inside the 0x3 mask. The first
        // pass therefore writes both views even before setInterests is called.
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
        // Returns false for any id but interests. A value that is not an Interest throws
        // ClassCastException at the cast.
        if (BR.interests == variableId) {
            setInterests((com.dratelin.data.models.profile.Interest) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInterests(@Nullable com.dratelin.data.models.profile.Interest interests) {
        this.mInterests = interests;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.interests);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setInterests call made during binding
        // keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.Interest interests = mInterests;
        java.lang.String value0 = null;
        java.lang.String value1 = null;

        // Either bit passes this test. After setInterests the flags are 0x1, and 0x1 & 0x3 is 1,
        // so both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null interest yields null for both strings, so the row's previous text is cleared
            // rather than kept.
            value0 = interests != null ? interests.getInterest() : null;
            value1 = interests != null ? interests.getDescription() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowInterestName, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowInterestDescription, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interests
        flag 1 (0x2L): null
    flag mapping end*/
}
