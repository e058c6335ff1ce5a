/*
 * Maps the inflated statistic row into an array of views and uses mDirtyFlags to decide when to
 * copy the statistic's title and count into the two text views. setStatistics and invalidateAll
 * set bits and request a rebind. executeBindings takes and clears the mask under the lock and
 * writes both texts when any bit in 0x3 is set. Fields inside the statistic are not observed, so
 * an edited value shows only after setStatistics is called again.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.home.BR;
import com.dratelin.home.R;

public class RowContentStatisticsBindingImpl extends RowContentStatisticsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The card and the icon are found by id at slots 3 and 4; the root and the two text views
        // take slots 0 to 2 through their layout tags.
        sViewsWithIds.put(R.id.card_view_row_content_statistic, 3);
        sViewsWithIds.put(R.id.image_view_row_content_statistic_icon, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RowContentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 5 slots, and the casts in the next constructor must follow that numbering
        // or construction throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowContentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowContentStatisticTitle.setTag(null);
        this.textViewRowContentStatisticCount.setTag(null);
        setRootTag(root);
        // Forces a first pass so both texts are written, or cleared, even before any statistic is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; assigning it replaces the all-ones start value.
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
        // Only the statistics id is handled; any other id returns false and leaves the state as it
        // was.
        if (BR.statistics == variableId) {
            setStatistics((com.dratelin.data.models.home.admin.ContentStatistic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStatistics(@Nullable com.dratelin.data.models.home.admin.ContentStatistic Statistics) {
        this.mStatistics = Statistics;
        synchronized(this) {
            // OR keeps any pending full-refresh bit; the texts change only when executeBindings
            // later runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.statistics);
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
            // Copy and clear under one lock so that bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statisticsTitle = null;
        java.lang.String stringValueOfStatisticsCount = null;
        com.dratelin.data.models.home.admin.ContentStatistic statistics = mStatistics;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null statistic clears both views; with count 7 the count view shows "7".
                if (statistics != null) {
                    // read statistics.title
                    statisticsTitle = statistics.getTitle();
                    // read String.valueOf(statistics.count)
                    stringValueOfStatisticsCount = java.lang.String.valueOf(statistics.getCount());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowContentStatisticTitle, statisticsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowContentStatisticCount, stringValueOfStatisticsCount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): statistics
        flag 1 (0x2L): null
    flag mapping end*/
}
