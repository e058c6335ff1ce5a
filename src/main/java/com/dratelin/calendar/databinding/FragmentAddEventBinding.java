/*
 * Holds the add-event form's six text fields and the event variable bound to them. inflate
 * resolves the implementation from the layout's root tag. setEvent is left to that implementation,
 * and getEvent returns the last event set. The fields are plain views, so what the user types is
 * read from them directly.
 */
package com.dratelin.calendar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.calendar.R;
import com.dratelin.data.models.calendar.AcademicCalendarEvent;

/**
 * Binding for fragment_add_event: the form shows the event being edited, if any.
 */
public abstract class FragmentAddEventBinding extends ViewDataBinding {
  /**
   * The fields are final and set once by the constructor, so they stay valid for the binding's
   * whole life.
   */
  @NonNull
  public final EditText editTextFragmentAddEventDescription;

  @NonNull
  public final EditText editTextFragmentAddEventEndDate;

  @NonNull
  public final EditText editTextFragmentAddEventEndTime;

  @NonNull
  public final EditText editTextFragmentAddEventStartDate;

  @NonNull
  public final EditText editTextFragmentAddEventStartTime;

  @NonNull
  public final EditText editTextFragmentAddEventTitle;

  /**
   * Null while no event has been set, as when adding a new event.
   */
  @Bindable
  protected AcademicCalendarEvent mEvent;

  /**
   * The views are passed in alphabetical order of their field names, not in the form's order, so
   * callers must match them by name.
   */
  protected FragmentAddEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextFragmentAddEventDescription, EditText editTextFragmentAddEventEndDate,
      EditText editTextFragmentAddEventEndTime, EditText editTextFragmentAddEventStartDate,
      EditText editTextFragmentAddEventStartTime, EditText editTextFragmentAddEventTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextFragmentAddEventDescription = editTextFragmentAddEventDescription;
    this.editTextFragmentAddEventEndDate = editTextFragmentAddEventEndDate;
    this.editTextFragmentAddEventEndTime = editTextFragmentAddEventEndTime;
    this.editTextFragmentAddEventStartDate = editTextFragmentAddEventStartDate;
    this.editTextFragmentAddEventStartTime = editTextFragmentAddEventStartTime;
    this.editTextFragmentAddEventTitle = editTextFragmentAddEventTitle;
  }

  public abstract void setEvent(@Nullable AcademicCalendarEvent event);

  @Nullable
  public AcademicCalendarEvent getEvent() {
    return mEvent;
  }

  @NonNull
  public static FragmentAddEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and this module's layout id.
    return ViewDataBinding.<FragmentAddEventBinding>inflateInternal(inflater, R.layout.fragment_add_event, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
