/*
 * Holds the single checkbox of the row_discussion_multi_selection layout and the Selectable it
 * shows. The static inflate and bind factories pass this layout's resource id to ViewDataBinding
 * and cast the result. The concrete subclass implements setSelectable to store the value and
 * schedule a rebind. That rebind sets the checkbox's checked state and its text.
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
 * DataBinding Layout Binding that represents [ row_discussion_multi_selection.xml ]
 */
public abstract class RowDiscussionMultiSelectionBinding extends ViewDataBinding {

    /**
     * On each rebind this checkbox gets both the Selectable's title as its text and its selected
     * flag as its checked state.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkBoxRowDiscussionMultiSelection;

    @Bindable
    protected com.dratelin.data.models.selection.Selectable mSelectable;

    /**
     * A null Selectable unchecks the box and passes null as its text at the next rebind.
     */
    public abstract void setSelectable(@Nullable com.dratelin.data.models.selection.Selectable Selectable);

    /**
     * Returns the stored object. When the user ticks the box, the binding shown does not write the
     * new state back, so code that tracks selection must update the Selectable itself.
     */
    @Nullable
    public com.dratelin.data.models.selection.Selectable getSelectable() {
        return mSelectable;
    }

    protected RowDiscussionMultiSelectionBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatCheckBox checkBoxRowDiscussionMultiSelection
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBoxRowDiscussionMultiSelection = checkBoxRowDiscussionMultiSelection;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters.
     */
    @NonNull
    public static RowDiscussionMultiSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionMultiSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (RowDiscussionMultiSelectionBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_multi_selection, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowDiscussionMultiSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionMultiSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (RowDiscussionMultiSelectionBinding)inflateInternal(inflater, com.dratelin.discussionrooms.R.layout.row_discussion_multi_selection, null, false, bindingComponent);
    }

    /**
     * The view must be the root of a row_discussion_multi_selection inflation.
     */
    @NonNull
    public static RowDiscussionMultiSelectionBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RowDiscussionMultiSelectionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (RowDiscussionMultiSelectionBinding)bind(bindingComponent, view, com.dratelin.discussionrooms.R.layout.row_discussion_multi_selection);
    }
}
