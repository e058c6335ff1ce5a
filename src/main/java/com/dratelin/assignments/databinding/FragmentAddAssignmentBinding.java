/*
 * Gives typed access to the fragment_add_assignment layout, which holds a title field and the
 * AssignmentDetails it shows. inflate creates the views from the layout, and bind attaches to
 * views that were already inflated. Both return the matching subclass, whose setAssignmentDetails
 * stores the value and schedules the title to be written.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.AssignmentDetails;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentAddAssignmentBinding extends ViewDataBinding {

  @NonNull
  public final TextInputEditText editTextFragmentAddAssignmentTitle;

  /**
   * Read by getAssignmentDetails and written by the subclass setter, which also marks it dirty, so
   * assigning the field directly would not refresh the view.
   */
  @Bindable
  protected AssignmentDetails mAssignmentDetails;

  protected FragmentAddAssignmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText editTextFragmentAddAssignmentTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextFragmentAddAssignmentTitle = editTextFragmentAddAssignmentTitle;
  }

  public abstract void setAssignmentDetails(@Nullable AssignmentDetails assignmentDetails);

  @Nullable
  public AssignmentDetails getAssignmentDetails() {
    return mAssignmentDetails;
  }

  @NonNull
  public static FragmentAddAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the default component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddAssignmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the root is not added to the parent, which then only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentAddAssignmentBinding>inflateInternal(inflater, R.layout.fragment_add_assignment, root, attachToRoot, component);
  }

  public static FragmentAddAssignmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddAssignmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_add_assignment.
    return (FragmentAddAssignmentBinding)bind(component, view, R.layout.fragment_add_assignment);
  }
}
