/*
 * Holds the fill-in-the-blank screen's list and question text, along with the Question they show.
 * The inflate and bind methods create or wrap the views of fragment_fill_blank and return the
 * subclass, which writes only the question text when it rebinds. The RecyclerView is held for
 * callers to give it an adapter and is never filled from the Question here.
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
 * Binding for the fragment_fill_blank layout: shows the question's text above its blanks.
 */
public abstract class FragmentFillBlankBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerViewFragmentFillBlank;

  @NonNull
  public final TextView textViewFragmentFillBlankQuestion;

  /**
   * Changed through setQuestion, which also marks it dirty, so setting this field alone leaves the
   * view as it was.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentFillBlankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewFragmentFillBlank,
      TextView textViewFragmentFillBlankQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewFragmentFillBlank = recyclerViewFragmentFillBlank;
    this.textViewFragmentFillBlankQuestion = textViewFragmentFillBlankQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFillBlankBinding>inflateInternal(inflater, R.layout.fragment_fill_blank, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFillBlankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFillBlankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, layout parameters declared on the root are not applied until the root is
    // added to a parent.
    return ViewDataBinding.<FragmentFillBlankBinding>inflateInternal(inflater, R.layout.fragment_fill_blank, null, false, component);
  }

  public static FragmentFillBlankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFillBlankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_fill_blank.
    return (FragmentFillBlankBinding)bind(component, view, R.layout.fragment_fill_blank);
  }
}
