/*
 * Concrete row binding that keeps one dirty bit per bound variable plus one bit for full
 * invalidation; each setter sets its bit and requests a rebind. When the rebind runs,
 * executeBindings takes and clears the bits, writes the semester's name into the text view, and
 * shows the check image only when the row's semesterId equals the selected id. Any set bit redraws
 * both views.
 */
package com.dratelin.switchsemester.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.switchsemester.BR;

public class RowSwitchSemstersBindingImpl extends RowSwitchSemstersBinding  {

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

    public RowSwitchSemstersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots, unpacked by the constructor below: the root LinearLayout at 0, the
        // name text at 1 and the selected image at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowSwitchSemstersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageViewRowSwitchSemestersSelected.setTag(null);
        this.textViewRowSwitchSemestersName.setTag(null);
        // The root tag lets this binding be found again from its root view.
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x4, so the first executeBindings fills both
        // views even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because the 0x7 mask in executeBindings includes
                // it and both views get rewritten.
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
        // Returns false for ids this layout doesn't declare, and leaves every variable unchanged.
        boolean variableSet = true;
        if (BR.switchSemesterItem == variableId) {
            setSwitchSemesterItem((com.dratelin.data.models.switchsemester.Semester) variable);
        }
        else if (BR.selectedSemesterId == variableId) {
            setSelectedSemesterId((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSwitchSemesterItem(@Nullable com.dratelin.data.models.switchsemester.Semester SwitchSemesterItem) {
        this.mSwitchSemesterItem = SwitchSemesterItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.switchSemesterItem);
        // requestRebind defers the work, so setting the item and then the selected id costs a
        // single executeBindings pass with flags 0x3.
        super.requestRebind();
    }

    public void setSelectedSemesterId(@Nullable java.lang.String SelectedSemesterId) {
        this.mSelectedSemesterId = SelectedSemesterId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectedSemesterId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a setter racing this pass sets fresh bits
        // and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String switchSemesterItemName = null;
        java.lang.String switchSemesterItemSemesterId = null;
        int selectedVisibility = android.view.View.GONE;
        com.dratelin.data.models.switchsemester.Semester switchSemesterItem = mSwitchSemesterItem;
        java.lang.String selectedSemesterId = mSelectedSemesterId;

        if ((dirtyFlags & 0x7L) != 0) {
                // A null item leaves both the name and the id null, which clears the text and
                // hides the image.
                if (switchSemesterItem != null) {
                    // read switchSemesterItem.name
                    switchSemesterItemName = switchSemesterItem.getName();
                    // read switchSemesterItem.semesterId
                    switchSemesterItemSemesterId = switchSemesterItem.getSemesterId();
                }
                // read switchSemesterItem.semesterId == selectedSemesterId ? View.VISIBLE : View.GONE
                if (switchSemesterItemSemesterId != null && switchSemesterItemSemesterId.equals(selectedSemesterId)) {
                    // Reached only when the item's id is non-null and equals the selected id, so a
                    // null selected id never matches. For example, item id "s2" with selected "s2"
                    // gives VISIBLE, while a selected id of "s1" or null gives GONE.
                    selectedVisibility = android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSwitchSemestersName, switchSemesterItemName);
            this.imageViewRowSwitchSemestersSelected.setVisibility(selectedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): switchSemesterItem
        flag 1 (0x2L): selectedSemesterId
        flag 2 (0x4L): null
    flag mapping end*/
}
