/*
 * Connects the weekly plan screen's layout, fragment_weekly_plan, to typed references to its views
 * and to one bindable WeeklyPlanWrapper. Callers get an instance from an inflate overload or from
 * bind. Each of these ends in ViewDataBinding's inflate or bind lookup for this layout id. The
 * concrete subclass supplies the view references and implements setPlan. The view fields are final
 * and set once in the constructor, while mPlan changes through setPlan and is read back through
 * getPlan.
 */
package com.dratelin.weeklyplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper;
import com.dratelin.weeklyplan.R;

/**
 * Exposes the views that callers set up by hand, such as the week arrows, both lists, the progress
 * bar and the error view. The plan variable drives the rest of the layout.
 */
public abstract class FragmentWeeklyPlanBinding extends ViewDataBinding {

  @NonNull
  public final ErrorView errorViewFragmentWeeklyPlan;

  @NonNull
  public final AppCompatImageView imageViewFragmentWeeklyPlanNextWeek;

  @NonNull
  public final AppCompatImageView imageViewFragmentWeeklyPlanPreviousWeek;

  @NonNull
  public final ProgressBar progressBarFragmentWeeklyPlan;

  @NonNull
  public final BaseRecyclerView recyclerViewFragmentWeeklyPlanPreparations;

  @NonNull
  public final RecyclerView recyclerViewFragmentWeeklyPlanWeekDays;

  @NonNull
  public final AppCompatTextView textViewFragmentWeeklyPlanMonthTitle;

  @Bindable
  protected WeeklyPlanWrapper mPlan;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields to track. The subclass
   * passes 0.
   */
  protected FragmentWeeklyPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ErrorView errorViewFragmentWeeklyPlan, AppCompatImageView imageViewFragmentWeeklyPlanNextWeek,
      AppCompatImageView imageViewFragmentWeeklyPlanPreviousWeek,
      ProgressBar progressBarFragmentWeeklyPlan,
      BaseRecyclerView recyclerViewFragmentWeeklyPlanPreparations,
      RecyclerView recyclerViewFragmentWeeklyPlanWeekDays,
      AppCompatTextView textViewFragmentWeeklyPlanMonthTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorViewFragmentWeeklyPlan = errorViewFragmentWeeklyPlan;
    this.imageViewFragmentWeeklyPlanNextWeek = imageViewFragmentWeeklyPlanNextWeek;
    this.imageViewFragmentWeeklyPlanPreviousWeek = imageViewFragmentWeeklyPlanPreviousWeek;
    this.progressBarFragmentWeeklyPlan = progressBarFragmentWeeklyPlan;
    this.recyclerViewFragmentWeeklyPlanPreparations = recyclerViewFragmentWeeklyPlanPreparations;
    this.recyclerViewFragmentWeeklyPlanWeekDays = recyclerViewFragmentWeeklyPlanWeekDays;
    this.textViewFragmentWeeklyPlanMonthTitle = textViewFragmentWeeklyPlanMonthTitle;
  }

  /**
   * Left abstract so the concrete binding can mark the plan dirty and schedule a rebind. Assigning
   * mPlan directly would not refresh the month title.
   */
  public abstract void setPlan(@Nullable WeeklyPlanWrapper plan);

  @Nullable
  public WeeklyPlanWrapper getPlan() {
    return mPlan;
  }

  @NonNull
  public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_weekly_plan under root. The result is added to root only when attachToRoot
    // is true, but root still supplies the layout params.
    return ViewDataBinding.<FragmentWeeklyPlanBinding>inflateInternal(inflater, R.layout.fragment_weekly_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeeklyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout_* attributes get no parent-made params until
    // the view is added somewhere.
    return ViewDataBinding.<FragmentWeeklyPlanBinding>inflateInternal(inflater, R.layout.fragment_weekly_plan, null, false, component);
  }

  @NonNull
  public static FragmentWeeklyPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeeklyPlanBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_weekly_plan. The result is cast to this
    // type.
    return (FragmentWeeklyPlanBinding)bind(component, view, R.layout.fragment_weekly_plan);
  }
}
