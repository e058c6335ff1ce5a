/*
 * Fills a row_edit_attendance row from a User. The full name goes to the text view, and each of
 * the five radio buttons is checked exactly when the user's absence status is its status, so no
 * user, or a status outside the five, leaves all unchecked. Setting the user marks bit 0x1 and
 * asks for a rebind, and invalidateAll marks 0x2. executeBindings takes and clears the bits under
 * the lock and rewrites every view when either is set.
 */
package com.dratelin.attendance.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.attendance.BR;
import com.dratelin.data.models.user.AbsenceStatus;

public class RowEditAttendanceBindingImpl extends RowEditAttendanceBinding  {

    /**
     * Both are null: no included layouts and no views kept only for their ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowEditAttendanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root LinearLayout at 0, the name at 1 and the five buttons at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowEditAttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The layout order is present 2, absent 3, late 4, excused 5, leave with permission 6. The
        // casts place them in the parent's parameter order.
        super(bindingComponent, root, 0
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioButtonRowEditAttendanceLeftWithPermission.setTag(null);
        this.radioButtonRowTakeAttendanceAbsent.setTag(null);
        this.radioButtonRowTakeAttendanceExcused.setTag(null);
        this.radioButtonRowTakeAttendanceLate.setTag(null);
        this.radioButtonRowTakeAttendancePresent.setTag(null);
        this.textViewRowEditAttendanceName.setTag(null);
        // The root gets this binding's tag, by which the binding can be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. The 0x2 left behind still passes the 0x3 test, so the
                // whole row is rewritten.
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
        // Any id other than user returns false, and a value that is not a User fails the cast.
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        // The field is set before the flag. The views change later, when the requested rebind runs
        // executeBindings.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a change inside a User shows only after setUser is
        // called again with it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared in one locked step, so a setUser running meanwhile is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userFullName = null;
        AbsenceStatus userAbsenceStatus = null;
        com.dratelin.data.models.user.User user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null user, name and status stay null, and a null status matches no
                // button, so all five are unchecked.
                if (user != null) {
                    userFullName = user.getFullName();
                    userAbsenceStatus = user.getAbsenceStatus();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowEditAttendanceName, userFullName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRowTakeAttendancePresent, userAbsenceStatus == AbsenceStatus.PRESENT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRowTakeAttendanceAbsent, userAbsenceStatus == AbsenceStatus.ABSENT);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRowTakeAttendanceLate, userAbsenceStatus == AbsenceStatus.LATE);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRowTakeAttendanceExcused, userAbsenceStatus == AbsenceStatus.EXCUSED);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButtonRowEditAttendanceLeftWithPermission, userAbsenceStatus == AbsenceStatus.LEFT_WITH_PERMISSION);
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
