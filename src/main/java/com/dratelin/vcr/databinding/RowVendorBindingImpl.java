/*
 * Fills a vendor row from the vendor set on it. setVendor or invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the object's lock
 * and writes the vendor's name into the text view. It also hands the vendor's colour to the
 * component's BindingAdapters, which tint the icon's drawable. A null vendor binds a null name and
 * colour.
 */
package com.dratelin.vcr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.vcr.BR;

/**
 * Binds a vendor's name, and its colour on the vendor mark.
 */
public class RowVendorBindingImpl extends RowVendorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowVendorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three tagged views: index 0 is the root layout, 1 the icon and 2 the
        // name. The constructor below casts them by those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowVendorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Fails while the row is being built when no component is given, rather than at the first
        // bind, because executeBindings calls the component's BindingAdapters.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find the views are cleared once the views are held as fields.
        this.mboundView0.setTag(null);
        this.rowVendorImgViewIcon.setTag(null);
        this.rowVendorTxtViewName.setTag(null);
        setRootTag(root);
        // Forces the first bind. Bit 0x2 falls inside the 0x3 mask in executeBindings, so the row
        // is drawn even before any vendor is set.
        invalidateAll();
    }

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
            // Any set bit, from a new vendor (0x1) or a full invalidation (0x2), means a bind is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vendor == variableId) {
            setVendor((com.dratelin.data.models.vcr.vendor.Vendor) variable);
        }
        else {
            // Returning false tells the caller that this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVendor(@Nullable com.dratelin.data.models.vcr.vendor.Vendor Vendor) {
        this.mVendor = Vendor;
        synchronized(this) {
            // Bit 0x1 marks the vendor as changed; it is ORed in so that a pending full
            // invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vendor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so nothing here causes a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and zeroed inside the lock, so a vendor set while binding runs
            // sets a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.vcr.vendor.Vendor vendor = mVendor;
        java.lang.String vendorName = null;
        java.lang.String vendorColor = null;

        // Either bit (0x1 or 0x2) rebinds both views. With no vendor, both name and colour stay
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (vendor != null) {
                    vendorName = vendor.getName();
                    vendorColor = vendor.getColor();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBindingComponent.getBindingAdapters().setImageViewVectorColor(this.rowVendorImgViewIcon, com.dratelin.core.R.drawable.ic_vcr_vendor_background, "background", vendorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVendorTxtViewName, vendorName);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vendor
        flag 1 (0x2L): null
    flag mapping end*/
}
