/*
 * Connects the comments sheet's close icon and submit row to the handler. The constructor maps the
 * layout's views into an array, wraps the two clicks in numbered callbacks, and schedules a first
 * rebind that sets both listeners. executeBindings takes and clears the dirty flags under the
 * lock. The handler is read when a click arrives, so setting or replacing it needs no rebind to
 * take effect.
 */
package com.dratelin.attachment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.attachment.BR;
import com.dratelin.attachment.R;

public class FragmentAttachmentCommentsBottomSheetBindingImpl extends FragmentAttachmentCommentsBottomSheetBinding implements com.dratelin.attachment.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expression get slots 3 to 6 in the bindings array.
        // Slots 0 to 2 hold the root, the close icon and the submit row.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_attachment_comments_et_add_comment, 3);
        sViewsWithIds.put(R.id.fragment_attachment_comments_progress_bar, 4);
        sViewsWithIds.put(R.id.fragment_attachment_comments_recycler_view, 5);
        sViewsWithIds.put(R.id.fragment_attachment_comments_txt_view_comment_count, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAttachmentCommentsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAttachmentCommentsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragmentAttachmentCommentsRlSubmitAddComment.setTag(null);
        this.imageViewBottomSheetClose.setTag(null);
        setRootTag(root);
        // The numbers 1 and 2 are the source ids that _internalCallbackOnClick uses to tell the
        // close icon from the submit row.
        mCallback1 = new com.dratelin.attachment.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dratelin.attachment.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so a full rebind replaces any pending handler
                // flag.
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
        // Any other variable id returns false, which tells the caller that the variable does not
        // belong to this layout.
        if (BR.attachmentCommentsHandler == variableId) {
            setAttachmentCommentsHandler((com.dratelin.attachment.comments.AttachmentCommentsHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachmentCommentsHandler(@Nullable com.dratelin.attachment.comments.AttachmentCommentsHandler AttachmentCommentsHandler) {
        this.mAttachmentCommentsHandler = AttachmentCommentsHandler;
        synchronized(this) {
            // Only bit 0 is set. executeBindings acts on bit 1 alone, so a new handler leaves the
            // listeners as they are; they read the handler at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachmentCommentsHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change inside the handler never triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together under the lock. A change made while binding
            // runs therefore sets fresh flags and requests its own rebind instead of being lost.
            mDirtyFlags = 0;
        }
        com.dratelin.attachment.comments.AttachmentCommentsHandler attachmentCommentsHandler = mAttachmentCommentsHandler;
        // The listeners are set only on a full rebind, that is, after construction or
        // invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageViewBottomSheetClose.setOnClickListener(mCallback1);
            this.fragmentAttachmentCommentsRlSubmitAddComment.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dratelin.attachment.comments.AttachmentCommentsHandler attachmentCommentsHandler = mAttachmentCommentsHandler;
        // Clicks before a handler is set, or after it is set to null, do nothing.
        if (attachmentCommentsHandler != null) {
            if (sourceId == 1) {
                attachmentCommentsHandler.onCloseClicked(callbackArg_0);
            } else {
                attachmentCommentsHandler.onSubmitAddCommentClicked(callbackArg_0);
            }
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachmentCommentsHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
