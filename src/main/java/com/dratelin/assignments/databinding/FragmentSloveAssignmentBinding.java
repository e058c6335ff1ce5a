/*
 * Declares the two text views and the bound AssignmentSettings for the fragment_slove_assignment
 * layout, with static factories that inflate that layout or bind to a view built from it. Both
 * inflate overloads take a root and attachToRoot and go through ViewDataBinding.inflateInternal
 * with R.layout.fragment_slove_assignment; there is no overload without a root. The subclass
 * implements setSettings and writes mSettings, which getSettings returns.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.AssignmentSettings;

/**
 * Binding for the fragment_slove_assignment layout: the attempt's settings show the time left and
 * whether the hint link shows.
 */
public abstract class FragmentSloveAssignmentBinding extends ViewDataBinding {

  /**
   * Both text views are assigned once in the constructor; the subclass drives the hint view's
   * visibility and the time-left view's text from the settings.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentSolveAssignmentShowHint;

  @NonNull
  public final AppCompatTextView textViewFragmentSolveAssignmentTimeLeft;

  /**
   * Null until setSettings is called; getSettings returns null before then.
   */
  @Bindable
  protected AssignmentSettings mSettings;

  protected FragmentSloveAssignmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textViewFragmentSolveAssignmentShowHint,
      AppCompatTextView textViewFragmentSolveAssignmentTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewFragmentSolveAssignmentShowHint = textViewFragmentSolveAssignmentShowHint;
    this.textViewFragmentSolveAssignmentTimeLeft = textViewFragmentSolveAssignmentTimeLeft;
  }

  public abstract void setSettings(@Nullable AssignmentSettings settings);

  @Nullable
  public AssignmentSettings getSettings() {
    return mSettings;
  }

  @NonNull
  public static FragmentSloveAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSloveAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false a non-null root only provides layout params and does not receive
    // the view.
    return ViewDataBinding.<FragmentSloveAssignmentBinding>inflateInternal(inflater, R.layout.fragment_slove_assignment, root, attachToRoot, component);
  }

  public static FragmentSloveAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSloveAssignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_slove_assignment layout, since the result is cast to
    // this type.
    return (FragmentSloveAssignmentBinding)bind(component, view, R.layout.fragment_slove_assignment);
  }
}
