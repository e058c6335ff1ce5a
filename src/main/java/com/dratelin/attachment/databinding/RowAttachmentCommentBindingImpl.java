/*
 * Fills a comment row from its AttachmentComment: the name, the text, a date or a sending label,
 * and an error icon shown only for a refused comment. setComment sets bit 0 of the dirty flags and
 * invalidateAll sets bit 1. executeBindings takes and clears the flags under the lock, and it
 * rewrites all four views when either bit is set.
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

public class RowAttachmentCommentBindingImpl extends RowAttachmentCommentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is mapped by id alone; every view is reached through its slot in the bindings
        // array.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowAttachmentCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 5 slots: the root row and the four views, in the order the constructor casts
        // them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowAttachmentCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageViewRowAttachmentCommentError.setTag(null);
        this.textViewRowAttachmentCommentDate.setTag(null);
        this.textViewRowAttachmentCommentName.setTag(null);
        this.textViewRowAttachmentCommentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false and leaves the binding unchanged.
        if (BR.comment == variableId) {
            setComment((com.dratelin.data.models.attachment.AttachmentComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setComment(@Nullable com.dratelin.data.models.attachment.AttachmentComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The comment is not observed. A change to isSending or isFailed shows only after
        // setComment or invalidateAll rebinds the row.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.attachment.AttachmentComment comment = mComment;
        String commentFullName = null;
        String commentText = null;
        String commentCreated = null;
        // These defaults apply when the comment is null: empty texts and a hidden error icon.
        int commentErrorVisibility = View.GONE;
        if ((dirtyFlags & 0x3L) != 0) {
                if (comment != null) {
                    commentFullName = comment.getFullName();
                    commentText = comment.getComment();
                    // While a comment is sending, the date view shows the sending label instead of
                    // the creation date. A freshly typed comment with isSending true shows the
                    // label until send finishes and the row is bound again.
                    commentCreated = comment.isSending() ? getRoot().getContext().getString(R.string.label_row_attachment_comment_sending) : comment.getCreated();
                    // GONE rather than INVISIBLE, so a row without an error takes no space for the
                    // icon.
                    commentErrorVisibility = comment.isFailed() ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textViewRowAttachmentCommentName, commentFullName);
            TextViewBindingAdapter.setText(this.textViewRowAttachmentCommentText, commentText);
            TextViewBindingAdapter.setText(this.textViewRowAttachmentCommentDate, commentCreated);
            this.imageViewRowAttachmentCommentError.setVisibility(commentErrorVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
