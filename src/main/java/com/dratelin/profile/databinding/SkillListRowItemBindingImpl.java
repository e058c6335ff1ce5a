/*
 * Binds two independent strings, skill and details, to a row of two text views. Each setter stores
 * its string, sets its own bit in mDirtyFlags under the instance lock (0x1 for skill, 0x2 for
 * details) and schedules a rebind. executeBindings takes and clears the flags and writes both
 * strings as they stand. No null checks are needed, because the variables are the strings
 * themselves.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.profile.BR;

public class SkillListRowItemBindingImpl extends SkillListRowItemBinding  {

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

    public SkillListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: the root at 0 and the name and details views at 1 and 2. No ids
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SkillListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowSkillName.setTag(null);
        this.textViewRowSkillDetails.setTag(null);
        setRootTag(root);
        // With two variables, the catch-all bit moves up to 0x4. The first pass is then forced
        // even if neither setter runs, since 0x4 & 0x7 is 4.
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
        // Accepts skill and details ids and returns false for anything else. A non-String value
        // throws ClassCastException at the cast.
        if (BR.skill == variableId) {
            setSkill((java.lang.String) variable);
        }
        else if (BR.details == variableId) {
            setDetails((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSkill(@Nullable java.lang.String skill) {
        this.mSkill = skill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.skill);
        super.requestRebind();
    }

    public void setDetails(@Nullable java.lang.String details) {
        this.mDetails = details;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.details);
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
            // Clearing the flags in the same locked step as reading them keeps any bit set during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String skill = mSkill;
        java.lang.String details = mDetails;
        java.lang.String value0 = null;
        java.lang.String value1 = null;

        // One mask covers both variables, so either setter triggers both writes. For example,
        // setSkill alone gives flags 0x1, and 0x1 & 0x7 is 1, so details is also rewritten with
        // the current mDetails.
        if ((dirtyFlags & 0x7L) != 0) {
            value0 = skill;
            value1 = details;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null string blanks its view, so a details value that was never set shows empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSkillName, value0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSkillDetails, value1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skill
        flag 1 (0x2L): details
        flag 2 (0x4L): null
    flag mapping end*/
}
