/*
 * Binds one Experiences to a work experience row. setExperiences sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2, and both call requestRebind to schedule executeBindings. That pass
 * copies and zeroes the bits under the object lock, so a setter running concurrently marks the
 * next pass instead of being lost. Bits pile up until the pass runs, so several calls in one frame
 * give one update with the latest value.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class ExperiencesListRowItemBindingImpl extends ExperiencesListRowItemBinding  {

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

    public ExperiencesListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root LinearLayout at index 0, then the job title, company and
        // dates text views at 1 to 3, matching the order the private constructor passes to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ExperiencesListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowExperienceJobTitle.setTag(null);
        this.textViewRowExperienceCompany.setTag(null);
        this.textViewRowExperienceDates.setTag(null);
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

    /**
     * Generic row code sets the data through BR ids. Only BR.experiences is accepted; any other id
     * changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.experiences == variableId) {
            setExperiences((com.dratelin.data.models.profile.Experiences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExperiences(@Nullable com.dratelin.data.models.profile.Experiences experiences) {
        this.mExperiences = experiences;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.experiences);
        super.requestRebind();
    }

    /**
     * With 0 local fields nothing is observed, so this always reports no change. A mutated
     * Experiences shows up only after setExperiences is called again.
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
        com.dratelin.data.models.profile.Experiences experiences = mExperiences;
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        java.lang.String value2 = null;

        // Company and job type are joined with a comma, and the two dates with a dash. For
        // example, company Acme, type Full-time, dates 2019-03 and 2021-06 give "Acme, Full-time"
        // and "2019-03 - 2021-06". A null experiences makes all three values null.
        if ((dirtyFlags & 0x3L) != 0) {
            value0 = experiences != null ? experiences.getJobTitle() : null;
            value1 = experiences != null ? experiences.getCompanyName() + ", " + experiences.getJobType() : null;
            value2 = experiences != null ? experiences.getStartDate() + " - " + experiences.getEndDate() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowExperienceJobTitle, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowExperienceCompany, value1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowExperienceDates, value2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): experiences
        flag 1 (0x2L): null
    flag mapping end*/
}
