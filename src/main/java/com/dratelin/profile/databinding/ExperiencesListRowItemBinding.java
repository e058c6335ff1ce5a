/*
 * Holds the job title, company and dates views of a work experience row and the Experiences they
 * display, for adapters that inflate rows and bind their data. setExperiences is implemented by
 * the concrete binding, which stores the value and schedules a rebind. getExperiences returns the
 * last value set, or null before any.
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
 * Binding for experiences_list_row_item, one work experience of the profile.
 */
public abstract class ExperiencesListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowExperienceJobTitle;

  @NonNull
  public final android.widget.TextView textViewRowExperienceCompany;

  @NonNull
  public final android.widget.TextView textViewRowExperienceDates;

  @Bindable
  protected com.dratelin.data.models.profile.Experiences mExperiences;

  protected ExperiencesListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowExperienceJobTitle, android.widget.TextView textViewRowExperienceCompany, android.widget.TextView textViewRowExperienceDates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowExperienceJobTitle = textViewRowExperienceJobTitle;
    this.textViewRowExperienceCompany = textViewRowExperienceCompany;
    this.textViewRowExperienceDates = textViewRowExperienceDates;
  }

  public abstract void setExperiences(@Nullable com.dratelin.data.models.profile.Experiences experiences);

  @Nullable
  public com.dratelin.data.models.profile.Experiences getExperiences() {
    return mExperiences;
  }

  /**
   * inflate delegates to inflateInternal with experiences_list_row_item and the default binding
   * component. DataBindingUtil therefore builds the concrete binding for that layout, with the
   * three text view fields already set.
   */
  @NonNull
  public static ExperiencesListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ExperiencesListRowItemBinding>inflateInternal(inflater, R.layout.experiences_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
