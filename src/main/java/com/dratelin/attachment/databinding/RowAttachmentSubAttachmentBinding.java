/*
 * Describes the row_attachment_sub_attachment layout to callers: one public title text view plus
 * one bindable SubAttachment, with the setter left to a concrete subclass that schedules the view
 * refresh. Instances come either from inflating the layout or from wrapping a view that was
 * already inflated. Both routes go through ViewDataBinding with the default binding component.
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
public abstract class RowAttachmentSubAttachmentBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentSubAttachmentTitle;

    /**
     * Last value handed to setSubAttachment. The subclass reads it when refreshing the title, and
     * getSubAttachment returns it as stored.
     */
    @Bindable
    protected com.dratelin.data.models.digitallibrary.SubAttachment mSubAttachment;

    /**
     * The title view arrives already found in the inflated tree, so this constructor only keeps
     * the reference.
     */
    protected RowAttachmentSubAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentSubAttachmentTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewRowAttachmentSubAttachmentTitle = textViewRowAttachmentSubAttachmentTitle;
    }

    public abstract void setSubAttachment(@Nullable com.dratelin.data.models.digitallibrary.SubAttachment subAttachment);

    @Nullable
    public com.dratelin.data.models.digitallibrary.SubAttachment getSubAttachment() {
        return mSubAttachment;
    }

    /**
     * Inflates the layout with the default binding component. When attachToRoot is false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static RowAttachmentSubAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentSubAttachmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowAttachmentSubAttachmentBinding>inflateInternal(inflater, com.dratelin.attachment.R.layout.row_attachment_sub_attachment, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from row_attachment_sub_attachment instead of inflating a new
     * one.
     */
    @NonNull
    public static RowAttachmentSubAttachmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentSubAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowAttachmentSubAttachmentBinding) bind(component, view, com.dratelin.attachment.R.layout.row_attachment_sub_attachment);
    }
}
