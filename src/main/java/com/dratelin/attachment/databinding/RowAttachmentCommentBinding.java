/*
 * Gives typed access to a comment row's error icon and its date, name and text views, and to the
 * row's comment variable. inflate and bind tie this binding to the row_attachment_comment layout.
 * The concrete binding fills the views from the comment when it rebinds.
 */
package com.dratelin.attachment.databinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
/**
 * Holds the views and the comment, and leaves setComment to the concrete binding.
 */
public abstract class RowAttachmentCommentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowAttachmentCommentError;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentText;

    /**
     * Null until setComment is called. A null comment leaves every text empty and hides the error
     * icon.
     */
    @Bindable
    protected com.dratelin.data.models.attachment.AttachmentComment mComment;

    /**
     * Stores the four views the subclass took from the inflated row.
     */
    protected RowAttachmentCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView imageViewRowAttachmentCommentError
        , androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentDate
        , androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentName
        , androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentCommentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewRowAttachmentCommentError = imageViewRowAttachmentCommentError;
        this.textViewRowAttachmentCommentDate = textViewRowAttachmentCommentDate;
        this.textViewRowAttachmentCommentName = textViewRowAttachmentCommentName;
        this.textViewRowAttachmentCommentText = textViewRowAttachmentCommentText;
    }

    /**
     * The concrete binding implements this: it stores the comment, marks it dirty and requests a
     * rebind.
     */
    public abstract void setComment(@Nullable com.dratelin.data.models.attachment.AttachmentComment comment);

    @Nullable
    public com.dratelin.data.models.attachment.AttachmentComment getComment() {
        return mComment;
    }

    @NonNull
    public static RowAttachmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // For list rows attachToRoot is normally false, because the list adds the row itself.
        return ViewDataBinding.<RowAttachmentCommentBinding>inflateInternal(inflater, com.dratelin.attachment.R.layout.row_attachment_comment, root, attachToRoot, component);
    }

    @NonNull
    public static RowAttachmentCommentBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from row_attachment_comment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentCommentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding's concrete class.
        return (RowAttachmentCommentBinding) bind(component, view, com.dratelin.attachment.R.layout.row_attachment_comment);
    }
}
