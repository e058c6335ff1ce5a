/*
 * Keeps a list row's image and text in step with its Selectable. setSelectable stores the item,
 * sets bit 0x1 and requests a rebind; invalidateAll sets 0x2 instead. executeBindings takes the
 * bits, reads selected and title once, then sets the image visibility and the text. A row reused
 * for another item is therefore fully redrawn after one setSelectable call.
 */
package com.dratelin.utils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratelin.utils.BR;

/**
 * Each row has no views with ids only, so all three views are bound slots.
 */
public class RowListFragmentBindingImpl extends RowListFragmentBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowListFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 3: the ConstraintLayout root, the image and the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowListFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the select image and slot 2 the text, matching the base constructor's order.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        // Slot 0 is the root; it has no public field, only this private one.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rowListImgViewSelect.setTag(null);
        this.rowListTxtViewItem.setTag(null);
        setRootTag(root);
        // Called after all fields are set so the first pass binds everything.
        invalidateAll();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full bind; both view updates test 0x3, so either bit refreshes
                // them.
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
        // Unknown ids return false instead of throwing.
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
            // Bit 0x1 marks only the selectable as changed.
            mDirtyFlags |= 0x1L;
        }
        // Notifies the property-change callbacks registered on this binding; the view update
        // itself waits for the rebind.
        notifyPropertyChanged(BR.selectable);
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
            // Clearing under the lock keeps a concurrent setSelectable from being lost.
            mDirtyFlags = 0;
        }
        java.lang.String selectableTitle = null;
        // The item is read once into a local, so the whole pass works on one item.
        com.dratelin.data.models.selection.Selectable selectable = mSelectable;
        boolean selectableSelected = false;
        // This default is never shown, because both its computation and the setVisibility call sit
        // under the same 0x3 test.
        int selectableSelectedViewVISIBLEViewINVISIBLE = 0;

        // For example, after setSelectable, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both
        // views refresh; a value of 0 skips the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {


                if (selectable != null) {
                    // read selectable.selected
                    selectableSelected = selectable.getSelected();
                    // read selectable.title
                    selectableTitle = selectable.getTitle();
                }
            // Bits 0x4 and 0x8 record which branch of the visibility expression was taken; nothing
            // reads them after this pass.
            if((dirtyFlags & 0x3L) != 0) {
                if(selectableSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read selectable.selected ? View.VISIBLE : View.INVISIBLE
                selectableSelectedViewVISIBLEViewINVISIBLE = ((selectableSelected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // For example, selected true gives VISIBLE, while false or a null item gives
            // INVISIBLE, which keeps the marker's space.
            this.rowListImgViewSelect.setVisibility(selectableSelectedViewVISIBLEViewINVISIBLE);
            // A null title leaves the text view empty, so a reused row never keeps the previous
            // item's title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowListTxtViewItem, selectableTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectable
        flag 1 (0x2L): null
        flag 2 (0x4L): selectable.selected ? View.VISIBLE : View.INVISIBLE
        flag 3 (0x8L): selectable.selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
