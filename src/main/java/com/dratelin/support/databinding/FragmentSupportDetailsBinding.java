/*
 * Binds the support ticket details layout to one ticket. It exposes the layout's nine text views
 * and its download button as final fields. It also holds one bindable SupportWrapper, which a
 * concrete subclass turns into view contents. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with the fragment_support_details layout, so the
 * caller gets either a newly inflated view tree or an existing one wrapped. Only setSupportWrapper
 * schedules the views to refresh; getSupportWrapper just returns the held value, which may be
 * null.
 */
package com.dratelin.support.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Layout Binding that represents [ fragment_support_details.xml ]
 */
public abstract class FragmentSupportDetailsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsCreator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsBody;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketTypeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketModuleValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketPriorityValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewRowSupportTypeValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketProblemLinkValue;
    /**
     * Its visibility is driven by the ticket's attachment list in the subclass, not by any text.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton buttonSupportDetailsSectionTicketDownloadButton;

    /**
     * Written only by the subclass setter and read by getSupportWrapper. Null is allowed, and then
     * every text is bound as null and the button is hidden.
     */
    @Bindable
    protected com.dratelin.data.models.support.SupportWrapper mSupportWrapper;

    /**
     * Implementations store the value, mark it changed and request a rebind. The views update on
     * the next binding pass, not inside this call.
     */
    public abstract void setSupportWrapper(@Nullable com.dratelin.data.models.support.SupportWrapper SupportWrapper);

    @Nullable
    public com.dratelin.data.models.support.SupportWrapper getSupportWrapper() {
        return mSupportWrapper;
    }

    /**
     * The views arrive already located in the inflated tree. localFieldCount is passed through
     * unchanged so ViewDataBinding knows how many observable fields to track.
     */
    protected FragmentSupportDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsTitle
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsCreator
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsDate
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsBody
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketTypeValue
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketModuleValue
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketPriorityValue
        , androidx.appcompat.widget.AppCompatTextView textViewRowSupportTypeValue
        , androidx.appcompat.widget.AppCompatTextView textViewSupportDetailsSectionTicketProblemLinkValue
        , com.google.android.material.button.MaterialButton buttonSupportDetailsSectionTicketDownloadButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textViewSupportDetailsTitle = textViewSupportDetailsTitle;
        this.textViewSupportDetailsCreator = textViewSupportDetailsCreator;
        this.textViewSupportDetailsDate = textViewSupportDetailsDate;
        this.textViewSupportDetailsBody = textViewSupportDetailsBody;
        this.textViewSupportDetailsSectionTicketTypeValue = textViewSupportDetailsSectionTicketTypeValue;
        this.textViewSupportDetailsSectionTicketModuleValue = textViewSupportDetailsSectionTicketModuleValue;
        this.textViewSupportDetailsSectionTicketPriorityValue = textViewSupportDetailsSectionTicketPriorityValue;
        this.textViewRowSupportTypeValue = textViewRowSupportTypeValue;
        this.textViewSupportDetailsSectionTicketProblemLinkValue = textViewSupportDetailsSectionTicketProblemLinkValue;
        this.buttonSupportDetailsSectionTicketDownloadButton = buttonSupportDetailsSectionTicketDownloadButton;
    }

    /**
     * Uses the default binding component. With attachToRoot false, the parent only supplies layout
     * parameters and the caller adds the root view itself.
     */
    @NonNull
    public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above but with an explicit component; the cast relies on the layout id
     * matching this binding type.
     */
    @Deprecated
    @NonNull
    public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentSupportDetailsBinding)inflateInternal(inflater, com.dratelin.support.R.layout.fragment_support_details, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent is given, so the root view gets no layout parameters from a container and stays
     * detached.
     */
    @NonNull
    public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentSupportDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentSupportDetailsBinding)inflateInternal(inflater, com.dratelin.support.R.layout.fragment_support_details, null, false, bindingComponent);
    }

    /**
     * Wraps a view tree already inflated from fragment_support_details, using the default binding
     * component.
     */
    @NonNull
    public static FragmentSupportDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Hands the layout id to ViewDataBinding.bind so the existing views are mapped into a new
     * binding of this type.
     */
    @Deprecated
    @NonNull
    public static FragmentSupportDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSupportDetailsBinding)bind(bindingComponent, view, com.dratelin.support.R.layout.fragment_support_details);
    }
}
