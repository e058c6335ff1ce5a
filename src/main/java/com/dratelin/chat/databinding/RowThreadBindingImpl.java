/*
 * Binds a thread to a row_thread view by putting the thread's full name and its last message's
 * text into the two text views. setThread and invalidateAll only set dirty bits and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock and writes both texts
 * whenever either bit is set.
 */
package com.dratelin.chat.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.chat.BR;

public class RowThreadBindingImpl extends RowThreadBinding  {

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

    public RowThreadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root for three views: index 0 is the root layout, 1 the name view
        // and 2 the last-message view, in the order the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowThreadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The views' binding tags are cleared once they are found, and setRootTag then marks the
        // root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.textViewRowThreadLastMessage.setTag(null);
        this.textViewRowThreadName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than or-ing it in, which is enough because executeBindings
                // treats either bit the same way.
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BR.thread == variableId) {
            setThread((com.dratelin.data.models.chat.Thread) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThread(@Nullable com.dratelin.data.models.chat.Thread Thread) {
        this.mThread = Thread;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.thread);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String threadFullName = null;
        java.lang.String threadLastMessageText = null;
        com.dratelin.data.models.chat.Thread thread = mThread;
        com.dratelin.data.models.chat.Message threadLastMessage = null;

        // For example, setThread sets 0x1, and 0x1 & 0x3 is nonzero, so both texts are recomputed.
        // A null thread, or a thread whose last message is null, leaves the matching text null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (thread != null) {
                    // read thread.fullName
                    threadFullName = thread.getFullName();
                    // read thread.lastMessage
                    threadLastMessage = thread.getLastMessage();
                }
                if (threadLastMessage != null) {
                    // read thread.lastMessage.text
                    threadLastMessageText = threadLastMessage.getText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowThreadLastMessage, threadLastMessageText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowThreadName, threadFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): thread
        flag 1 (0x2L): null
    flag mapping end*/
}
