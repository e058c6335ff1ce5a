/*
 * Fills a comment row from a DiscussionComment: the name, date and content text, an avatar image
 * URL and user id, and the visibility of a progress bar and a retry label. The constructor maps
 * eight view slots and casts seven of them into the base fields. It then requires a
 * DataBindingComponent, because the avatar URL is set through the BindingAdapters instance reached
 * via mBindingComponent. setComment marks bit 0 dirty and requests a rebind. executeBindings takes
 * and clears the flags, reads every getter once if either bit is set, and writes all the views
 * together.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.discussionrooms.BR;
import com.dratelin.discussionrooms.R;

public class RowDiscussionCommentBindingImpl extends RowDiscussionCommentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the more icon has an id entry, at slot 7. Slots 0 to 6 are the root and the six
        // views whose tags the constructor clears.
        sViewsWithIds.put(R.id.image_view_row_discussion_comment_more, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowDiscussionCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 8 slots, covering indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RowDiscussionCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: avatar 1, more icon 7, progress bar 5, content 4, date 3, name 2, retry
        // label 6.
        super(bindingComponent, root, 0
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // Without a component that provides BindingAdapters, construction fails here. Otherwise
        // the first rebind would dereference a missing component in getBindingAdapters.
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        this.imageViewRowDiscussionCommentAvatar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBarRowDiscussionComment.setTag(null);
        this.textViewRowDiscussionCommentContent.setTag(null);
        this.textViewRowDiscussionCommentDate.setTag(null);
        this.textViewRowDiscussionCommentName.setTag(null);
        this.textViewRowDiscussionCommentRetry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 alone is enough, because executeBindings tests 0x3.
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
        // Only BR.comment is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (BR.comment == variableId) {
            setComment((com.dratelin.data.models.discussions.DiscussionComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setComment(@Nullable com.dratelin.data.models.discussions.DiscussionComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            // ORing bit 0 keeps any pending bit set by invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.comment);
        // The rebind is scheduled, not immediate. A recycled row must call executePendingBindings
        // if it has to show the new comment before it is drawn.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so nothing is observed and nothing calls this.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so a setComment that overlaps this
            // pass leaves its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.discussions.DiscussionComment comment = mComment;
        java.lang.String commentFirstName = null;
        java.lang.String commentCreatedAt = null;
        java.lang.String commentPostContent = null;
        java.lang.String commentProfileImage = null;
        java.lang.String commentCreatorId = null;
        // These defaults stand for a null comment: all strings null and both flags false.
        boolean commentIsSent = false;
        boolean commentIsRetrying = false;
        int commentIsSentViewVISIBLEViewGONE = 0;
        int commentIsRetryingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (comment != null) {
                    commentFirstName = comment.getFirstName();
                    commentCreatedAt = comment.getCreatedAt();
                    commentPostContent = comment.getPostContent();
                    commentProfileImage = comment.getProfileImage();
                    commentCreatorId = comment.getCreatorId();
                    commentIsSent = comment.isSent();
                    commentIsRetrying = comment.isRetrying();
                }
                // 0 is View.VISIBLE and 8 is View.GONE. For example, isRetrying true gives 0 and
                // shows the retry label, while false gives 8 and removes it from layout. isSent
                // drives the progress bar the same way.
                commentIsSentViewVISIBLEViewGONE = ((commentIsSent) ? (0) : (8));
                commentIsRetryingViewVISIBLEViewGONE = ((commentIsRetrying) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar URL goes through the component's setCircleImageUrl, and the creator id is
            // set on the same view right after. For a null comment both receive null.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDiscussionCommentAvatar, commentProfileImage);
            this.imageViewRowDiscussionCommentAvatar.setUserId(commentCreatorId);
            this.progressBarRowDiscussionComment.setVisibility(commentIsSentViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionCommentContent, commentPostContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionCommentDate, commentCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionCommentName, commentFirstName);
            this.textViewRowDiscussionCommentRetry.setVisibility(commentIsRetryingViewVISIBLEViewGONE);
        }
    }
    /**
     * Every bit is set at construction. The constructor's invalidateAll narrows this to 0x2, and
     * each pass resets it to 0.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): comment
        flag 1 (0x2L): null
    flag mapping end*/
}
