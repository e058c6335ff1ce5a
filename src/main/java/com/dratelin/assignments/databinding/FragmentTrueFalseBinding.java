/*
 * Declares the typed binding for the true/false fragment layout. It exposes the question text view
 * and the choice list view found during inflation, and keeps the bound Question. Callers get an
 * instance from inflate or bind, which pass R.layout.fragment_true_false to the data binding
 * library. The concrete subclass then writes the question into the views after each setQuestion
 * call.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Question;

/**
 * Binding for the fragment_true_false layout: shows the question's text above its two choices.
 */
public abstract class FragmentTrueFalseBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerViewFragmentTrueFalse;

  @NonNull
  public final TextView textViewFragmentTrueFalseQuestion;

  @Bindable
  protected Question mQuestion;

  protected FragmentTrueFalseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewFragmentTrueFalse,
      TextView textViewFragmentTrueFalseQuestion) {
    // The local field count tells the base class how many observable objects this binding can
    // listen to. The subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFragmentTrueFalse = recyclerViewFragmentTrueFalse;
    this.textViewFragmentTrueFalseQuestion = textViewFragmentTrueFalseQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    // Reads the stored field rather than the views. It returns null until setQuestion has been
    // called.
    return mQuestion;
  }

  @NonNull
  public static FragmentTrueFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default binding component, so adapters registered on it also apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrueFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the returned root view is
    // not added to it.
    return ViewDataBinding.<FragmentTrueFalseBinding>inflateInternal(inflater, R.layout.fragment_true_false, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTrueFalseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTrueFalseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // attaches it somewhere.
    return ViewDataBinding.<FragmentTrueFalseBinding>inflateInternal(inflater, R.layout.fragment_true_false, null, false, component);
  }

  public static FragmentTrueFalseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTrueFalseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_true_false layout, because the result is
    // cast to this type.
    return (FragmentTrueFalseBinding)bind(component, view, R.layout.fragment_true_false);
  }
}
