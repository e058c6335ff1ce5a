/*
 * Declares the view handles and the bound Question for the fragment_matching layout, with static
 * factories that inflate that layout or bind to a view built from it. All inflate overloads reach
 * ViewDataBinding.inflateInternal with R.layout.fragment_matching, and bind resolves through the
 * same layout id, so callers get back the concrete subclass tied to that layout. The subclass
 * implements setQuestion and stores into mQuestion, which getQuestion returns as is.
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
 * Binding for the fragment_matching layout: shows the question's text above its sub questions.
 */
public abstract class FragmentMatchingBinding extends ViewDataBinding {

  /**
   * The RecyclerView receives nothing from the binding; its adapter and items have to be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewFragmentMatching;

  @NonNull
  public final TextView textViewFragmentMatchingQuestion;

  /**
   * Null until setQuestion is first called; getQuestion then returns null.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentMatchingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewFragmentMatching,
      TextView textViewFragmentMatchingQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFragmentMatching = recyclerViewFragmentMatching;
    this.textViewFragmentMatchingQuestion = textViewFragmentMatchingQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the view is not added under
    // it.
    return ViewDataBinding.<FragmentMatchingBinding>inflateInternal(inflater, R.layout.fragment_matching, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the view.
    return ViewDataBinding.<FragmentMatchingBinding>inflateInternal(inflater, R.layout.fragment_matching, null, false, component);
  }

  public static FragmentMatchingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMatchingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of a fragment_matching layout for this cast to succeed.
    return (FragmentMatchingBinding)bind(component, view, R.layout.fragment_matching);
  }
}
