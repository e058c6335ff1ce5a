/*
 * Declares the view handles and the bound Question for the fragment_multiple_choice layout, along
 * with static factories that inflate it or attach to a view already made from it. Each inflate
 * overload goes to ViewDataBinding.inflateInternal with R.layout.fragment_multiple_choice, and
 * bind resolves through the same layout id, returning the concrete subclass the library pairs with
 * this layout. The subclass implements setQuestion, writing mQuestion, which getQuestion returns.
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
 * Binding for the fragment_multiple_choice layout: shows the question's text above its choices.
 */
public abstract class FragmentMultipleChoiceBinding extends ViewDataBinding {

  /**
   * The binding never fills this RecyclerView; the caller must give it an adapter with the
   * choices.
   */
  @NonNull
  public final RecyclerView recyclerViewFragmentMultipleChoice;

  @NonNull
  public final TextView textViewFragmentMultipleChoiceQuestion;

  /**
   * Stays null until setQuestion is called, and getQuestion reports that null.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentMultipleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewFragmentMultipleChoice,
      TextView textViewFragmentMultipleChoiceQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFragmentMultipleChoice = recyclerViewFragmentMultipleChoice;
    this.textViewFragmentMultipleChoiceQuestion = textViewFragmentMultipleChoiceQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Substitutes the default DataBindingComponent for callers without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false a non-null root only shapes the layout params; the view is not added
    // to it.
    return ViewDataBinding.<FragmentMultipleChoiceBinding>inflateInternal(inflater, R.layout.fragment_multiple_choice, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated view has no parent, so the caller is responsible for attaching it.
    return ViewDataBinding.<FragmentMultipleChoiceBinding>inflateInternal(inflater, R.layout.fragment_multiple_choice, null, false, component);
  }

  public static FragmentMultipleChoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMultipleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only when the view is the root of a fragment_multiple_choice layout, since the
    // result is cast to this type.
    return (FragmentMultipleChoiceBinding)bind(component, view, R.layout.fragment_multiple_choice);
  }
}
