/*
 * Binds one Education to an education row. setEducation stores it, sets dirty bit 0x1 and calls
 * requestRebind, while invalidateAll sets bit 0x2. The scheduled executeBindings copies and zeroes
 * the bits under the object lock, then rewrites all three texts. Bits accumulate until that pass,
 * so several setEducation calls in one frame give a single update with the last value. A setter
 * that runs during the pass leaves its bit for the next one.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class EducationListRowItemBindingImpl extends EducationListRowItemBinding  {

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

    public EducationListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root LinearLayout at index 0, and the school, degree and years
        // text views at 1 to 3, in the order the private constructor passes them to the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EducationListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowEducationSchool.setTag(null);
        this.textViewRowEducationDegree.setTag(null);
        // After the views are found, their layout tags are cleared and setRootTag links this
        // binding to the root. invalidateAll then guarantees a first pass even when setEducation
        // is never called.
        this.textViewRowEducationYears.setTag(null);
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
        // Lets generic row code set data by BR id. Only BR.education is accepted; any other id is
        // ignored and reported with false.
        boolean variableSet = true;
        if (BR.education == variableId) {
            setEducation((com.dratelin.data.models.profile.Education) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEducation(@Nullable com.dratelin.data.models.profile.Education education) {
        this.mEducation = education;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.education);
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
        com.dratelin.data.models.profile.Education education = mEducation;
        java.lang.String value0 = null;
        java.lang.String value1 = null;
        java.lang.String value2 = null;

        // Degree and field of study share one line, and the two years another. For example, BSc,
        // Physics, 2015 and 2019 give "BSc, Physics" and "2015 - 2019". A null education makes all
        // three values null.
        if ((dirtyFlags & 0x3L) != 0) {
            value0 = education != null ? education.getSchool() : null;
            value1 = education != null ? education.getDegree() + ", " + education.getFieldOfStudy() : null;
            value2 = education != null ? education.getFromYear() + " - " + education.getToYear() : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowEducationSchool, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowEducationDegree, value1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowEducationYears, value2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): education
        flag 1 (0x2L): null
    flag mapping end*/
}
