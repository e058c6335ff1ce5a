/*
 * Binds a BaseStudent into a call-list row: its name, its status text, the label and enabled state
 * of the call button, and the cancel button's enabled state and visibility. setStudent or
 * setVariable stores the student and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * takes the bits under the lock and recomputes every view from the student. The flags are the only
 * shared state.
 */
package com.dratelin.callchild.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.callchild.BR;
import com.dratelin.callchild.R;
import com.google.android.material.button.MaterialButton;

public class RowCallStudentListBindingImpl extends RowCallStudentListBinding  {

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

    public RowCallStudentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: the root LinearLayout at 0, the name at 1, the status at 2, the call button
        // at 3 and the cancel button at 4. This follows from the casts and the order of the
        // superclass parameters.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowCallStudentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragmentCallStudentButton.setTag(null);
        this.fragmentCancelStudentButton.setTag(null);
        this.textViewRowCallStudentListName.setTag(null);
        this.textViewRowCallStudentListStatus.setTag(null);
        setRootTag(root);
        // Ensures a first pass even with no student; that pass shows the defaults chosen in
        // executeBindings.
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
        if (BR.student == variableId) {
            setStudent((com.dratelin.data.models.callchildren.BaseStudent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStudent(@Nullable com.dratelin.data.models.callchildren.BaseStudent Student) {
        this.mStudent = Student;
        synchronized(this) {
            // The bit is ORed in under the lock, since executeBindings may clear the flags
            // concurrently.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.student);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a later change to the student's loading or cancelling flags
        // shows only after another setStudent or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing in one locked step keeps any bit set during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        java.lang.String studentStudentName = null;
        java.lang.String statusText = null;
        java.lang.String callButtonText = null;
        // These are the defaults for a null student. canCall true gives the call label and hides
        // cancel; loading and cancelling false leave both buttons enabled.
        boolean studentCanCall = true;
        boolean studentLoading = false;
        boolean studentCancelling = false;
        com.dratelin.data.models.callchildren.BaseStudent student = mStudent;

        if ((dirtyFlags & 0x3L) != 0) {
                if (student != null) {
                    studentStudentName = student.getStudentName();
                    studentCanCall = student.getCanCall();
                    studentLoading = student.getLoading();
                    studentCancelling = student.getCancelling();
                    // The status string comes from statusTextRes for the student's call status
                    // type and is resolved through the root view's context.
                    statusText = getRoot().getContext().getString(com.dratelin.callchildren.CallStatusTexts.statusTextRes(student.getCallStatusType()));
                }
                // This sits outside the null check, so a null student still gets the call label.
                // Example: canCall false selects the arrived label instead.
                callButtonText = getRoot().getContext().getString(studentCanCall ? R.string.button_row_call_student_list_call : R.string.button_row_call_student_list_arrived);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowCallStudentListName, studentStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowCallStudentListStatus, statusText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentCallStudentButton, callButtonText);
            // The call button stays disabled while the student is loading, for example while a
            // call request runs.
            this.fragmentCallStudentButton.setEnabled(!studentLoading);
            this.fragmentCancelStudentButton.setEnabled(!studentCancelling);
            // Cancel and call-ability are exclusive: canCall true hides cancel, and false shows
            // it.
            this.fragmentCancelStudentButton.setVisibility(studentCanCall ? View.GONE : View.VISIBLE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): student
        flag 1 (0x2L): null
    flag mapping end*/
}
