/*
 * Fills the support details views from the held SupportWrapper using a two-bit dirty mask: bit 0x1
 * marks a new wrapper and bit 0x2 marks a full refresh. Setters and invalidateAll set bits under
 * the object lock and call requestRebind, which lets ViewDataBinding run executeBindings later.
 * That method takes and clears the mask, reads the wrapper's fields once, and writes every text
 * and the button's visibility together. Construction maps the eleven views, clears their tags,
 * registers the binding on the root and invalidates everything, so a first pass runs even before
 * any wrapper is set.
 */
package com.dratelin.support.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.support.BR;

public class FragmentSupportDetailsBindingImpl extends FragmentSupportDetailsBinding  {

    /**
     * Both values are null because the layout has no included layouts and no views known only by
     * id; mapBindings finds every view through its binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * The count 11 sizes the array that mapBindings fills. Index 0 is the root FrameLayout, and
     * indices 1 to 10 are the views handed to the superclass in field order.
     */
    public FragmentSupportDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSupportDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags have served to locate the views during mapping. They are cleared here so they
        // no longer carry binding markers.
        this.mboundView0.setTag(null);
        this.textViewSupportDetailsTitle.setTag(null);
        this.textViewSupportDetailsCreator.setTag(null);
        this.textViewSupportDetailsDate.setTag(null);
        this.textViewSupportDetailsBody.setTag(null);
        this.textViewSupportDetailsSectionTicketTypeValue.setTag(null);
        this.textViewSupportDetailsSectionTicketModuleValue.setTag(null);
        this.textViewSupportDetailsSectionTicketPriorityValue.setTag(null);
        this.textViewRowSupportTypeValue.setTag(null);
        this.textViewSupportDetailsSectionTicketProblemLinkValue.setTag(null);
        this.buttonSupportDetailsSectionTicketDownloadButton.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings refresh
                // every view: that method tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True between a setter or invalidateAll call and the next executeBindings, since only
        // that method clears the mask.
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
        if (BR.supportWrapper == variableId) {
            setSupportWrapper((com.dratelin.data.models.support.SupportWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSupportWrapper(@Nullable com.dratelin.data.models.support.SupportWrapper SupportWrapper) {
        this.mSupportWrapper = SupportWrapper;
        synchronized(this) {
            // ORed in, so a pending full refresh (0x2) is kept alongside the new-value bit.
            mDirtyFlags |= 0x1L;
        }
        // Listeners of the bindable property are notified before the rebind is requested. The
        // views themselves change only when executeBindings runs.
        notifyPropertyChanged(BR.supportWrapper);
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
            // The mask is read and cleared under the lock. A setter running during this pass
            // therefore sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.support.SupportWrapper supportWrapper = mSupportWrapper;
        java.lang.String supportWrapperTitle = null;
        java.lang.String supportWrapperCreatorName = null;
        java.lang.String supportWrapperCreatedAt = null;
        java.lang.String supportWrapperBody = null;
        java.lang.String supportWrapperTypeTitle = null;
        java.lang.String supportWrapperModuleTitle = null;
        java.lang.String supportWrapperPriorityTitle = null;
        java.lang.String supportWrapperStatusTitle = null;
        java.lang.String supportWrapperUrl = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null wrapper every local stays null, so all nine texts are bound as null and
            // the button below is hidden.
            if (supportWrapper != null) {
                supportWrapperTitle = supportWrapper.getTitle();
                supportWrapperCreatorName = supportWrapper.getCreatorName();
                supportWrapperCreatedAt = supportWrapper.getCreatedAt();
                supportWrapperBody = supportWrapper.getBody();
                supportWrapperTypeTitle = supportWrapper.getTypeTitle();
                supportWrapperModuleTitle = supportWrapper.getModuleTitle();
                supportWrapperPriorityTitle = supportWrapper.getPriorityTitle();
                supportWrapperStatusTitle = supportWrapper.getStatusTitle();
                supportWrapperUrl = supportWrapper.getUrl();
            }
        }
        java.util.List<java.lang.String> supportWrapperAttachments = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (supportWrapper != null) {
                supportWrapperAttachments = supportWrapper.getAttachments();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsTitle, supportWrapperTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsCreator, supportWrapperCreatorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsDate, supportWrapperCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsBody, supportWrapperBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsSectionTicketTypeValue, supportWrapperTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsSectionTicketModuleValue, supportWrapperModuleTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsSectionTicketPriorityValue, supportWrapperPriorityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowSupportTypeValue, supportWrapperStatusTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewSupportDetailsSectionTicketProblemLinkValue, supportWrapperUrl);
            // The button is shown only for a non-empty attachment list. Both null and empty give
            // GONE, which also removes the button's space from the layout.
            this.buttonSupportDetailsSectionTicketDownloadButton.setVisibility((supportWrapperAttachments != null && !supportWrapperAttachments.isEmpty()) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * All bits are set at field initialisation. The constructor's invalidateAll then overwrites
     * this with 0x2 before any binding pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): supportWrapper
        flag 1 (0x2L): null
    flag mapping end*/
}
