/*
 * Fills a preparation row from one WeeklyPlanPreparation. setPreparation stores the object, sets
 * dirty bit 0 and schedules a rebind. executeBindings reads five properties, joins the course and
 * section titles with " - ", parses the description as HTML and writes the four texts. Binding
 * tags locate all five views. No observable fields are registered, so changes inside the
 * preparation object show only after another setPreparation or invalidateAll.
 */
package com.dratelin.weeklyplan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.weeklyplan.BR;

public class RowPreparationBindingImpl extends RowPreparationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings locates every bound view by its binding tag: slot 0 is the
        // root and slots 1 to 4 are the text views.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RowPreparationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the FrameLayout root and four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowPreparationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: slot 2 is the course title, slot 4 the
        // date, slot 3 the description and slot 1 the title. These indexes must match the layout's
        // tags.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowAcademicCalendarCourseTitle.setTag(null);
        this.textViewRowAcademicCalendarDate.setTag(null);
        this.textViewRowAcademicCalendarDescription.setTag(null);
        this.textViewRowAcademicCalendarTitle.setTag(null);
        setRootTag(root);
        // Schedules a first pass so the texts are set even before a preparation is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. Together with the preparation bit it forms the 0x3
                // mask tested in executeBindings.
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
        // Any other id returns false. A non-WeeklyPlanPreparation value for BR.preparation throws
        // ClassCastException.
        if (BR.preparation == variableId) {
            setPreparation((com.dratelin.data.models.weeklyplan.WeeklyPlanPreparation) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The rebind is deferred, so rows recycled and rebound within one frame are written once.
     */
    public void setPreparation(@Nullable com.dratelin.data.models.weeklyplan.WeeklyPlanPreparation Preparation) {
        this.mPreparation = Preparation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.preparation);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps bits set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String preparationCourseTitleDashPreparationSectionTitle = null;
        java.lang.String preparationCourseTitle = null;
        java.lang.String preparationDescription = null;
        java.lang.String preparationPublishDate = null;
        java.lang.String preparationTitle = null;
        java.lang.String preparationSectionTitle = null;
        com.dratelin.data.models.weeklyplan.WeeklyPlanPreparation preparation = mPreparation;
        android.text.Spanned textViewRowAcademicCalendarDescriptionAndroidTextHtmlFromHtmlPreparationDescription = null;

        // A change to the preparation, or a full invalidate, recomputes all four values together.
        // There is no per-property dirty bit.
        if ((dirtyFlags & 0x3L) != 0) {



                if (preparation != null) {
                    // read preparation.sectionTitle
                    preparationSectionTitle = preparation.getSectionTitle();
                    // read preparation.publishDate
                    preparationPublishDate = preparation.getPublishDate();
                    // read preparation.description
                    preparationDescription = preparation.getDescription();
                    // read preparation.courseTitle
                    preparationCourseTitle = preparation.getCourseTitle();
                    // read preparation.title
                    preparationTitle = preparation.getTitle();
                }


                // read (preparation.courseTitle) + (" - ")
                preparationCourseTitleDashPreparationSectionTitle = (preparationCourseTitle) + (" - ");
                // read android.text.Html.fromHtml(preparation.description)
                textViewRowAcademicCalendarDescriptionAndroidTextHtmlFromHtmlPreparationDescription = android.text.Html.fromHtml(preparationDescription);
                // read ((preparation.courseTitle) + (" - ")) + (preparation.sectionTitle)
                preparationCourseTitleDashPreparationSectionTitle = preparationCourseTitleDashPreparationSectionTitle + preparationSectionTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter compares against the current text and skips views whose value is
            // unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAcademicCalendarCourseTitle, preparationCourseTitleDashPreparationSectionTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAcademicCalendarDate, preparationPublishDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAcademicCalendarDescription, textViewRowAcademicCalendarDescriptionAndroidTextHtmlFromHtmlPreparationDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAcademicCalendarTitle, preparationTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): preparation
        flag 1 (0x2L): null
    flag mapping end*/
}
