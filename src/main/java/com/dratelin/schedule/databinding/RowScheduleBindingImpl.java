/*
 * Binds one timetable row. Setting the schedule marks a dirty bit and requests a rebind, and
 * executeBindings then writes the schedule's name into the name view. The recycler view is only
 * exposed; this binding never fills it. Dirty bits live in one long guarded by the object lock:
 * 0x1 for a schedule change and 0x2 for a full refresh.
 */
package com.dratelin.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.schedule.BR;
import com.dratelin.schedule.R;

public class RowScheduleBindingImpl extends RowScheduleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The recycler view is located by its id and stored at index 2. The root (index 0) and the
        // name view (index 1) are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view_row_schedule, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowScheduleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 goes to the recycler view and index 1 to the name view, in the order the
        // superclass constructor expects.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only tagged views have tags to clear; the recycler view was found by its id.
        this.textViewRowScheduleName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits with 0x2, so the first rebind runs before any schedule is
                // set and writes a null name.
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
        // Any other variable id returns false and changes nothing.
        if (BR.schedule == variableId) {
            setSchedule((com.dratelin.data.models.schedule.local.LocalSchedule) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSchedule(@Nullable com.dratelin.data.models.schedule.local.LocalSchedule Schedule) {
        this.mSchedule = Schedule;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.schedule);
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
            // The bits are read and reset together under the lock, so a setSchedule that arrives
            // while the text is being written sets a bit for the next rebind.
            mDirtyFlags = 0;
        }
        java.lang.String scheduleName = null;
        com.dratelin.data.models.schedule.local.LocalSchedule schedule = mSchedule;

        if ((dirtyFlags & 0x3L) != 0) {
                if (schedule != null) {
                    // read schedule.name
                    scheduleName = schedule.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowScheduleName, scheduleName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): schedule
        flag 1 (0x2L): null
    flag mapping end*/
}
