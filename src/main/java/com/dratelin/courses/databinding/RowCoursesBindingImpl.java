/*
 * Binds a Course to the row's three texts. Each change sets a bit in mDirtyFlags under the
 * object's lock: 0x1 for the course, 0x2 for prefs and 0x4 for a full refresh. executeBindings
 * takes and clears the bits in one step. It then writes the course's title, teacher name and level
 * only when 0x1 or 0x4 is set. A prefs change sets its bit and requests a rebind, but no text
 * reads prefs.
 */
package com.dratelin.courses.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.courses.BR;

public class RowCoursesBindingImpl extends RowCoursesBinding  {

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

    /**
     * Four views are collected: the root LinearLayout at index 0 and the title, teacher and level
     * texts at 1 to 3.
     */
    public RowCoursesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowCoursesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is the level, 2 the teacher and 1 the title, in the order the parent constructor
        // takes them.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewRowCoursesLevel.setTag(null);
        this.textViewRowCoursesTeacher.setTag(null);
        this.textViewRowCoursesTitle.setTag(null);
        // Links the root view back to this binding so a lookup by view finds it.
        setRootTag(root);
        // The first pass therefore writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ors the refresh bit; it matches the 0x5 mask by itself, so
                // every text is written again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any change not yet applied counts, including a prefs change that writes nothing.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.course == variableId) {
            setCourse((com.dratelin.data.models.courses.Course) variable);
        }
        else if (BR.prefs == variableId) {
            setPrefs((com.dratelin.data.prefs.Prefs) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller the id is not a variable of this layout.
            return variableSet;
    }

    public void setCourse(@Nullable com.dratelin.data.models.courses.Course Course) {
        this.mCourse = Course;
        synchronized(this) {
            // The same lock guards every read and write of the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.course);
        // Schedules executeBindings for a later pass rather than binding at once.
        super.requestRebind();
    }

    public void setPrefs(@Nullable com.dratelin.data.prefs.Prefs Prefs) {
        this.mPrefs = Prefs;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.prefs);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing in one locked step means a change made during binding sets a
            // fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String courseCourseTitle = null;
        java.lang.String courseFullName = null;
        java.lang.String courseLevelTitle = null;
        com.dratelin.data.models.courses.Course course = mCourse;

        // 0x5 covers a course change (0x1) or a full refresh (0x4); for a prefs change alone, 0x2
        // & 0x5 = 0, so nothing is read or written.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null course leaves all three strings null, which empties the texts.
                if (course != null) {
                    // read course.courseTitle
                    courseCourseTitle = course.getCourseTitle();
                    // read course.fullName
                    courseFullName = course.getFullName();
                    // read course.levelTitle
                    courseLevelTitle = course.getLevelTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowCoursesLevel, courseLevelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowCoursesTeacher, courseFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowCoursesTitle, courseCourseTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): prefs
        flag 2 (0x4L): null
    flag mapping end*/
}
