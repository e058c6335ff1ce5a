/*
 * Binds one child row: the child's full name goes into the name view, using the same dirty-bit
 * scheme as the navigation header. setChild sets bit 0x1, invalidateAll sets 0x2, and
 * executeBindings writes the text whenever either bit is set. The constructor maps three views and
 * clears their layout tags before the first full rebind.
 */
package com.dratelin.main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.main.BR;

public class RowParentChildListBindingImpl extends RowParentChildListBinding  {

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

    public RowParentChildListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views take part: the root LinearLayout at index 0, an unnamed view at index 1 that
        // only has its tag cleared, and the name text view at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowParentChildListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        ((View) bindings[1]).setTag(null);
        this.rowParentChildListTxtViewName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so a full rebind always writes the name, which is
                // null when no child is set.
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
        if (BR.child == variableId) {
            setChild((com.dratelin.data.models.parent.ParentChildWrapper) variable);
        }
        else {
            // Any other id, for example BR.user, is refused.
            variableSet = false;
        }
            return variableSet;
    }

    public void setChild(@Nullable com.dratelin.data.models.parent.ParentChildWrapper Child) {
        this.mChild = Child;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.child);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside a ParentChildWrapper are not observed, so the row shows a new name only
        // after setChild is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setChild that runs during binding is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String childFullName = null;
        com.dratelin.data.models.parent.ParentChildWrapper child = mChild;

        // 0x3 covers both bits, so any pending change, whether a new child or a full rebind,
        // rewrites the name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (child != null) {
                    // read child.fullName
                    childFullName = child.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowParentChildListTxtViewName, childFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): child
        flag 1 (0x2L): null
    flag mapping end*/
}
