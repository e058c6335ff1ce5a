/*
 * Writes a Selectable's title and selected flag into the row's checkbox. With no id table,
 * mapBindings fills two slots, the root LinearLayout and the checkbox, and the constructor clears
 * the tags of both. setSelectable and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, then writes the checkbox.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.discussionrooms.BR;

public class RowDiscussionMultiSelectionBindingImpl extends RowDiscussionMultiSelectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; the two views are reached only as slots 0 and 1.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowDiscussionMultiSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 2 slots: the root and the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowDiscussionMultiSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            );
        this.checkBoxRowDiscussionMultiSelection.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because executeBindings tests 0x3.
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
        // Any id other than BR.selectable returns false.
        if (BR.selectable == variableId) {
            setSelectable((com.dratelin.data.models.selection.Selectable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectable(@Nullable com.dratelin.data.models.selection.Selectable Selectable) {
        this.mSelectable = Selectable;
        synchronized(this) {
            // ORing bit 0 keeps a pending bit from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.selectable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observable is registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.selection.Selectable selectable = mSelectable;
        java.lang.String selectableTitle = null;
        boolean selectableSelected = false;

        // For a null Selectable the defaults stand: the title is null and selected is false, so
        // the box ends unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (selectable != null) {
                    selectableTitle = selectable.getTitle();
                    selectableSelected = selectable.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // CompoundButtonBindingAdapter.setChecked only calls setChecked when the state
            // differs. A rebind with an unchanged flag therefore does not fire the checkbox's
            // OnCheckedChangeListener.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxRowDiscussionMultiSelection, selectableSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBoxRowDiscussionMultiSelection, selectableTitle);
        }
    }
    /**
     * Every bit is set at construction. The constructor's invalidateAll narrows this to 0x2, and
     * each pass resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectable
        flag 1 (0x2L): null
    flag mapping end*/
}
