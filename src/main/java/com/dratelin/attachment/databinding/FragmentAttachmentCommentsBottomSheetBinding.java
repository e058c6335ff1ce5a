/*
 * Gives typed access to the comments sheet layout's views and to its one variable, the click
 * handler. The static inflate and bind methods tie this binding to the
 * fragment_attachment_comments_bottom_sheet layout. They return the concrete binding for that
 * layout, whose setter stores the handler and schedules a rebind.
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
 * Abstract, so callers use the layout's fields and setter while a concrete subclass holds the
 * binding logic.
 */
public abstract class FragmentAttachmentCommentsBottomSheetBinding extends ViewDataBinding {
    /**
     * Each view field is set once in the constructor from the inflated layout and is not null
     * afterwards.
     */
    @NonNull
    public final android.widget.EditText fragmentAttachmentCommentsEtAddComment;
    @NonNull
    public final android.widget.ProgressBar fragmentAttachmentCommentsProgressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentAttachmentCommentsRecyclerView;
    @NonNull
    public final android.widget.RelativeLayout fragmentAttachmentCommentsRlSubmitAddComment;
    @NonNull
    public final com.google.android.material.textview.MaterialTextView fragmentAttachmentCommentsTxtViewCommentCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewBottomSheetClose;

    /**
     * Null until setAttachmentCommentsHandler is called, and the concrete binding ignores clicks
     * while it is null.
     */
    @Bindable
    protected com.dratelin.attachment.comments.AttachmentCommentsHandler mAttachmentCommentsHandler;

    /**
     * Stores the views the subclass took from the inflated layout. _localFieldCount is passed on
     * to ViewDataBinding unchanged.
     */
    protected FragmentAttachmentCommentsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText fragmentAttachmentCommentsEtAddComment
        , android.widget.ProgressBar fragmentAttachmentCommentsProgressBar
        , androidx.recyclerview.widget.RecyclerView fragmentAttachmentCommentsRecyclerView
        , android.widget.RelativeLayout fragmentAttachmentCommentsRlSubmitAddComment
        , com.google.android.material.textview.MaterialTextView fragmentAttachmentCommentsTxtViewCommentCount
        , androidx.appcompat.widget.AppCompatImageView imageViewBottomSheetClose
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentAttachmentCommentsEtAddComment = fragmentAttachmentCommentsEtAddComment;
        this.fragmentAttachmentCommentsProgressBar = fragmentAttachmentCommentsProgressBar;
        this.fragmentAttachmentCommentsRecyclerView = fragmentAttachmentCommentsRecyclerView;
        this.fragmentAttachmentCommentsRlSubmitAddComment = fragmentAttachmentCommentsRlSubmitAddComment;
        this.fragmentAttachmentCommentsTxtViewCommentCount = fragmentAttachmentCommentsTxtViewCommentCount;
        this.imageViewBottomSheetClose = imageViewBottomSheetClose;
    }

    /**
     * The concrete binding implements this: it stores the handler, marks it dirty and requests a
     * rebind.
     */
    public abstract void setAttachmentCommentsHandler(@Nullable com.dratelin.attachment.comments.AttachmentCommentsHandler attachmentCommentsHandler);

    @Nullable
    public com.dratelin.attachment.comments.AttachmentCommentsHandler getAttachmentCommentsHandler() {
        return mAttachmentCommentsHandler;
    }

    /**
     * Uses the default binding component. The four-argument form is deprecated in favour of this
     * one.
     */
    @NonNull
    public static FragmentAttachmentCommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAttachmentCommentsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root. It attaches
        // the view to root only when attachToRoot is true.
        return ViewDataBinding.<FragmentAttachmentCommentsBottomSheetBinding>inflateInternal(inflater, com.dratelin.attachment.R.layout.fragment_attachment_comments_bottom_sheet, root, attachToRoot, component);
    }

    /**
     * Binds a view that was already inflated from this layout.
     */
    @NonNull
    public static FragmentAttachmentCommentsBottomSheetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAttachmentCommentsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this binding's concrete class.
        return (FragmentAttachmentCommentsBottomSheetBinding) bind(component, view, com.dratelin.attachment.R.layout.fragment_attachment_comments_bottom_sheet);
    }
}
