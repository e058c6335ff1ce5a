/*
 * Exposes the row_attachment_sub_video layout as a typed binding: a public title text view and a
 * bindable SubAttachment whose setter a subclass supplies. Callers either inflate the layout or
 * attach to an existing view. Either way, ViewDataBinding does the work with the default binding
 * component.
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
public abstract class RowAttachmentSubVideoBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentSubVideoTitle;

    /**
     * Holds whatever setSubAttachment last received. getSubAttachment returns it and the subclass
     * reads it on each refresh.
     */
    @Bindable
    protected com.dratelin.data.models.digitallibrary.SubAttachment mSubAttachment;

    /**
     * Receives the title view already located in the inflated tree.
     */
    protected RowAttachmentSubVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewRowAttachmentSubVideoTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewRowAttachmentSubVideoTitle = textViewRowAttachmentSubVideoTitle;
    }

    public abstract void setSubAttachment(@Nullable com.dratelin.data.models.digitallibrary.SubAttachment subAttachment);

    @Nullable
    public com.dratelin.data.models.digitallibrary.SubAttachment getSubAttachment() {
        return mSubAttachment;
    }

    /**
     * Inflation with the default component; root gives layout parameters and is the parent only
     * when attachToRoot is true.
     */
    @NonNull
    public static RowAttachmentSubVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentSubVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowAttachmentSubVideoBinding>inflateInternal(inflater, com.dratelin.attachment.R.layout.row_attachment_sub_video, root, attachToRoot, component);
    }

    /**
     * Wraps a view that was already inflated from row_attachment_sub_video.
     */
    @NonNull
    public static RowAttachmentSubVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowAttachmentSubVideoBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowAttachmentSubVideoBinding) bind(component, view, com.dratelin.attachment.R.layout.row_attachment_sub_video);
    }
}
