/*
 * Binds one Language to a row showing its name and proficiency. setLanguage records the value,
 * sets bit 0x1 in mDirtyFlags under the instance lock and schedules a rebind. executeBindings then
 * swaps the flags for zero and writes both text views from the stored language, or nulls if none
 * is set.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class LanguagesListRowItemBindingImpl extends LanguagesListRowItemBinding  {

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

    public LanguagesListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the LinearLayout root at 0 and the two text views at 1 and 2.
        // sViewsWithIds is null because no view lacks an expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LanguagesListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowLanguageName.setTag(null);
        this.textViewRowLanguageProficiency.setTag(null);
        setRootTag(root);
        // The 0x2 set here overrides the all-ones initial value and still matches the 0x3 mask, so
        // both views are written on the first pass.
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
        // Only the language id is accepted; other ids return false. A value of another type fails
        // at the cast with ClassCastException.
        if (BR.language == variableId) {
            setLanguage((com.dratelin.data.models.profile.Language) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguage(@Nullable com.dratelin.data.models.profile.Language language) {
        this.mLanguage = language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.language);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags for zero under the lock keeps a concurrent setLanguage from being
        // lost; its bit survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.Language language = mLanguage;
        java.lang.String value0 = null;
        java.lang.String value1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null language both values stay null, so any text left from an earlier
            // language is cleared.
            value0 = language != null ? language.getLanguage() : null;
            value1 = language != null ? language.getProficiency() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowLanguageName, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowLanguageProficiency, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): language
        flag 1 (0x2L): null
    flag mapping end*/
}
