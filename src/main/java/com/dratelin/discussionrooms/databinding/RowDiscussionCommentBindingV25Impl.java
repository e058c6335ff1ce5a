/*
 * Serves the v25 resource variant of the comment row, with construction and binding that are the
 * same as the default row's.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The binding of layout-v25/row_discussion_comment.xml, whose views and bindings are those of the
 * default layout.
 */
public class RowDiscussionCommentBindingV25Impl extends RowDiscussionCommentBindingImpl  {

    /**
     * Delegates entirely to the default constructor, so the view slots, adapter check and
     * rebinding stay the same.
     */
    public RowDiscussionCommentBindingV25Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
