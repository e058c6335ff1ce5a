/*
 * Binds one work experience row: the Experiences object set as workexp fills three text views with
 * the job title, "company, job type" and "start - end". Changes are recorded as bits in one long
 * that is guarded by the object lock. setWorkexp and invalidateAll set bits and request a rebind.
 * executeBindings then takes the bits, clears them and writes the texts. Bit 0x1 means workexp
 * changed and 0x2 means a full refresh, and either bit rewrites all three texts.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class WorkListRowItemBindingImpl extends WorkListRowItemBinding  {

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

    public WorkListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped from the root by their binding tags: index 0 is the root layout,
        // and 1 to 3 are the title, company and dates views. No view is looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WorkListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the views are mapped, their binding tags are no longer needed, so they are cleared
        // here.
        this.mboundView0.setTag(null);
        this.textViewRowWorkJobTitle.setTag(null);
        this.textViewRowWorkCompany.setTag(null);
        this.textViewRowWorkDates.setTag(null);
        setRootTag(root);
        // Sets the bits to 0x2, so the first rebind writes the texts even before any workexp is
        // set; with workexp still null, all three texts become null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; 0x2 on its own already
                // rewrites every text.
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
        // Only the workexp id is known; any other id returns false and changes nothing.
        if (BR.workexp == variableId) {
            setWorkexp((com.dratelin.data.models.profile.Experiences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWorkexp(@Nullable com.dratelin.data.models.profile.Experiences workexp) {
        this.mWorkexp = workexp;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.workexp);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.Experiences workexp = mWorkexp;
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        java.lang.String value2 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            value0 = workexp != null ? workexp.getJobTitle() : null;
            // This is plain string concatenation, so when workexp is present a null part shows as
            // the word null, e.g. a company X with no job type gives "X, null".
            value1 = workexp != null ? workexp.getCompanyName() + ", " + workexp.getJobType() : null;
            value2 = workexp != null ? workexp.getStartDate() + " - " + workexp.getEndDate() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowWorkJobTitle, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowWorkCompany, value1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowWorkDates, value2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): workexp
        flag 1 (0x2L): null
    flag mapping end*/
}
