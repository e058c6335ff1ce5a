/*
 * Drives the weekly plan screen's bindings. mapBindings walks the inflated tree once and fills an
 * eight-slot array, and the constructor takes each view from it by index. Data drives only the
 * month title. setPlan stores the plan, sets dirty bit 0 and asks for a rebind. executeBindings
 * then takes and clears the dirty bits under the lock and writes plan.getMonthName() into the
 * title.
 */
package com.dratelin.weeklyplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.weeklyplan.BR;
import com.dratelin.weeklyplan.R;

public class FragmentWeeklyPlanBindingImpl extends FragmentWeeklyPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the bindings array. Slot 0 (the root) and slot 1 (the month
        // title) are found by their binding tags instead. Slots 2 to 7 here must match the indexes
        // cast in the private constructor.
        sViewsWithIds.put(R.id.image_view_fragment_weekly_plan_previous_week, 2);
        sViewsWithIds.put(R.id.image_view_fragment_weekly_plan_next_week, 3);
        sViewsWithIds.put(R.id.recycler_view_fragment_weekly_plan_week_days, 4);
        sViewsWithIds.put(R.id.recycler_view_fragment_weekly_plan_preparations, 5);
        sViewsWithIds.put(R.id.progress_bar_fragment_weekly_plan, 6);
        sViewsWithIds.put(R.id.error_view_fragment_weekly_plan, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentWeeklyPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root, the title and the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWeeklyPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dratelin.core.custom.views.ErrorView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[6]
            , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Once the references are held, the lookup tags are no longer needed. Clearing them frees
        // the views' tags.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFragmentWeeklyPlanMonthTitle.setTag(null);
        // Stores this binding on the root, so binding the same view again returns this instance.
        setRootTag(root);
        // Forces a first pass, so the title is written even if setPlan is never called.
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
        if (BR.plan == variableId) {
            setPlan((com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value, marks it dirty, notifies listeners, then schedules the rebind. Several
     * setter calls before the next frame are applied in one executeBindings pass.
     */
    public void setPlan(@Nullable com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper Plan) {
        this.mPlan = Plan;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.plan);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so setter calls made during this pass set
        // fresh bits for the next pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String planMonthName = null;
        com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper plan = mPlan;

        // Example: after setPlan, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the name is
        // read. With a null plan, planMonthName stays null and is passed on as is.
        if ((dirtyFlags & 0x3L) != 0) {



                if (plan != null) {
                    // read plan.monthName
                    planMonthName = plan.getMonthName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the call when the text equals what is already
            // shown.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentWeeklyPlanMonthTitle, planMonthName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): plan
        flag 1 (0x2L): null
    flag mapping end*/
}
