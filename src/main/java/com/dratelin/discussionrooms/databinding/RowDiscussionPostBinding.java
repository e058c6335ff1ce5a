/*
 * Exposes the views of the row_discussion_post layout and holds three bindable inputs: a
 * DiscussionPost, a user image URL string and a Prefs object. Each input has a protected @Bindable
 * field, a public getter that returns that field, and an abstract setter that the concrete
 * subclass implements. Instances come from the static inflate and bind factories, which hand this
 * layout's resource id to ViewDataBinding and cast the result. The view fields are final and fixed
 * at construction; only the three inputs change over the binding's life.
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
 * DataBinding Layout Binding that represents [ row_discussion_post.xml ]
 */
public abstract class RowDiscussionPostBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView comment;
    @NonNull
    public final android.widget.LinearLayout commentLayout;
    @NonNull
    public final com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDigitalLibraryAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionPostApproved;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionPostMore;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutRowDiscussionPostMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDigitalLibraryDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDigitalLibraryUsername;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionPostApproved;
    @NonNull
    public final android.webkit.WebView webViewPostContent;

    @Bindable
    protected com.dratelin.data.models.discussions.DiscussionPost mDiscussionPost;

    /**
     * The method is abstract so the concrete binding decides which views this value refreshes. The
     * annotation allows null.
     */
    public abstract void setDiscussionPost(@Nullable com.dratelin.data.models.discussions.DiscussionPost DiscussionPost);

    @Nullable
    public com.dratelin.data.models.discussions.DiscussionPost getDiscussionPost() {
        // Returns the stored field only, which is null until setDiscussionPost has run.
        return mDiscussionPost;
    }

    /**
     * This is a plain String, so showing a different URL means calling setUserImageUrl again.
     */
    @Bindable
    protected java.lang.String mUserImageUrl;

    /**
     * The annotation allows null. What a null URL does to the views depends on the concrete
     * subclass.
     */
    public abstract void setUserImageUrl(@Nullable java.lang.String UserImageUrl);

    @Nullable
    public java.lang.String getUserImageUrl() {
        return mUserImageUrl;
    }

    /**
     * Holds the Prefs object by reference, exactly as it was given to setPref.
     */
    @Bindable
    protected com.dratelin.data.prefs.Prefs mPref;

    /**
     * The method is abstract; the annotation allows null.
     */
    public abstract void setPref(@Nullable com.dratelin.data.prefs.Prefs Pref);

    @Nullable
    public com.dratelin.data.prefs.Prefs getPref() {
        return mPref;
    }

    /**
     * The views arrive in this parameter order. The subclass maps each one from its own slot
     * index.
     */
    protected RowDiscussionPostBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView comment
        , android.widget.LinearLayout commentLayout
        , com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDigitalLibraryAvatar
        , androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionPostApproved
        , androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionPostMore
        , android.widget.RelativeLayout relativeLayoutRowDiscussionPostMore
        , androidx.appcompat.widget.AppCompatTextView textViewRowDigitalLibraryDate
        , androidx.appcompat.widget.AppCompatTextView textViewRowDigitalLibraryUsername
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionPostApproved
        , android.webkit.WebView webViewPostContent
    ) {
        // Hands the component and root to ViewDataBinding, which schedules rebinds for this row.
        super(bindingComponent, root, localFieldCount);
        this.comment = comment;
        this.commentLayout = commentLayout;
        this.imageViewRowDigitalLibraryAvatar = imageViewRowDigitalLibraryAvatar;
        this.imageViewRowDiscussionPostApproved = imageViewRowDiscussionPostApproved;
        this.imageViewRowDiscussionPostMore = imageViewRowDiscussionPostMore;
        this.relativeLayoutRowDiscussionPostMore = relativeLayoutRowDiscussionPostMore;
        this.textViewRowDigitalLibraryDate = textViewRowDigitalLibraryDate;
        this.textViewRowDigitalLibraryUsername = textViewRowDigitalLibraryUsername;
        this.textViewRowDiscussionPostApproved = textViewRowDiscussionPostApproved;
        this.webViewPostContent = webViewPostContent;
    }

    /**
     * For a row created under a parent, pass attachToRoot false so the row takes the parent's
     * layout parameters without being added to it.
     */
    @NonNull
    public static RowDiscussionPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowDiscussionPostBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_post, root, attachToRoot, bindingComponent);
    }

    /**
     * Without a parent, the root has no layout parameters until a container adds it.
     */
    @NonNull
    public static RowDiscussionPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowDiscussionPostBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_post, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a row_discussion_post inflation, otherwise ViewDataBinding.bind
     * rejects it.
     */
    @NonNull
    public static RowDiscussionPostBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionPostBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowDiscussionPostBinding)bind(bindingComponent, view, com.dratelin.discussionrooms.R.layout.row_discussion_post);
    }
}
