/*
 * Declares the typed view fields and the EPortfolio variable of the e-portfolio details layout,
 * plus the static entry points that inflate or bind it. Every inflate and bind overload ends in
 * the base class's inflateInternal or bind with this layout's id. The library then resolves the
 * layout through DataBinderMapperImpl, which checks the root tag and returns a
 * FragmentEPotfolioDetailsBindingImpl; the casts back to this type rely on that.
 */
package com.dratelin.eportfolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * DataBinding Layout Binding that represents [ fragment_e_potfolio_details.xml ]
 */
public abstract class FragmentEPotfolioDetailsBinding extends ViewDataBinding {

    /**
     * The eight view fields are assigned once in the constructor, in the same order as its
     * parameters.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsCreator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsBrief;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsDetails;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsType;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsCourse;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsAttachmentName;

    @Bindable
    protected com.dratelin.data.models.profile.EPortfolio mEPortfolio;

    /**
     * Only the concrete binding class implements this.
     */
    public abstract void setEPortfolio(@Nullable com.dratelin.data.models.profile.EPortfolio EPortfolio);

    @Nullable
    public com.dratelin.data.models.profile.EPortfolio getEPortfolio() {
        return mEPortfolio;
    }

    /**
     * localFieldCount tells the base class how many observable fields the subclass tracks; the
     * views are assigned by position, so callers must pass them in the declared order.
     */
    protected FragmentEPotfolioDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsTitle
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsCreator
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsDate
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsBrief
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsDetails
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsType
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsCourse
        , androidx.appcompat.widget.AppCompatTextView textViewFragmentEPortfolioDetailsAttachmentName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textViewFragmentEPortfolioDetailsTitle = textViewFragmentEPortfolioDetailsTitle;
        this.textViewFragmentEPortfolioDetailsCreator = textViewFragmentEPortfolioDetailsCreator;
        this.textViewFragmentEPortfolioDetailsDate = textViewFragmentEPortfolioDetailsDate;
        this.textViewFragmentEPortfolioDetailsBrief = textViewFragmentEPortfolioDetailsBrief;
        this.textViewFragmentEPortfolioDetailsDetails = textViewFragmentEPortfolioDetailsDetails;
        this.textViewFragmentEPortfolioDetailsType = textViewFragmentEPortfolioDetailsType;
        this.textViewFragmentEPortfolioDetailsCourse = textViewFragmentEPortfolioDetailsCourse;
        this.textViewFragmentEPortfolioDetailsAttachmentName = textViewFragmentEPortfolioDetailsAttachmentName;
    }

    @NonNull
    public static FragmentEPotfolioDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, and root and attachToRoot keep LayoutInflater's
        // meaning: attachToRoot true adds the view to root, and a given root also supplies the
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The deprecated forms let a caller pass its own binding component instead of the default one.
     */
    @Deprecated
    @NonNull
    public static FragmentEPotfolioDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentEPotfolioDetailsBinding)inflateInternal(inflater, com.dratelin.eportfolio.R.layout.fragment_e_potfolio_details, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentEPotfolioDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached and gets no layout parameters from
        // a parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEPotfolioDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentEPotfolioDetailsBinding)inflateInternal(inflater, com.dratelin.eportfolio.R.layout.fragment_e_potfolio_details, null, false, bindingComponent);
    }

    @NonNull
    public static FragmentEPotfolioDetailsBinding bind(@NonNull View view) {
        // The view must already be inflated from this layout; a view whose root tag differs makes
        // the mapper throw an IllegalArgumentException.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEPotfolioDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentEPotfolioDetailsBinding)bind(bindingComponent, view, com.dratelin.eportfolio.R.layout.fragment_e_potfolio_details);
    }
}
