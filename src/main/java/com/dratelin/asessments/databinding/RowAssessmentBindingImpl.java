/*
 * Renders an assessment into row_assessment's title, course, date and mark views. One dirty-flag
 * word records what changed: the setter marks bit 0, invalidateAll marks bit 1, and each schedules
 * a rebind. executeBindings then takes and clears the flags under the lock and rewrites all four
 * texts when either bit is set. The views are found once in the constructor.
 */
package com.dratelin.asessments.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.asessments.BR;

public class RowAssessmentBindingImpl extends RowAssessmentBinding  {

    /**
     * Both stay null, so mapping finds views only through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowAssessmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five tagged views into an array, the root at index 0 and the four
        // text views after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowAssessmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array order differs from the parameter order: index 2 is course, 3 date, 4 mark and 1
        // title, and swapping them would put texts in the wrong views.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags served only to find the views while mapping, so they are cleared before
        // setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        this.textViewRowAssessmentCourse.setTag(null);
        this.textViewRowAssessmentDate.setTag(null);
        this.textViewRowAssessmentMark.setTag(null);
        this.textViewRowAssessmentTitle.setTag(null);
        setRootTag(root);
        // Everything starts dirty so the first pass shows the assessment, or empties the texts
        // when none is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces the all-ones starting value, and bit 1 alone suffices because
                // executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means executeBindings has not run since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.assessments is accepted; any other id returns false so the caller knows this
        // layout lacks it, and a value that is not an Assessment fails the cast.
        if (BR.assessments == variableId) {
            setAssessments((com.dratelin.data.models.assessments.Assessment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAssessments(@Nullable com.dratelin.data.models.assessments.Assessment Assessments) {
        this.mAssessments = Assessments;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear of the change before the rebind is requested, so the
        // texts update on a later pass rather than at once.
        notifyPropertyChanged(BR.assessments);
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
            // Taking and clearing the flags under the lock means a change made while rendering
            // sets them again and brings another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assessmentsTitle = null;
        java.lang.String assessmentsCourseTitle = null;
        java.lang.String assessmentsDate = null;
        java.lang.String assessmentsMark = null;
        com.dratelin.data.models.assessments.Assessment assessments = mAssessments;

        // Mask 0x3 covers both bits, so flags 0x2 from invalidateAll and 0x1 from the setter both
        // refresh; a null assessment leaves all four texts null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (assessments != null) {
                    // read assessments.title
                    assessmentsTitle = assessments.getTitle();
                    // read assessments.courseTitle
                    assessmentsCourseTitle = assessments.getCourseTitle();
                    // read assessments.date
                    assessmentsDate = assessments.getDate();
                    // read assessments.mark
                    assessmentsMark = assessments.getMark();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssessmentTitle, assessmentsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssessmentCourse, assessmentsCourseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssessmentDate, assessmentsDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowAssessmentMark, assessmentsMark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assessments
        flag 1 (0x2L): null
    flag mapping end*/
}
