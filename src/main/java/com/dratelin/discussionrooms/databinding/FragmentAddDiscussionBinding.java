/*
 * Gives typed references to every view of the fragment_add_discussion layout and holds the one
 * bindable input, a RoomDetails. Callers get an instance from the static inflate or bind
 * factories. These pass this layout's resource id to ViewDataBinding and cast the result back to
 * this type; the data binding runtime supplies the concrete subclass. That subclass implements
 * setRoomDetails to store the value and schedule a rebind, while getRoomDetails only reads the
 * protected field. View fields are final and assigned once in the constructor, so a caller can
 * keep them for the whole life of the binding.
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
 * DataBinding Layout Binding that represents [ fragment_add_discussion.xml ]
 */
public abstract class FragmentAddDiscussionBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.button.MaterialButton buttonFragmentAddDiscussionRoomCreate;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomInstructions;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomLectures;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomStudents;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText editTextFragmentDiscussionRoomTitle;
    @NonNull
    public final com.dratelin.core.custom.views.ErrorView errorViewFragmentAddDiscussionRoom;
    @NonNull
    public final android.widget.LinearLayout linearLayoutFragmentAddDiscussionRoomParent;
    @NonNull
    public final android.widget.ProgressBar progressBarFragmentAddDiscussionRoom;
    @NonNull
    public final android.widget.ProgressBar progressBarFragmentAddDiscussionRoomCreate;
    @NonNull
    public final android.widget.Switch switchFragmentAddDiscussionRoomHideComments;

    @Bindable
    protected com.dratelin.data.models.discussions.RoomDetails mRoomDetails;

    /**
     * The method is abstract so the concrete binding decides which views to refresh. The
     * implementation shown stores the value, marks it dirty and requests a rebind. Null is
     * accepted.
     */
    public abstract void setRoomDetails(@Nullable com.dratelin.data.models.discussions.RoomDetails RoomDetails);

    @Nullable
    public com.dratelin.data.models.discussions.RoomDetails getRoomDetails() {
        return mRoomDetails;
    }

    /**
     * localFieldCount is the number of observable fields the binding listens to, and the subclass
     * passes 0. The views arrive in this parameter order, which is not the order of the subclass's
     * slot array.
     */
    protected FragmentAddDiscussionBinding(Object bindingComponent, View root, int localFieldCount
        , com.google.android.material.button.MaterialButton buttonFragmentAddDiscussionRoomCreate
        , com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomInstructions
        , com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomLectures
        , com.google.android.material.textfield.TextInputEditText editTextFragmentAddDiscussionRoomStudents
        , com.google.android.material.textfield.TextInputEditText editTextFragmentDiscussionRoomTitle
        , com.dratelin.core.custom.views.ErrorView errorViewFragmentAddDiscussionRoom
        , android.widget.LinearLayout linearLayoutFragmentAddDiscussionRoomParent
        , android.widget.ProgressBar progressBarFragmentAddDiscussionRoom
        , android.widget.ProgressBar progressBarFragmentAddDiscussionRoomCreate
        , android.widget.Switch switchFragmentAddDiscussionRoomHideComments
    ) {
        // Hands the component and root to ViewDataBinding, which owns rebind scheduling for all
        // subclasses.
        super(bindingComponent, root, localFieldCount);
        this.buttonFragmentAddDiscussionRoomCreate = buttonFragmentAddDiscussionRoomCreate;
        this.editTextFragmentAddDiscussionRoomInstructions = editTextFragmentAddDiscussionRoomInstructions;
        this.editTextFragmentAddDiscussionRoomLectures = editTextFragmentAddDiscussionRoomLectures;
        this.editTextFragmentAddDiscussionRoomStudents = editTextFragmentAddDiscussionRoomStudents;
        this.editTextFragmentDiscussionRoomTitle = editTextFragmentDiscussionRoomTitle;
        this.errorViewFragmentAddDiscussionRoom = errorViewFragmentAddDiscussionRoom;
        this.linearLayoutFragmentAddDiscussionRoomParent = linearLayoutFragmentAddDiscussionRoomParent;
        this.progressBarFragmentAddDiscussionRoom = progressBarFragmentAddDiscussionRoom;
        this.progressBarFragmentAddDiscussionRoomCreate = progressBarFragmentAddDiscussionRoomCreate;
        this.switchFragmentAddDiscussionRoomHideComments = switchFragmentAddDiscussionRoomHideComments;
    }

    /**
     * Uses the default DataBindingComponent registered through DataBindingUtil, which may be null.
     * With attachToRoot false, the parent only supplies layout parameters and the view is not
     * added to it.
     */
    @NonNull
    public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal is given this layout's own resource id.
        return (FragmentAddDiscussionBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.fragment_add_discussion, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent, so the root view gets no layout parameters until it is added to a
     * container.
     */
    @NonNull
    public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDiscussionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentAddDiscussionBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.fragment_add_discussion, null, false, bindingComponent);
    }

    /**
     * Binds a view tree that is already inflated. The view must be the root of this layout,
     * otherwise ViewDataBinding.bind rejects it.
     */
    @NonNull
    public static FragmentAddDiscussionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAddDiscussionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentAddDiscussionBinding)bind(bindingComponent, view, com.dratelin.discussionrooms.R.layout.fragment_add_discussion);
    }
}
