/*
 * Binds one EPortfolio object to the eight text views inside a frame layout, one getter per view.
 * Setting the object or invalidating sets a bit in a dirty-flag word and asks for a rebind.
 * executeBindings then takes and clears those bits under the object's lock. If either of the two
 * known bits was set, it copies the eight getter results into the eight views. hasPendingBindings
 * reports whether any bits are still waiting.
 */
package com.dratelin.eportfolio.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.eportfolio.BR;

public class FragmentEPotfolioDetailsBindingImpl extends FragmentEPotfolioDetailsBinding  {

    /**
     * There are no included layouts and no extra id-only views, so the mapping below finds only
     * the root and the eight bound text views.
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

    public FragmentEPotfolioDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is the size of the array that mapBindings fills: slot 0 is the root and slots 1 to
        // 8 are the text views, in the order the next constructor passes them on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentEPotfolioDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot order of the fields they land in, and the 0 says no
        // observable fields are watched, which matches onFieldChange.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tags that mapBindings used to find the views are cleared, and setRootTag then marks
        // the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.textViewFragmentEPortfolioDetailsTitle.setTag(null);
        this.textViewFragmentEPortfolioDetailsCreator.setTag(null);
        this.textViewFragmentEPortfolioDetailsDate.setTag(null);
        this.textViewFragmentEPortfolioDetailsBrief.setTag(null);
        this.textViewFragmentEPortfolioDetailsDetails.setTag(null);
        this.textViewFragmentEPortfolioDetailsType.setTag(null);
        this.textViewFragmentEPortfolioDetailsCourse.setTag(null);
        this.textViewFragmentEPortfolioDetailsAttachmentName.setTag(null);
        setRootTag(root);
        // This runs last, after every view field is set, so the first rebind finds all views
        // ready.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than OR-ed because bit 1 alone already makes
                // executeBindings rewrite every view, so a pending bit 0 adds nothing.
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
        if (BR.ePortfolio == variableId) {
            setEPortfolio((com.dratelin.data.models.profile.EPortfolio) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEPortfolio(@Nullable com.dratelin.data.models.profile.EPortfolio EPortfolio) {
        this.mEPortfolio = EPortfolio;
        synchronized(this) {
            // Example: setting an object sets bit 0, the next executeBindings sees 0x1 & 0x3 != 0
            // and rewrites all eight views, and the flags are then 0 again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ePortfolio);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is watched, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setEPortfolio that lands
            // during the binding below sets a fresh bit and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.EPortfolio ePortfolio = mEPortfolio;
        java.lang.String ePortfolioTitle = null;
        java.lang.String ePortfolioCreatorName = null;
        java.lang.String ePortfolioDate = null;
        java.lang.String ePortfolioBrief = null;
        java.lang.String ePortfolioDetails = null;
        java.lang.String ePortfolioTypeTitle = null;
        java.lang.String ePortfolioCourseTitle = null;
        java.lang.String ePortfolioAttachmentName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no object, every value stays null, so all eight views are given null text.
            if (ePortfolio != null) {
                ePortfolioTitle = ePortfolio.getTitle();
                ePortfolioCreatorName = ePortfolio.getCreatorName();
                ePortfolioDate = ePortfolio.getDate();
                ePortfolioBrief = ePortfolio.getBrief();
                ePortfolioDetails = ePortfolio.getDetails();
                ePortfolioTypeTitle = ePortfolio.getTypeTitle();
                ePortfolioCourseTitle = ePortfolio.getCourseTitle();
                ePortfolioAttachmentName = ePortfolio.getAttachmentName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsTitle, ePortfolioTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsCreator, ePortfolioCreatorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsDate, ePortfolioDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsBrief, ePortfolioBrief);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsDetails, ePortfolioDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsType, ePortfolioTypeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsCourse, ePortfolioCourseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentEPortfolioDetailsAttachmentName, ePortfolioAttachmentName);
        }
    }
    /**
     * This starts with every bit set, and the constructor's invalidateAll replaces it with 0x2
     * once the views exist.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ePortfolio
        flag 1 (0x2L): null
    flag mapping end*/
}
