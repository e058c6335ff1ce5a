/*
 * Holds the three text views of a work-experience row, for job title, company and dates, and the
 * Experiences object shown in it. The class also inflates the row layout. Writing the views is
 * left to a subclass that implements setWorkexp. This class only keeps the view references and
 * returns the current value.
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
 * Binding for work_list_row_item, one work experience of a public profile.
 */
public abstract class WorkListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowWorkJobTitle;

  @NonNull
  public final android.widget.TextView textViewRowWorkCompany;

  @NonNull
  public final android.widget.TextView textViewRowWorkDates;

  @Bindable
  protected com.dratelin.data.models.profile.Experiences mWorkexp;

  protected WorkListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowWorkJobTitle, android.widget.TextView textViewRowWorkCompany, android.widget.TextView textViewRowWorkDates) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowWorkJobTitle = textViewRowWorkJobTitle;
    this.textViewRowWorkCompany = textViewRowWorkCompany;
    this.textViewRowWorkDates = textViewRowWorkDates;
  }

  public abstract void setWorkexp(@Nullable com.dratelin.data.models.profile.Experiences workexp);

  @Nullable
  public com.dratelin.data.models.profile.Experiences getWorkexp() {
    return mWorkexp;
  }

  /**
   * Inflates work_list_row_item with the default DataBindingComponent. When attachToRoot is false,
   * root only supplies layout parameters.
   */
  @NonNull
  public static WorkListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WorkListRowItemBinding>inflateInternal(inflater, R.layout.work_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
