/*
 * Maps the inflated classroom row into an array and keeps a bit mask of pending changes. On each
 * pass it copies the item's title, course title, date text and status text into four text views.
 * setVcrItem and invalidateAll set bits and request a rebind. executeBindings takes and clears the
 * mask under the lock and writes all four texts when any bit in 0x3 is set. The item's own fields
 * are not observed, so edits show only after setVcrItem is called again.
 */
package com.dratelin.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.home.BR;

public class RowDailyUpcomingVcrBindingImpl extends RowDailyUpcomingVcrBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id, so the root and all four text views fill slots 0 to 4 through
        // their layout tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowDailyUpcomingVcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the LinearLayout root at 0 and the title, course, date and status views at 1 to
        // 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowDailyUpcomingVcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowDailyUpcomingVcrTitle.setTag(null);
        this.textViewRowDailyUpcomingVcrCourse.setTag(null);
        this.textViewRowDailyUpcomingVcrDate.setTag(null);
        this.textViewRowDailyUpcomingVcrStatus.setTag(null);
        setRootTag(root);
        // Schedules the first pass so all four texts are written, or cleared, before any item is
        // set.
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
        // Only the vcrItem id is handled; other ids return false, and a value of another type
        // throws ClassCastException.
        if (BR.vcrItem == variableId) {
            setVcrItem((com.dratelin.data.models.vcr.VcrResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVcrItem(@Nullable com.dratelin.data.models.vcr.VcrResponse VcrItem) {
        this.mVcrItem = VcrItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vcrItem);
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
            // Taking and clearing the mask under the lock keeps a concurrent setVcrItem from
            // losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vcrItemTitle = null;
        java.lang.String vcrItemCourseTitle = null;
        java.lang.String vcrItemHumanDate = null;
        java.lang.String vcrItemStatusString = null;
        // Reads the field once, so all four texts in this pass come from the same item.
        com.dratelin.data.models.vcr.VcrResponse vcrItem = mVcrItem;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null item the four strings stay null and every view is cleared.
                if (vcrItem != null) {
                    // read vcrItem.title
                    vcrItemTitle = vcrItem.getTitle();
                    // read vcrItem.courseTitle
                    vcrItemCourseTitle = vcrItem.getCourseTitle();
                    // read vcrItem.humanDate
                    vcrItemHumanDate = vcrItem.getHumanDate();
                    // read vcrItem.getStatusString(context)
                    vcrItemStatusString = vcrItem.getStatusString(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDailyUpcomingVcrTitle, vcrItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDailyUpcomingVcrCourse, vcrItemCourseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDailyUpcomingVcrDate, vcrItemHumanDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDailyUpcomingVcrStatus, vcrItemStatusString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vcrItem
        flag 1 (0x2L): null
    flag mapping end*/
}
