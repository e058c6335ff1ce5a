/*
 * Declares the typed handle for one assessment row: four text views taken from the inflated layout
 * plus the bound assessment, which the subclass's setter stores and renders. The static inflate is
 * the entry point; it inflates row_assessment with the default component and lets the mapper pick
 * the concrete class.
 */
package com.dratelin.asessments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.asessments.R;
import com.dratelin.data.models.assessments.Assessment;

/**
 * Binding for row_assessment: an assessment's title, course, date and mark.
 */
public abstract class RowAssessmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowAssessmentCourse;

  @NonNull
  public final TextView textViewRowAssessmentDate;

  @NonNull
  public final TextView textViewRowAssessmentMark;

  @NonNull
  public final TextView textViewRowAssessmentTitle;

  /**
   * Written only by the subclass's setter, which also schedules the rebind that shows it.
   */
  @Bindable
  protected Assessment mAssessments;

  /**
   * The views arrive already cast, in the order course, date, mark, title; a subclass must pass
   * them in that order.
   */
  protected RowAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowAssessmentCourse, TextView textViewRowAssessmentDate,
      TextView textViewRowAssessmentMark, TextView textViewRowAssessmentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowAssessmentCourse = textViewRowAssessmentCourse;
    this.textViewRowAssessmentDate = textViewRowAssessmentDate;
    this.textViewRowAssessmentMark = textViewRowAssessmentMark;
    this.textViewRowAssessmentTitle = textViewRowAssessmentTitle;
  }

  public abstract void setAssessments(@Nullable Assessment assessments);

  @Nullable
  public Assessment getAssessments() {
    return mAssessments;
  }

  @NonNull
  public static RowAssessmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the row only takes the parent's layout params, as a list adapter
    // needs before adding the row itself.
    return ViewDataBinding.<RowAssessmentBinding>inflateInternal(inflater, R.layout.row_assessment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
