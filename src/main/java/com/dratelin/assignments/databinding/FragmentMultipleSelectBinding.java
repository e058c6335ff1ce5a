/*
 * Declares the view handles and the bound Question for the fragment_multiple_select layout, and
 * static factories that inflate it or bind to a view built from it. Every inflate overload lands
 * in ViewDataBinding.inflateInternal with R.layout.fragment_multiple_select, and bind resolves by
 * the same layout id, so the returned object is the concrete subclass registered for that layout.
 * The subclass implements setQuestion and writes mQuestion, which getQuestion returns.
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
 * Binding for the fragment_multiple_select layout: shows the question's text above its choices.
 */
public abstract class FragmentMultipleSelectBinding extends ViewDataBinding {

  /**
   * Nothing from the binding reaches this RecyclerView; the caller sets its adapter with the
   * choices.
   */
  @NonNull
  public final RecyclerView recyclerViewFragmentMultiSelect;

  @NonNull
  public final TextView textViewFragmentMultipleSelectQuestion;

  /**
   * Null before the first setQuestion call, in which case getQuestion returns null.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentMultipleSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewFragmentMultiSelect,
      TextView textViewFragmentMultipleSelectQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFragmentMultiSelect = recyclerViewFragmentMultiSelect;
    this.textViewFragmentMultipleSelectQuestion = textViewFragmentMultipleSelectQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only contributes layout params and the view stays unattached.
    return ViewDataBinding.<FragmentMultipleSelectBinding>inflateInternal(inflater, R.layout.fragment_multiple_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultipleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultipleSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a view with no parent, which the caller must add to a hierarchy.
    return ViewDataBinding.<FragmentMultipleSelectBinding>inflateInternal(inflater, R.layout.fragment_multiple_select, null, false, component);
  }

  public static FragmentMultipleSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultipleSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_multiple_select layout, or the cast to this type
    // cannot hold.
    return (FragmentMultipleSelectBinding)bind(component, view, R.layout.fragment_multiple_select);
  }
}
