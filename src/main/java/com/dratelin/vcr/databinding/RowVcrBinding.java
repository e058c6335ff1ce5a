/*
 * Declares the binding type for the row_vcr layout. It holds the row's fifteen views as public
 * final fields and two bindable variables, a VcrResponse item and a User. The constructor only
 * stores the views it is handed; RowVcrBindingImpl looks them up and implements both setters.
 * Every static inflate and bind method funnels into ViewDataBinding with the row_vcr layout id, so
 * callers get back a binding through which the views and variables are reached.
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

import com.dratelin.data.models.user.User;
import com.dratelin.data.models.vcr.VcrResponse;

/**
 * Subclasses supply setVcrItem and setUser. The getters here return the protected fields those
 * setters write.
 */
public abstract class RowVcrBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageViewRowVcrMore;
    @NonNull
    public final android.widget.LinearLayout linearLayout;
    @NonNull
    public final android.widget.RelativeLayout relativeLayoutRowVcrMore;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVcrImgViewCoTeacher;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVcrImgViewCourse;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVcrImgViewGrade;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVcrImgViewTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView rowVcrImgViewVendorIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewCoTeacher;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewGrade;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewGradeCourse;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewTitleNew;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewVendorNew;
    // variables
    @Bindable
    protected VcrResponse mVcrItem;
    /**
     * Read back by getUser. In RowVcrBindingImpl it is stored, but executeBindings does not read
     * it.
     */
    @Bindable
    protected User mUser;

    /**
     * _localFieldCount tells ViewDataBinding how many observable variables the subclass watches;
     * RowVcrBindingImpl passes 1 for the item.
     */
    protected RowVcrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout constraintLayout
        , androidx.appcompat.widget.AppCompatImageView imageViewRowVcrMore
        , android.widget.LinearLayout linearLayout
        , android.widget.RelativeLayout relativeLayoutRowVcrMore
        , androidx.appcompat.widget.AppCompatImageView rowVcrImgViewCoTeacher
        , androidx.appcompat.widget.AppCompatImageView rowVcrImgViewCourse
        , androidx.appcompat.widget.AppCompatImageView rowVcrImgViewGrade
        , androidx.appcompat.widget.AppCompatImageView rowVcrImgViewTime
        , androidx.appcompat.widget.AppCompatImageView rowVcrImgViewVendorIcon
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewCoTeacher
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewGrade
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewGradeCourse
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewTime
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewTitleNew
        , androidx.appcompat.widget.AppCompatTextView rowVcrTxtViewVendorNew
    ) {
        // The superclass must be set up first, including the observer slots sized by
        // _localFieldCount, before the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.imageViewRowVcrMore = imageViewRowVcrMore;
        this.linearLayout = linearLayout;
        this.relativeLayoutRowVcrMore = relativeLayoutRowVcrMore;
        this.rowVcrImgViewCoTeacher = rowVcrImgViewCoTeacher;
        this.rowVcrImgViewCourse = rowVcrImgViewCourse;
        this.rowVcrImgViewGrade = rowVcrImgViewGrade;
        this.rowVcrImgViewTime = rowVcrImgViewTime;
        this.rowVcrImgViewVendorIcon = rowVcrImgViewVendorIcon;
        this.rowVcrTxtViewCoTeacher = rowVcrTxtViewCoTeacher;
        this.rowVcrTxtViewGrade = rowVcrTxtViewGrade;
        this.rowVcrTxtViewGradeCourse = rowVcrTxtViewGradeCourse;
        this.rowVcrTxtViewTime = rowVcrTxtViewTime;
        this.rowVcrTxtViewTitleNew = rowVcrTxtViewTitleNew;
        this.rowVcrTxtViewVendorNew = rowVcrTxtViewVendorNew;
    }

    /**
     * In RowVcrBindingImpl this also registers the item for property changes, sets a dirty bit and
     * schedules a rebind.
     */
    public abstract void setVcrItem(@Nullable VcrResponse vcrItem);
    @Nullable
    public VcrResponse getVcrItem() {
        // Returns whatever the last setVcrItem stored, or null before any call.
        return mVcrItem;
    }

    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        // Returns the last value passed to setUser, or null before any call.
        return mUser;
    }

    @NonNull
    public static RowVcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component. RowVcrBindingImpl requires a component that
        // provides BindingAdapters, so that default must be set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowVcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the row is added to root. With false, root only supplies layout
        // params, following the standard LayoutInflater contract.
        return ViewDataBinding.<RowVcrBinding>inflateInternal(inflater, com.dratelin.vcr.R.layout.row_vcr, root, attachToRoot, component);
    }
    @NonNull
    public static RowVcrBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without a parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowVcrBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and no attaching mean the inflated row gets no parent layout params until it
        // is added to a parent.
        return ViewDataBinding.<RowVcrBinding>inflateInternal(inflater, com.dratelin.vcr.R.layout.row_vcr, null, false, component);
    }
    @NonNull
    public static RowVcrBinding bind(@NonNull View view) {
        // Wraps a view already inflated from row_vcr, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RowVcrBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding choose the matching binding class. The cast relies on
        // the view having come from row_vcr.
        return (RowVcrBinding)bind(component, view, com.dratelin.vcr.R.layout.row_vcr);
    }
}
