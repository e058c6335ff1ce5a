/*
 * Abstract binding for one course row. It holds the row's three text views and the course and
 * prefs variables. inflate builds it through the data binding runtime, which uses the mapper to
 * return RowCoursesBindingImpl. The setters are left to that class, which marks what changed and
 * schedules a rebind; the getters read the fields it writes.
 */
package com.dratelin.courses.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.courses.R;
import com.dratelin.data.models.courses.Course;
import com.dratelin.data.prefs.Prefs;

/**
 * Binding for row_courses: a course's title, its teacher and its level.
 */
public abstract class RowCoursesBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowCoursesLevel;

  @NonNull
  public final TextView textViewRowCoursesTeacher;

  @NonNull
  public final TextView textViewRowCoursesTitle;

  /**
   * Written by setCourse and read when the row's texts are bound.
   */
  @Bindable
  protected Course mCourse;

  @Bindable
  protected Prefs mPrefs;

  /**
   * _localFieldCount is the number of observable fields the binding listens to; this row passes 0.
   */
  protected RowCoursesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowCoursesLevel, TextView textViewRowCoursesTeacher,
      TextView textViewRowCoursesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowCoursesLevel = textViewRowCoursesLevel;
    this.textViewRowCoursesTeacher = textViewRowCoursesTeacher;
    this.textViewRowCoursesTitle = textViewRowCoursesTitle;
  }

  public abstract void setCourse(@Nullable Course course);

  @Nullable
  public Course getCourse() {
    return mCourse;
  }

  public abstract void setPrefs(@Nullable Prefs prefs);

  @Nullable
  public Prefs getPrefs() {
    return mPrefs;
  }

  @NonNull
  public static RowCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so a component set through DataBindingUtil applies
    // here too.
    return ViewDataBinding.<RowCoursesBinding>inflateInternal(inflater, R.layout.row_courses, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
