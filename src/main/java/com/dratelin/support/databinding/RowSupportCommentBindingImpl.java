/*
 * Fills a reply row from the held SupportComment with a two-bit dirty mask: 0x1 for a new comment,
 * 0x2 for a full refresh. setComment and invalidateAll set bits under the object lock and request
 * a rebind. executeBindings later takes and clears the mask, reads the comment's three texts and
 * three flags, and applies texts and visibilities in one pass. The constructor maps the seven
 * views, clears their tags, registers itself on the root and invalidates everything so that the
 * first pass runs.
 */
package com.dratelin.support.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.support.BR;

public class RowSupportCommentBindingImpl extends RowSupportCommentBinding  {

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

    public RowSupportCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the mapped array: index 0 is the root LinearLayout, and indices 1 to 6
        // are the views in the order the superclass takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RowSupportCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The mapping tags are no longer needed once the views are found, so they are cleared.
        this.mboundView0.setTag(null);
        this.textViewRowSupportCommentName.setTag(null);
        this.textViewRowSupportCommentDate.setTag(null);
        this.textViewRowSupportCommentBody.setTag(null);
        this.linearLayoutRowSupportDownload.setTag(null);
        this.progressBarRowSupportComment.setTag(null);
        this.imageViewRowSupportCommentError.setTag(null);
        // Registers this binding on the root so a later lookup for the row view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the next pass rewrite every text and visibility, because
                // executeBindings tests 0x3.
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
        if (BR.comment == variableId) {
            setComment((com.dratelin.data.models.support.SupportComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable com.dratelin.data.models.support.SupportComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the comment is observed. Changed flags show only after setComment or
        // invalidateAll, which is why callers must rebind a reply after changing its send state.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so a setComment call during this pass
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.support.SupportComment comment = mComment;
        java.lang.String commentCreatorName = null;
        java.lang.String commentCreatedAt = null;
        java.lang.String commentBody = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                commentCreatorName = comment.getCreatorName();
                commentCreatedAt = comment.getCreatedAt();
                commentBody = comment.getBody();
            }
        }
        // The defaults are false, so with no comment set the download area, progress bar and error
        // icon are all hidden.
        boolean commentHasAttachments = false;
        boolean commentIsSending = false;
        boolean commentIsFailed = false;
        if ((dirtyFlags & 0x3L) != 0) {
            if (comment != null) {
                commentHasAttachments = comment.hasAttachments();
                commentIsSending = comment.isSending();
                commentIsFailed = comment.isFailed();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportCommentName, commentCreatorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportCommentDate, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportCommentBody, commentBody);
            // Each flag maps straight to VISIBLE or GONE. GONE also drops the view's space, so a
            // row without these states is shorter.
            this.linearLayoutRowSupportDownload.setVisibility(commentHasAttachments ? android.view.View.VISIBLE : android.view.View.GONE);
            // Sending sets isSending true and isFailed false before the request, and the reverse
            // on failure. A reply in progress therefore shows the progress bar, and a failed one
            // shows the error icon.
            this.progressBarRowSupportComment.setVisibility(commentIsSending ? android.view.View.VISIBLE : android.view.View.GONE);
            this.imageViewRowSupportCommentError.setVisibility(commentIsFailed ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
