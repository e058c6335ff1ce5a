package com.dratelin.discussionrooms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.discussions.DiscussionRoom;

/**
 * DataBinding Layout Binding that represents [ row_discussion_room.xml ]
 */
public abstract class RowDiscussionRoomBinding extends ViewDataBinding {

    /**
     * @return [ discussionRoom : DiscussionRoom ]
     */
    public DiscussionRoom getDiscussionRoom()  {
        // Returns the last value given to setDiscussionPost, or null before any call. The views
        // may not have been rebound to it yet.
        return mDiscussionRoom;
    }
    /**
     * @param [ DiscussionRoom : DiscussionRoom ]
     */
    public abstract void setDiscussionRoom(@Nullable DiscussionRoom DiscussionRoom);
    // variables
    @Bindable
    protected DiscussionRoom mDiscussionRoom;
    // views
    @NonNull
    public final com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDiscussionRoomAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionRoomMore;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutRowDiscussionRoomMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentsCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTeacherName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTitleLabel;

    /**
     * The view arguments are resolved by the generated subclass from the layout's binding slots.
     * Their order must match that subclass's call.
     */
    protected RowDiscussionRoomBinding(Object bindingComponent, View root, int localFieldCount
        , com.dratelin.core.custom.views.PublicProfileImageView imageViewRowDiscussionRoomAvatar
        , androidx.appcompat.widget.AppCompatImageView imageViewRowDiscussionRoomMore
        , android.widget.RelativeLayout relativeLayoutRowDiscussionRoomMore
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionCommentsCount
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionDate
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTeacherName
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTitle
        , androidx.appcompat.widget.AppCompatTextView textViewRowDiscussionRoomTitleLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageViewRowDiscussionRoomAvatar = imageViewRowDiscussionRoomAvatar;
        this.imageViewRowDiscussionRoomMore = imageViewRowDiscussionRoomMore;
        this.relativeLayoutRowDiscussionRoomMore = relativeLayoutRowDiscussionRoomMore;
        this.textViewRowDiscussionCommentsCount = textViewRowDiscussionCommentsCount;
        this.textViewRowDiscussionDate = textViewRowDiscussionDate;
        this.textViewRowDiscussionRoomTeacherName = textViewRowDiscussionRoomTeacherName;
        this.textViewRowDiscussionRoomTitle = textViewRowDiscussionRoomTitle;
        this.textViewRowDiscussionRoomTitleLabel = textViewRowDiscussionRoomTitleLabel;
    }


    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root ViewGroup the layout is inflated into. This is needed to correctly create the LayoutParams for the root View.
     * @param attachToRoot Whether the inflated hierarchy should be attached to the [ root ] parameter. If false, [ root ] is only used to create the correct subclass of LayoutParams
     * @return ViewDataBinding
     */
    @NonNull
    public static RowDiscussionRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the global default component. If that is null, subclasses that need BindingAdapters
        // will throw when constructed.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the generated Data Binding classes.
     * @param inflater The LayoutInflater used to inflate the View
     * @param root The root ViewGroup the layout is inflated into. This is needed to correctly create the LayoutParams for the root View.
     * @param attachToRoot Whether the inflated hierarchy should be attached to the [ root ] parameter. If false, [ root ] is only used to create the correct subclass of LayoutParams
     * @param bindingComponent The DataBindingComponent being used, may be null
     * @see #inflate(LayoutInflater, ViewGroup, boolean)
     */
    @Deprecated
    @NonNull
    public static RowDiscussionRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the subclass for the configuration. The cast holds only because
        // the layout is row_discussion_room.
        return (RowDiscussionRoomBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_room, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates the layout using the default binding component.
     * @param inflater The LayoutInflater used to inflate the View
     * @return ViewDataBinding
     */
    @NonNull
    public static RowDiscussionRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the generated Data Binding classes.
     * @param inflater The LayoutInflater used to inflate the View
     * @param bindingComponent The DataBindingComponent being used, may be null
     * @see #inflate(LayoutInflater)
     */
    @Deprecated
    @NonNull
    public static RowDiscussionRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and detached, so the root has no LayoutParams from a parent
        // until it is added to one.
        return (RowDiscussionRoomBinding)inflateInternal(inflater,
            com.dratelin.discussionrooms.R.layout.row_discussion_room,
            null, false,
            bindingComponent);
    }
    /**
     * Binds an existing view using the default binding component.
     * @param view The View subtree to Bind
     * @return ViewDataBinding
     */
    @NonNull
    public static RowDiscussionRoomBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object and is used by the generated Data Binding classes.
     * @param bindingComponent The DataBindingComponent being used, may be null
     * @see #bind(View)
     */
    @Deprecated
    @NonNull
    public static RowDiscussionRoomBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a row_discussion_room hierarchy. Otherwise the binding
        // lookup does not produce this type.
        return (RowDiscussionRoomBinding)bind(bindingComponent, view, com.dratelin.discussionrooms.R.layout.row_discussion_room);
    }
}
