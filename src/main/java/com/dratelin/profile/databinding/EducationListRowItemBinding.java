/*
 * Holds the school, degree and years views of an education row plus the Education they display,
 * for adapters that inflate rows and set their data. The concrete binding implements setEducation
 * to store the value and schedule a rebind. getEducation returns the last value set, or null until
 * then.
 */
package com.dratelin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.profile.R;

/**
 * Binding for education_list_row_item, one education entry of the profile.
 */
public abstract class EducationListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowEducationSchool;

  @NonNull
  public final android.widget.TextView textViewRowEducationDegree;

  @NonNull
  public final android.widget.TextView textViewRowEducationYears;

  @Bindable
  protected com.dratelin.data.models.profile.Education mEducation;

  protected EducationListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowEducationSchool, android.widget.TextView textViewRowEducationDegree, android.widget.TextView textViewRowEducationYears) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowEducationSchool = textViewRowEducationSchool;
    this.textViewRowEducationDegree = textViewRowEducationDegree;
    this.textViewRowEducationYears = textViewRowEducationYears;
  }

  public abstract void setEducation(@Nullable com.dratelin.data.models.profile.Education education);

  @Nullable
  public com.dratelin.data.models.profile.Education getEducation() {
    return mEducation;
  }

  /**
   * inflate goes through DataBindingUtil with the default binding component, so the returned
   * object is the concrete binding for education_list_row_item, with its three view fields already
   * assigned.
   */
  @NonNull
  public static EducationListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<EducationListRowItemBinding>inflateInternal(inflater, R.layout.education_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
