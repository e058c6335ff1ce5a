/*
 * Sets the title of a sub-attachment row. When the bound SubAttachment is the main video, the
 * title is a string resource; otherwise it is the id. setSubAttachment and invalidateAll record
 * what changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits before writing the text view. The flags are only read or written inside blocks
 * synchronized on this binding.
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

public class RowAttachmentSubAttachmentBindingImpl extends RowAttachmentSubAttachmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings fills two slots: slot 0 holds the root LinearLayout and slot 1 the title text
     * view, which the private constructor hands to the abstract class.
     */
    public RowAttachmentSubAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowAttachmentSubAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the mapped views are cleared once found, and the root is tagged with this
        // binding. The closing invalidateAll schedules a first pass even if no SubAttachment is
        // ever set.
        this.mboundView0.setTag(null);
        this.textViewRowAttachmentSubAttachmentTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x2 rather than OR-ing it, which also replaces the all-ones start value of
     * mDirtyFlags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (BR.subAttachment == variableId) {
            setSubAttachment((com.dratelin.data.models.digitallibrary.SubAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before flag 0x1 is raised, so the rebind always reads the new value. A
     * null SubAttachment is accepted and later yields a null title.
     */
    @Override
    public void setSubAttachment(@Nullable com.dratelin.data.models.digitallibrary.SubAttachment SubAttachment) {
        this.mSubAttachment = SubAttachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subAttachment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.digitallibrary.SubAttachment subAttachment = mSubAttachment;
        String subAttachmentId = null;
        // Mask 0x3 covers the variable flag and the invalidate flag. Example: construction leaves
        // 0x2, setSubAttachment makes it 0x3, and a single pass handles both and leaves 0.
        if ((dirtyFlags & 0x3L) != 0) {
                if (subAttachment != null) {
                    // With a null SubAttachment this is skipped and the title text passed on stays
                    // null.
                    subAttachmentId = subAttachment.isThisMainVideo() ? getRoot().getContext().getString(R.string.label_row_attachment_main_video) : subAttachment.getId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textViewRowAttachmentSubAttachmentTitle, subAttachmentId);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subAttachment
        flag 1 (0x2L): null
    flag mapping end*/
}
