/*
 * Drives the labels of the horizontal action buttons from an Attachment and a download progress.
 * Like and understand labels follow the Attachment's flags, and the download button's visibility
 * follows whether it is downloadable. The download label steps from download to a percentage to
 * open as progress rises. Both setters and invalidateAll mark bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, then recomputes all four
 * outputs together whenever any bit was set.
 */
package com.dratelin.attachment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.attachment.BR;
import com.dratelin.attachment.R;

public class ViewHorizontalAttachmentActionsBindingImpl extends ViewHorizontalAttachmentActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Rate and share have no bound expressions, so they are located by view id and placed in
        // slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button_attachment_actions_rate, 4);
        sViewsWithIds.put(R.id.button_attachment_actions_share, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewHorizontalAttachmentActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: 0 root LinearLayout, 1 like, 2 understand, 3 download, 4 rate, 5
        // share.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewHorizontalAttachmentActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the abstract constructor's parameters: slot 3 becomes
        // the download button and slot 2 the understand button.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the views reached through expressions get their tags cleared; rate and share were
        // found by id.
        this.mboundView0.setTag(null);
        this.buttonAttachmentActionsDownload.setTag(null);
        this.buttonAttachmentActionsLike.setTag(null);
        this.buttonAttachmentActionsUnderstand.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 is the force-everything bit, assigned rather than OR-ed so it replaces the all-ones
     * start value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.attachment == variableId) {
            setAttachment((com.dratelin.data.models.digitallibrary.Attachment) variable);
        }
        else if (BR.progress == variableId) {
            setProgress((java.lang.Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x1 after storing the Attachment, so the next pass reads the new one. A null
     * Attachment is accepted.
     */
    @Override
    public void setAttachment(@Nullable com.dratelin.data.models.digitallibrary.Attachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    /**
     * Raises bit 0x2. Clearing progress back to null restores the plain download label on the next
     * pass.
     */
    @Override
    public void setProgress(@Nullable java.lang.Float Progress) {
        this.mProgress = Progress;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.progress);
        super.requestRebind();
    }

    /**
     * No observable fields are registered here, so nothing outside the two setters and
     * invalidateAll marks the bindings dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Every output is recomputed together rather than per changed variable. A progress update also
     * rewrites the like and understand labels from the current Attachment.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.digitallibrary.Attachment attachment = mAttachment;
        java.lang.Float progress = mProgress;
        String likeText = null;
        String understandText = null;
        String downloadText = null;
        // The download button starts hidden and stays hidden when the Attachment is null or not
        // downloadable.
        int downloadVisibility = View.GONE;
        if ((dirtyFlags & 0x7L) != 0) {
                android.content.Context context = getRoot().getContext();
                // Without an Attachment, the like and understand labels stay null, while the
                // download label is still derived from progress below.
                if (attachment != null) {
                    likeText = context.getString(attachment.getLiked() ? R.string.button_attachment_actions_liked : R.string.button_attachment_actions_like);
                    understandText = context.getString(attachment.getUnderstand() ? R.string.button_attachment_actions_understood : R.string.button_attachment_actions_understand);
                    downloadVisibility = attachment.isDownloadable() ? View.VISIBLE : View.GONE;
                }
                // Example: null gives the download label, 42.6 rounds to 43 for the downloading
                // label, and 100 or more gives the open label.
                if (progress == null) {
                    downloadText = context.getString(R.string.button_attachment_actions_download);
                } else if (progress >= 100f) {
                    downloadText = context.getString(R.string.button_attachment_actions_open);
                } else {
                    downloadText = context.getString(R.string.button_attachment_actions_downloading, Math.round(progress));
                }
        }
        // Mask 0x7 spans the attachment, progress and invalidate bits, so any one of them triggers
        // all four view writes.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.buttonAttachmentActionsLike, likeText);
            TextViewBindingAdapter.setText(this.buttonAttachmentActionsUnderstand, understandText);
            TextViewBindingAdapter.setText(this.buttonAttachmentActionsDownload, downloadText);
            this.buttonAttachmentActionsDownload.setVisibility(downloadVisibility);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): progress
        flag 2 (0x4L): null
    flag mapping end*/
}
