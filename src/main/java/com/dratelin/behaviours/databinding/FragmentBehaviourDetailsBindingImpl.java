/*
 * Implements the behaviour details binding with a two-bit dirty mask: 0x1 marks a new behaviour
 * and 0x2 a full invalidate. setBehaviour and invalidateAll set a bit and ask for a rebind.
 * executeBindings then takes and clears the mask under the lock and copies the behaviour's eight
 * strings into the text views when either bit is set.
 */
package com.dratelin.behaviours.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.behaviours.BR;

public class FragmentBehaviourDetailsBindingImpl extends FragmentBehaviourDetailsBinding  {

    /**
     * Both are null because the layout has no included layouts and no views that are found only by
     * id.
     */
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
    private final android.widget.ScrollView mboundView0;

    public FragmentBehaviourDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the number of tagged views: the ScrollView root at index 0 and the eight text views
        // at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentBehaviourDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing inside the behaviour is observed, so only setBehaviour or
        // invalidateAll trigger rebinding.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // The tags used for mapping are cleared once the views are found.
        this.mboundView0.setTag(null);
        this.textViewBehaviourDetailsTitle.setTag(null);
        this.textViewBehaviourDetailsGroup.setTag(null);
        this.textViewBehaviourDetailsPoint.setTag(null);
        this.textViewBehaviourDetailsAction.setTag(null);
        this.textViewBehaviourDetailsDate.setTag(null);
        this.textViewBehaviourDetailsRegisteredBy.setTag(null);
        this.textViewBehaviourDetailsDetails.setTag(null);
        this.textViewBehaviourDetailsStudent.setTag(null);
        // setRootTag links the root view to this binding.
        setRootTag(root);
        // Requests the first bind right away, so the views are bound once even before any
        // behaviour is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is overwritten with 0x2 rather than OR-ed; either bit alone is enough
                // for a full bind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.behaviour == variableId) {
            setBehaviour((com.dratelin.data.models.behaviours.Behaviour) variable);
        }
        else {
            // Any other variable id is not handled and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    public void setBehaviour(@Nullable com.dratelin.data.models.behaviours.Behaviour Behaviour) {
        this.mBehaviour = Behaviour;
        synchronized(this) {
            // Marks bit 0x1 and notifies observers of the behaviour property before the rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.behaviour);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a set made during binding marks a fresh
        // bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String behaviourBehaviorTitle = null;
        java.lang.String behaviourBehaviorGroupTitle = null;
        java.lang.String behaviourBehaviorPoint = null;
        java.lang.String behaviourActionTitle = null;
        java.lang.String behaviourDate = null;
        java.lang.String behaviourRegisterByName = null;
        java.lang.String behaviourDetails = null;
        java.lang.String behaviourStudentName = null;
        com.dratelin.data.models.behaviours.Behaviour behaviour = mBehaviour;

        // The 0x3 mask covers both bits: after setBehaviour the mask is 0x1, and 0x1 & 0x3 is
        // non-zero, so the texts update.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null behaviour leaves all eight strings null, so every text view is given
                // null.
                if (behaviour != null) {
                    // read behaviour.behaviorTitle
                    behaviourBehaviorTitle = behaviour.getBehaviorTitle();
                    // read behaviour.behaviorGroupTitle
                    behaviourBehaviorGroupTitle = behaviour.getBehaviorGroupTitle();
                    // read behaviour.behaviorPoint
                    behaviourBehaviorPoint = behaviour.getBehaviorPoint();
                    // read behaviour.actionTitle
                    behaviourActionTitle = behaviour.getActionTitle();
                    // read behaviour.date
                    behaviourDate = behaviour.getDate();
                    // read behaviour.registerByName
                    behaviourRegisterByName = behaviour.getRegisterByName();
                    // read behaviour.details
                    behaviourDetails = behaviour.getDetails();
                    // read behaviour.studentName
                    behaviourStudentName = behaviour.getStudentName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsTitle, behaviourBehaviorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsGroup, behaviourBehaviorGroupTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsPoint, behaviourBehaviorPoint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsAction, behaviourActionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsDate, behaviourDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsRegisteredBy, behaviourRegisterByName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsDetails, behaviourDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourDetailsStudent, behaviourStudentName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): behaviour
        flag 1 (0x2L): null
    flag mapping end*/
}
