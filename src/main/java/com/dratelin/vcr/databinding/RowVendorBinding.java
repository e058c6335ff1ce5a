/*
 * Declares the row binding for a vendor: the icon view, the name view, and the bindable vendor
 * that fills them. The inflate and bind methods pair it with the row_vendor layout. Both
 * single-argument paths use the default binding component, which the row needs to colour its icon.
 * Subclasses implement setVendor so that a new vendor marks the row for rebinding.
 */
package com.dratelin.vcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.vcr.vendor.Vendor;

/**
 * Base binding for row_vendor: a vendor of the vendor sheet with its mark and name.
 */
public abstract class RowVendorBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVendorImgViewIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVendorTxtViewName;

    /**
     * Read by the bound expressions; changed only through setVendor so that the change is noticed
     * and the row is redrawn.
     */
    @Bindable
    protected Vendor mVendor;

    protected RowVendorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView rowVendorImgViewIcon
        , androidx.appcompat.widget.AppCompatTextView rowVendorTxtViewName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowVendorImgViewIcon = rowVendorImgViewIcon;
        this.rowVendorTxtViewName = rowVendorTxtViewName;
    }

    /**
     * Implementations store the vendor and schedule a rebind; null is accepted and clears the row.
     */
    public abstract void setVendor(@Nullable Vendor vendor);
    @Nullable
    public Vendor getVendor() {
        return mVendor;
    }

    /**
     * Creates a new row view for the parent without attaching it when attachToRoot is false, as a
     * list adapter needs.
     */
    @NonNull
    public static RowVendorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowVendorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowVendorBinding>inflateInternal(inflater, com.dratelin.vcr.R.layout.row_vendor, root, attachToRoot, component);
    }
    @NonNull
    public static RowVendorBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from row_vendor.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowVendorBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowVendorBinding)bind(component, view, com.dratelin.vcr.R.layout.row_vendor);
    }
}
