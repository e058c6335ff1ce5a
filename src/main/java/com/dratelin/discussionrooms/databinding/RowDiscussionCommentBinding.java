/*
 * Exposes the views of the row_discussion_comment layout as final fields and holds the
 * DiscussionComment the row displays. Instances come from the static inflate and bind factories,
 * which pass this layout's resource id to ViewDataBinding and cast the result. The concrete
 * subclass supplies the views and implements setComment to store the comment and schedule a
 * rebind. getComment returns whatever was last stored, so code holding a row's binding can read
 * its comment back.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Layout Binding that represents [ row_discussion_comment.xml ]
 */
public abstract class RowDiscussionCommentBinding extends ViewDataBinding {

    /**
     * The concrete binding gives this view the avatar URL and the creator id on each rebind.
     */
    @NonNull
    public final com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDiscussionCommentAvatar;
    /**
     * No value is bound to this view, so any listener or state on it is set by code that uses the
     * binding.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionCommentMore;
    /**
     * Its visibility follows the comment's isSent flag on each rebind.
     */
    @NonNull
    public final android.widget.ProgressBar progressBarRowDiscussionComment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentContent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentName;
    /**
     * Its visibility follows the comment's isRetrying flag on each rebind.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentRetry;

    @Bindable
    protected com.dratelin.data.models.discussions.DiscussionComment mComment;

    /**
     * Null is accepted. The subclass then passes null to the three text views and hides the
     * progress bar and the retry label.
     */
    public abstract void setComment(@Nullable com.dratelin.data.models.discussions.DiscussionComment Comment);

    @Nullable
    public com.dratelin.data.models.discussions.DiscussionComment getComment() {
        return mComment;
    }

    /**
     * The views arrive in this parameter order. The subclass maps each one from its own slot
     * index.
     */
    protected RowDiscussionCommentBinding(Object bindingComponent, View root, int localFieldCount
        , com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDiscussionCommentAvatar
        , androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionCommentMore
        , android.widget.ProgressBar progressBarRowDiscussionComment
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentContent
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentDate
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentName
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentRetry
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewRowDiscussionCommentAvatar = imageViewRowDiscussionCommentAvatar;
        this.imageViewRowDiscussionCommentMore = imageViewRowDiscussionCommentMore;
        this.progressBarRowDiscussionComment = progressBarRowDiscussionComment;
        this.textViewRowDiscussionCommentContent = textViewRowDiscussionCommentContent;
        this.textViewRowDiscussionCommentDate = textViewRowDiscussionCommentDate;
        this.textViewRowDiscussionCommentName = textViewRowDiscussionCommentName;
        this.textViewRowDiscussionCommentRetry = textViewRowDiscussionCommentRetry;
    }

    /**
     * For a row created under a parent, pass that parent with attachToRoot false. The row then
     * gets the parent's layout parameters without being added to it.
     */
    @NonNull
    public static RowDiscussionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowDiscussionCommentBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_comment, root, attachToRoot, bindingComponent);
    }

    /**
     * Without a parent, the row's root has no layout parameters until a container adds it.
     */
    @NonNull
    public static RowDiscussionCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowDiscussionCommentBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_comment, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a row_discussion_comment inflation.
     */
    @NonNull
    public static RowDiscussionCommentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowDiscussionCommentBinding)bind(bindingComponent, view, com.dratelin.discussionrooms.R.layout.row_discussion_comment);
    }
}
