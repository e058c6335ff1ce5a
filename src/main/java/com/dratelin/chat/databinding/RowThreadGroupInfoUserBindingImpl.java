/*
 * Shows a group member's full name in the group-info row, rebinding whenever the member variable
 * is set or the whole binding is invalidated. The setter and invalidateAll record their requests
 * as bits in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits in
 * one locked step. If the user bit or the invalidate bit is set, it copies the full name into the
 * text view, clearing it when no member is set.
 */
package com.dratelin.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.chat.BR;

public class RowThreadGroupInfoUserBindingImpl extends RowThreadGroupInfoUserBinding  {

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

    public RowThreadGroupInfoUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 views found are the root LinearLayout at index 0 and the name TextView at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowThreadGroupInfoUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags were only needed to find the views during mapping, so they are cleared here.
        this.textViewRowThreadGroupInfoUserName.setTag(null);
        setRootTag(root);
        // This schedules the first bind, so the row starts with the name cleared even before a
        // member arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with the invalidate bit instead of adding to them;
                // either bit alone is enough for executeBindings to rewrite the name.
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
        // Any id other than threadGroupInfoUser is ignored and reported by returning false.
        if (BR.threadGroupInfoUser == variableId) {
            setThreadGroupInfoUser((com.dratelin.data.models.chat.ThreadUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreadGroupInfoUser(@Nullable com.dratelin.data.models.chat.ThreadUser ThreadGroupInfoUser) {
        this.mThreadGroupInfoUser = ThreadGroupInfoUser;
        synchronized(this) {
            // OR keeps a pending invalidate bit, so a setter call right after construction leaves
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of the bindable property are told before the views themselves rebind.
        notifyPropertyChanged(BR.threadGroupInfoUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing besides the setter or invalidateAll ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter call during the pass
            // schedules another rebind rather than being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String threadGroupInfoUserFullName = null;
        com.dratelin.data.models.chat.ThreadUser threadGroupInfoUser = mThreadGroupInfoUser;

        // 0x3 is the user bit OR the invalidate bit. For example, flags 0x1 after a setter call
        // pass, and a null member yields a null name.
        if ((dirtyFlags & 0x3L) != 0) {
                if (threadGroupInfoUser != null) {
                    // read threadGroupInfoUser.fullName
                    threadGroupInfoUserFullName = threadGroupInfoUser.getFullName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowThreadGroupInfoUserName, threadGroupInfoUserFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threadGroupInfoUser
        flag 1 (0x2L): null
    flag mapping end*/
}
