/*
 * Holds the essay screen's answer field and question text, along with the Question they show. The
 * inflate and bind methods create or wrap the views of fragment_essay and return the subclass,
 * whose setQuestion stores the Question and schedules its text to be written. The answer field is
 * only held here and is never filled from the Question.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.Question;

/**
 * Binding for the fragment_essay layout: shows the question's text above the answer field.
 */
public abstract class FragmentEssayBinding extends ViewDataBinding {

  @NonNull
  public final EditText editTextFragmentEssayAnswer;

  @NonNull
  public final TextView textViewFragmentEssayQuestion;

  /**
   * Changed through setQuestion, which also marks it dirty, so writing this field alone leaves the
   * view as it was.
   */
  @Bindable
  protected Question mQuestion;

  protected FragmentEssayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTextFragmentEssayAnswer,
      TextView textViewFragmentEssayQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editTextFragmentEssayAnswer = editTextFragmentEssayAnswer;
    this.textViewFragmentEssayQuestion = textViewFragmentEssayQuestion;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  @NonNull
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes on the default component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEssayBinding>inflateInternal(inflater, R.layout.fragment_essay, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEssayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, layout parameters declared on the root are not applied until the root is
    // added to a parent.
    return ViewDataBinding.<FragmentEssayBinding>inflateInternal(inflater, R.layout.fragment_essay, null, false, component);
  }

  public static FragmentEssayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEssayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_essay.
    return (FragmentEssayBinding)bind(component, view, R.layout.fragment_essay);
  }
}
