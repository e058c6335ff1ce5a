/*
 * Binds one reply row. It holds three texts for the author, date and body, a download area, a
 * progress bar and an error icon. It also holds one bindable SupportComment kept in mComment.
 * Every static inflate and bind method ends in ViewDataBinding's inflateInternal or bind with the
 * row_support_comment layout. Setting a reply through setComment schedules a refresh, in which the
 * subclass fills the texts and shows or hides the three other views from the reply's own flags.
 */
package com.dratelin.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Layout Binding that represents [ row_support_comment.xml ]
 */
public abstract class RowSupportCommentBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentBody;
    /**
     * Shown only when the bound reply reports attachments; it is hidden otherwise, including when
     * no reply is set.
     */
    @NonNull
    public final android.widget.LinearLayout linearLayoutRowSupportDownload;
    /**
     * Visible only while the bound reply reports it is being sent.
     */
    @NonNull
    public final android.widget.ProgressBar progressBarRowSupportComment;
    /**
     * Visible only when the bound reply reports its sending failed.
     */
    @NonNull
    public final android.widget.ImageView imageViewRowSupportCommentError;

    /**
     * Written only by the subclass setter. It may be null, which hides the three flag-driven
     * views.
     */
    @Bindable
    protected com.dratelin.data.models.support.SupportComment mComment;

    /**
     * Implementations store the reply and request a rebind. The row changes on the next binding
     * pass, so a caller that mutates a reply's flags must set it again to see them.
     */
    public abstract void setComment(@Nullable com.dratelin.data.models.support.SupportComment Comment);

    @Nullable
    public com.dratelin.data.models.support.SupportComment getComment() {
        return mComment;
    }

    /**
     * The six views are passed in already located; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected RowSupportCommentBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentName
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentDate
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportCommentBody
        , android.widget.LinearLayout linearLayoutRowSupportDownload
        , android.widget.ProgressBar progressBarRowSupportComment
        , android.widget.ImageView imageViewRowSupportCommentError
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textViewRowSupportCommentName = textViewRowSupportCommentName;
        this.textViewRowSupportCommentDate = textViewRowSupportCommentDate;
        this.textViewRowSupportCommentBody = textViewRowSupportCommentBody;
        this.linearLayoutRowSupportDownload = linearLayoutRowSupportDownload;
        this.progressBarRowSupportComment = progressBarRowSupportComment;
        this.imageViewRowSupportCommentError = imageViewRowSupportCommentError;
    }

    /**
     * Inflates row_support_comment with the default component. With attachToRoot false, the parent
     * only supplies layout parameters.
     */
    @NonNull
    public static RowSupportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowSupportCommentBinding)inflateInternal(inflater, com.dratelin.support.R.layout.row_support_comment, root, attachToRoot, bindingComponent);
    }

    /**
     * With no parent, the root gets no container layout parameters and stays detached.
     */
    @NonNull
    public static RowSupportCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowSupportCommentBinding)inflateInternal(inflater, com.dratelin.support.R.layout.row_support_comment, null, false, bindingComponent);
    }

    /**
     * Wraps an existing view inflated from row_support_comment, using the default binding
     * component.
     */
    @NonNull
    public static RowSupportCommentBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowSupportCommentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowSupportCommentBinding)bind(bindingComponent, view, com.dratelin.support.R.layout.row_support_comment);
    }
}
