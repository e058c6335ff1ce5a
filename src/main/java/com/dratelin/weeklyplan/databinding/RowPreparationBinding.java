/*
 * Connects one preparation row's layout, row_preparation, to four text views and one bindable
 * WeeklyPlanPreparation. Instances come from the inflate overloads or from bind on an existing row
 * view. The concrete subclass fills in the view references and implements setPreparation, which
 * updates all four texts.
 */
package com.dratelin.weeklyplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.weeklyplan.WeeklyPlanPreparation;
import com.dratelin.weeklyplan.R;

public abstract class RowPreparationBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatTextView textViewRowAcademicCalendarCourseTitle;

  @NonNull
  public final AppCompatTextView textViewRowAcademicCalendarDate;

  @NonNull
  public final AppCompatTextView textViewRowAcademicCalendarDescription;

  @NonNull
  public final AppCompatTextView textViewRowAcademicCalendarTitle;

  @Bindable
  protected WeeklyPlanPreparation mPreparation;

  protected RowPreparationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewRowAcademicCalendarCourseTitle,
      AppCompatTextView textViewRowAcademicCalendarDate,
      AppCompatTextView textViewRowAcademicCalendarDescription,
      AppCompatTextView textViewRowAcademicCalendarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowAcademicCalendarCourseTitle = textViewRowAcademicCalendarCourseTitle;
    this.textViewRowAcademicCalendarDate = textViewRowAcademicCalendarDate;
    this.textViewRowAcademicCalendarDescription = textViewRowAcademicCalendarDescription;
    this.textViewRowAcademicCalendarTitle = textViewRowAcademicCalendarTitle;
  }

  /**
   * Left abstract so the subclass can mark the value dirty and schedule a rebind. Assigning
   * mPreparation directly would leave the four texts unchanged.
   */
  public abstract void setPreparation(@Nullable WeeklyPlanPreparation preparation);

  @Nullable
  public WeeklyPlanPreparation getPreparation() {
    return mPreparation;
  }

  @NonNull
  public static RowPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // For RecyclerView rows, pass attachToRoot as false. The RecyclerView adds the row itself and
    // throws if the row already has a parent.
    return ViewDataBinding.<RowPreparationBinding>inflateInternal(inflater, R.layout.row_preparation, root, attachToRoot, component);
  }

  @NonNull
  public static RowPreparationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowPreparationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_* attributes are not turned into layout params at
    // inflation.
    return ViewDataBinding.<RowPreparationBinding>inflateInternal(inflater, R.layout.row_preparation, null, false, component);
  }

  @NonNull
  public static RowPreparationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowPreparationBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from row_preparation. The binding found for that layout is
    // cast to this type.
    return (RowPreparationBinding)bind(component, view, R.layout.row_preparation);
  }
}
