/*
 * Fills a trash row from two variables. Each setter sets its own dirty bit, 0x1 for trash and 0x2
 * for user, while 0x4 marks a full invalidation; executeBindings takes and clears the bits under
 * the lock and, when the 0x7 mask matches, rewrites all three views, so a change to either
 * variable refreshes the whole row.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mailbox.BR;

public class TrashListRowItemBindingImpl extends TrashListRowItemBinding {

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
    private final android.view.ViewGroup mboundView0;

    public TrashListRowItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root at 0, then sender, title and date at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TrashListRowItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.trashSender.setTag(null);
        this.trashTitle.setTag(null);
        this.trashDate.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, so the first pass writes the views before either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // Trash and user ids are checked in turn; an unknown id sets nothing and returns false.
        if (BR.trash == variableId) {
            setTrash((com.dratelin.data.models.mailbox.Trash) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTrash(@Nullable com.dratelin.data.models.mailbox.Trash Trash) {
        this.mTrash = Trash;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.trash);
        super.requestRebind();
    }

    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            // A new user also rewrites title and date, since all three views share the single 0x7
            // check.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither Trash nor User is observed, so edits inside them never rebind the row; the
        // setter must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits together under the lock keeps a setter that runs during
            // this pass from being lost.
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.mailbox.Trash trash = mTrash;
        com.dratelin.data.models.user.User user = mUser;
        java.lang.String trashSenderText = null;
        // Example: user id "u1" with trash senderId "u1" shows the user's fullName; senderId "u2",
        // a null user or a null user id shows trash.senderName. Without a trash item the user is
        // ignored and every text is null.
        if (trash != null) {
            // read trash.senderId == user.id ? user.fullName : trash.senderName
            trashSenderText = (user != null && user.getId() != null && user.getId().equals(trash.getSenderId())) ? user.getFullName() : trash.getSenderName();
        }
        java.lang.String trashTitleText = null;
        if (trash != null) {
            // read trash.title
            trashTitleText = trash.getTitle();
        }
        java.lang.String trashDateText = null;
        if (trash != null) {
            // read trash.created
            trashDateText = trash.getCreated();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trashSender, trashSenderText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trashTitle, trashTitleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trashDate, trashDateText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
