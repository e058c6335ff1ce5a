/*
 * Declares the typed view holder for the question list row. It keeps final references to the row's
 * views, one bound Question variable, and static factories that inflate row_questions_list or
 * attach to a view already inflated from it. Callers get an instance through inflate or bind and
 * then call setQuestion. RowQuestionsListBindingImpl implements that setter and copies the
 * question's values into the views on its next binding pass. getQuestion returns whatever was last
 * set, or null before any call.
 */
package com.dratelin.assignments.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.R;
import com.dratelin.data.models.assignments.listquestions.Question;

public abstract class RowQuestionsListBinding extends ViewDataBinding {

  /**
   * View fields are set once in the constructor. The menu icon, its RelativeLayout and the title
   * views get no values from the binding pass, so their content comes only from the layout or from
   * code that holds these references.
   */
  @NonNull
  public final AppCompatImageView imageViewRowQuestionsListQuestionMenu;

  @NonNull
  public final RelativeLayout relativeLayoutRowQuestionsListQuestionMenu;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionDifficulty;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionNumber;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionTitleAnswer;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionTitleQuestionText;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionType;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionValueAnswer;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListQuestionValueQuestionText;

  @NonNull
  public final AppCompatTextView textViewRowQuestionsListTitleQuestionNumber;

  @Bindable
  protected Question mQuestion;

  /**
   * The subclass passes views taken from its mapped array in exactly this parameter order, so a
   * reordering here must be matched there or views land in the wrong fields.
   */
  protected RowQuestionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewRowQuestionsListQuestionMenu,
      RelativeLayout relativeLayoutRowQuestionsListQuestionMenu,
      AppCompatTextView textViewRowQuestionsListQuestionDifficulty,
      AppCompatTextView textViewRowQuestionsListQuestionNumber,
      AppCompatTextView textViewRowQuestionsListQuestionTitleAnswer,
      AppCompatTextView textViewRowQuestionsListQuestionTitleQuestionText,
      AppCompatTextView textViewRowQuestionsListQuestionType,
      AppCompatTextView textViewRowQuestionsListQuestionValueAnswer,
      AppCompatTextView textViewRowQuestionsListQuestionValueQuestionText,
      AppCompatTextView textViewRowQuestionsListTitleQuestionNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewRowQuestionsListQuestionMenu = imageViewRowQuestionsListQuestionMenu;
    this.relativeLayoutRowQuestionsListQuestionMenu = relativeLayoutRowQuestionsListQuestionMenu;
    this.textViewRowQuestionsListQuestionDifficulty = textViewRowQuestionsListQuestionDifficulty;
    this.textViewRowQuestionsListQuestionNumber = textViewRowQuestionsListQuestionNumber;
    this.textViewRowQuestionsListQuestionTitleAnswer = textViewRowQuestionsListQuestionTitleAnswer;
    this.textViewRowQuestionsListQuestionTitleQuestionText = textViewRowQuestionsListQuestionTitleQuestionText;
    this.textViewRowQuestionsListQuestionType = textViewRowQuestionsListQuestionType;
    this.textViewRowQuestionsListQuestionValueAnswer = textViewRowQuestionsListQuestionValueAnswer;
    this.textViewRowQuestionsListQuestionValueQuestionText = textViewRowQuestionsListQuestionValueQuestionText;
    this.textViewRowQuestionsListTitleQuestionNumber = textViewRowQuestionsListTitleQuestionNumber;
  }

  public abstract void setQuestion(@Nullable Question question);

  @Nullable
  public Question getQuestion() {
    return mQuestion;
  }

  /**
   * Inflates with the default component; attachToRoot decides whether the row is added to root or
   * root only lends layout parameters.
   */
  @NonNull
  public static RowQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together, and the mapper returns the concrete binding class for
    // row_questions_list.
    return ViewDataBinding.<RowQuestionsListBinding>inflateInternal(inflater, R.layout.row_questions_list, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row stays detached and gets no parent layout parameters.
   */
  @NonNull
  public static RowQuestionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowQuestionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowQuestionsListBinding>inflateInternal(inflater, R.layout.row_questions_list, null, false, component);
  }

  /**
   * Binds a view that was already inflated from row_questions_list, using the default component.
   */
  public static RowQuestionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowQuestionsListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning the binding class registered for that layout.
    return (RowQuestionsListBinding)bind(component, view, R.layout.row_questions_list);
  }
}
