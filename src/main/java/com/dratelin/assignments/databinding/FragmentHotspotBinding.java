/*
 * Declares the view handles and the bound Question for the fragment_hotspot layout, plus static
 * factories that inflate that layout or attach to a view already built from it. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_hotspot, and bind does
 * the same for an existing view, so the object returned is the concrete subclass the binding
 * library maps to that layout. The subclass implements setQuestion and writes mQuestion;
 * getQuestion only reads it back.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Question;

/**
 * Binding for the fragment_hotspot layout: shows the question's text above the image with the correct area and the student's point.
 */
public abstract class FragmentHotspotBinding extends ViewDataBinding {

  /**
   * The four view fields are set once in the constructor and stay fixed for the life of the
   * binding; the image and the two position views carry no data from the binding and are left for
   * the caller to drive.
   */
  @NonNull
  public final ImageView imageViewFragmentHotspot;

  @NonNull
  public final TextView textViewFragmentHotspotQuestion;

  @NonNull
  public final View viewFragmentHotspotPosition;

  @NonNull
  public final View viewFragmentHotspotUserPosition;

  /**
   * Holds the last value given to setQuestion; it is null until that call, so getQuestion returns
   * null before then.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentHotspotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewFragmentHotspot,
      TextView textViewFragmentHotspotQuestion,
      View viewFragmentHotspotPosition,
      View viewFragmentHotspotUserPosition) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewFragmentHotspot = imageViewFragmentHotspot;
    this.textViewFragmentHotspotQuestion = textViewFragmentHotspotQuestion;
    this.viewFragmentHotspotPosition = viewFragmentHotspotPosition;
    this.viewFragmentHotspotUserPosition = viewFragmentHotspotUserPosition;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent for callers that have none of their
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout params and the
    // new view is not added to it.
    return ViewDataBinding.<FragmentHotspotBinding>inflateInternal(inflater, R.layout.fragment_hotspot, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHotspotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHotspotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back with no parent, so the caller has to add it to a hierarchy itself.
    return ViewDataBinding.<FragmentHotspotBinding>inflateInternal(inflater, R.layout.fragment_hotspot, null, false, component);
  }

  public static FragmentHotspotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHotspotBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_hotspot layout; the cast assumes the binding found
    // for that layout id is of this type.
    return (FragmentHotspotBinding)bind(component, view, R.layout.fragment_hotspot);
  }
}
