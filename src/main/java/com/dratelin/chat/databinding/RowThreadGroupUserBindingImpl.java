/*
 * Keeps a pickable user row's name and checkbox in step with its ThreadUser variable.
 * setThreadGroupUser and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits under the lock, reads the name and the selected flag
 * from the user, and writes both to the views whenever either bit is set. With no user, the name
 * is cleared and the box is unchecked.
 */
package com.dratelin.chat.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.chat.BR;

public class RowThreadGroupUserBindingImpl extends RowThreadGroupUserBinding  {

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

    public RowThreadGroupUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views: the root LinearLayout at index 0, the name TextView at
        // index 1 and the CheckBox at index 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowThreadGroupUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (CheckBox) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowThreadGroupUserName.setTag(null);
        // The tags only served to locate the views during mapping, so they are cleared afterwards.
        this.checkBoxRowThreadGroupUser.setTag(null);
        setRootTag(root);
        // The first pass is scheduled here, so the views are set even before any user is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the pending bits with 0x2, which rewrites both views just as a
                // user change would.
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
        // Only threadGroupUser belongs to this layout; any other id is ignored and reported by
        // returning false.
        if (BR.threadGroupUser == variableId) {
            setThreadGroupUser((com.dratelin.data.models.chat.ThreadUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreadGroupUser(@Nullable com.dratelin.data.models.chat.ThreadUser ThreadGroupUser) {
        this.mThreadGroupUser = ThreadGroupUser;
        synchronized(this) {
            // OR keeps a pending 0x2, so setting a user right after construction leaves 0x3 and a
            // single pass serves both requests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.threadGroupUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to watch, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means that a set during the pass
            // schedules a fresh rebind.
            mDirtyFlags = 0;
        }
        java.lang.String threadGroupUserFullName = null;
        // Defaults to false, so a null user leaves the checkbox unchecked rather than holding a
        // recycled row's state.
        boolean threadGroupUserSelected = false;
        com.dratelin.data.models.chat.ThreadUser threadGroupUser = mThreadGroupUser;

        // 0x3 is the user bit plus the invalidate bit. For example, after the adapter sets a user
        // whose selected value is true, flags 0x1 pass and the box is checked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (threadGroupUser != null) {
                    // read threadGroupUser.fullName
                    threadGroupUserFullName = threadGroupUser.getFullName();
                    // read threadGroupUser.selected
                    threadGroupUserSelected = threadGroupUser.getSelected();
                }
        }
        // Both views are written together, so the name and the check always come from the same
        // user.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowThreadGroupUserName, threadGroupUserFullName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBoxRowThreadGroupUser, threadGroupUserSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threadGroupUser
        flag 1 (0x2L): null
    flag mapping end*/
}
