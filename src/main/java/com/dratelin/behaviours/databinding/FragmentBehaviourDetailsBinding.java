/*
 * Declares the binding for the behaviour details layout: eight text views and one bindable
 * Behaviour. Subclasses supply setBehaviour and fill the views. inflate builds the layout through
 * the default binding component, and the text view references are fixed once built.
 */
package com.dratelin.behaviours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.behaviours.R;
import com.dratelin.data.models.behaviours.Behaviour;

/**
 * Binding for fragment_behaviour_details: a behaviour's title, group, points, action, date, who
 * recorded it, its details and its student.
 */
public abstract class FragmentBehaviourDetailsBinding extends ViewDataBinding {
  /**
   * All eight views are non-null final references, set once by the constructor.
   */
  @NonNull
  public final TextView textViewBehaviourDetailsTitle;

  @NonNull
  public final TextView textViewBehaviourDetailsGroup;

  @NonNull
  public final TextView textViewBehaviourDetailsPoint;

  @NonNull
  public final TextView textViewBehaviourDetailsAction;

  @NonNull
  public final TextView textViewBehaviourDetailsDate;

  @NonNull
  public final TextView textViewBehaviourDetailsRegisteredBy;

  @NonNull
  public final TextView textViewBehaviourDetailsDetails;

  @NonNull
  public final TextView textViewBehaviourDetailsStudent;

  /**
   * Kept here so that getBehaviour can return it; it is null until setBehaviour runs.
   */
  @Bindable
  protected Behaviour mBehaviour;

  /**
   * _localFieldCount is the number of observable fields watched; the views are passed in by the
   * subclass, which finds them in the inflated layout.
   */
  protected FragmentBehaviourDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewBehaviourDetailsTitle, TextView textViewBehaviourDetailsGroup,
      TextView textViewBehaviourDetailsPoint, TextView textViewBehaviourDetailsAction,
      TextView textViewBehaviourDetailsDate, TextView textViewBehaviourDetailsRegisteredBy,
      TextView textViewBehaviourDetailsDetails, TextView textViewBehaviourDetailsStudent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewBehaviourDetailsTitle = textViewBehaviourDetailsTitle;
    this.textViewBehaviourDetailsGroup = textViewBehaviourDetailsGroup;
    this.textViewBehaviourDetailsPoint = textViewBehaviourDetailsPoint;
    this.textViewBehaviourDetailsAction = textViewBehaviourDetailsAction;
    this.textViewBehaviourDetailsDate = textViewBehaviourDetailsDate;
    this.textViewBehaviourDetailsRegisteredBy = textViewBehaviourDetailsRegisteredBy;
    this.textViewBehaviourDetailsDetails = textViewBehaviourDetailsDetails;
    this.textViewBehaviourDetailsStudent = textViewBehaviourDetailsStudent;
  }

  /**
   * The implementation stores the behaviour and schedules a rebind of the eight texts.
   */
  public abstract void setBehaviour(@Nullable Behaviour behaviour);

  @Nullable
  public Behaviour getBehaviour() {
    return mBehaviour;
  }

  @NonNull
  public static FragmentBehaviourDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_behaviour_details and returns its binding; attachToRoot behaves as with
    // LayoutInflater, and the component used is whatever DataBindingUtil has as its default.
    return ViewDataBinding.<FragmentBehaviourDetailsBinding>inflateInternal(inflater, R.layout.fragment_behaviour_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
