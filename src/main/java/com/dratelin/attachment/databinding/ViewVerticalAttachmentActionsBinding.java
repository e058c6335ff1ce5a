/*
 * Gives typed access to the view_vertical_attachment_actions layout, with five public action
 * buttons and two bindable inputs: an Attachment and a download progress. The setters are left
 * abstract. The concrete subclass stores each value and schedules a refresh of the button labels
 * and the download button's visibility. Instances come from inflating the layout or from binding a
 * view already inflated from it, via ViewDataBinding and the default component.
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
public abstract class ViewVerticalAttachmentActionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button buttonAttachmentActionsDownload;
    @NonNull
    public final android.widget.Button buttonAttachmentActionsLike;
    @NonNull
    public final android.widget.Button buttonAttachmentActionsRate;
    @NonNull
    public final android.widget.Button buttonAttachmentActionsShare;
    @NonNull
    public final android.widget.Button buttonAttachmentActionsUnderstand;

    /**
     * Most recent Attachment from setAttachment. It is the source of the like and understand
     * labels and of download visibility.
     */
    @Bindable
    protected com.dratelin.data.models.digitallibrary.Attachment mAttachment;

    /**
     * A Float rather than a float, so that null marks the state before any download, which is
     * labelled differently from any percentage.
     */
    @Bindable
    protected java.lang.Float mProgress;

    /**
     * The subclass must pass its mapped buttons in exactly this order: download, like, rate,
     * share, understand.
     */
    protected ViewVerticalAttachmentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button buttonAttachmentActionsDownload
        , android.widget.Button buttonAttachmentActionsLike
        , android.widget.Button buttonAttachmentActionsRate
        , android.widget.Button buttonAttachmentActionsShare
        , android.widget.Button buttonAttachmentActionsUnderstand
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonAttachmentActionsDownload = buttonAttachmentActionsDownload;
        this.buttonAttachmentActionsLike = buttonAttachmentActionsLike;
        this.buttonAttachmentActionsRate = buttonAttachmentActionsRate;
        this.buttonAttachmentActionsShare = buttonAttachmentActionsShare;
        this.buttonAttachmentActionsUnderstand = buttonAttachmentActionsUnderstand;
    }

    public abstract void setAttachment(@Nullable com.dratelin.data.models.digitallibrary.Attachment attachment);

    @Nullable
    public com.dratelin.data.models.digitallibrary.Attachment getAttachment() {
        return mAttachment;
    }

    /**
     * The subclass stores the value and schedules a refresh that recomputes the download button
     * label.
     */
    public abstract void setProgress(@Nullable java.lang.Float progress);

    @Nullable
    public java.lang.Float getProgress() {
        return mProgress;
    }

    /**
     * Default-component inflation; root is used as the parent only when attachToRoot is true.
     */
    @NonNull
    public static ViewVerticalAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVerticalAttachmentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVerticalAttachmentActionsBinding>inflateInternal(inflater, com.dratelin.attachment.R.layout.view_vertical_attachment_actions, root, attachToRoot, component);
    }

    /**
     * Attaches to a view already inflated from view_vertical_attachment_actions.
     */
    @NonNull
    public static ViewVerticalAttachmentActionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewVerticalAttachmentActionsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVerticalAttachmentActionsBinding) bind(component, view, com.dratelin.attachment.R.layout.view_vertical_attachment_actions);
    }
}
