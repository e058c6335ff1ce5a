/*
 * Implements the question row binding, with one dirty bit for the Question and one for a full
 * pass. The constructor maps an 11-slot array of views, clears binding tags, stores the binding on
 * the root and marks everything dirty. setQuestion stores the item, sets bit 0x1 and schedules a
 * rebind. executeBindings takes and clears the bits under the instance lock, then writes the
 * number, the type, the difficulty text and its colour, the answer and the question text.
 */
package com.dratelin.assignments.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.assignments.BR;
import com.dratelin.assignments.R;

public class RowQuestionsListBindingImpl extends RowQuestionsListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views that have ids but no expressions are found by id and placed in slots 6 to 10; slots 1
    // to 5 are the bound text views located by tag, and slot 0 is the card root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_view_row_questions_list_title_question_number, 6);
    sViewsWithIds.put(R.id.relative_layout_row_questions_list_question_menu, 7);
    sViewsWithIds.put(R.id.image_view_row_questions_list_question_menu, 8);
    sViewsWithIds.put(R.id.text_view_row_questions_list_question_title_answer, 9);
    sViewsWithIds.put(R.id.text_view_row_questions_list_question_title_question_text, 10);
  }
  @NonNull
  private final androidx.cardview.widget.CardView rootCardView;

  public RowQuestionsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 11 slots from the inflated tree before the private constructor assigns
    // them to the fields.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private RowQuestionsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the abstract constructor's parameter order. The first two come from
    // slots 8 and 7, the id-mapped menu icon and its container, so the slot numbers do not run in
    // order.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.RelativeLayout) bindings[7]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        );
    this.rootCardView = (androidx.cardview.widget.CardView) bindings[0];
    this.rootCardView.setTag(null);
    // Tags are cleared only on the root and the five bound text views; the id-mapped views are not
    // touched.
    this.textViewRowQuestionsListQuestionDifficulty.setTag(null);
    this.textViewRowQuestionsListQuestionNumber.setTag(null);
    this.textViewRowQuestionsListQuestionType.setTag(null);
    this.textViewRowQuestionsListQuestionValueAnswer.setTag(null);
    this.textViewRowQuestionsListQuestionValueQuestionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask tested in executeBindings, so this value alone forces a
        // full pass; it replaces the all-ones initial value during construction.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // BR.question is the only id known here. Any other id returns false, and a value of another
    // type fails at the cast.
    boolean variableSet = true;
    if (BR.question == variableId) {
      setQuestion((com.dratelin.data.models.assignments.listquestions.Question) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setQuestion(@Nullable com.dratelin.data.models.assignments.listquestions.Question Question) {
    // Setting 0x1 and calling requestRebind queues a pass; if setQuestion is called several times
    // before that pass runs, only the last question is applied.
    this.mQuestion = Question;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.question);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With 0 local fields passed to the base class, no observable is watched, so this method never
    // causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock lets a setQuestion call made during this pass
    // set a new bit for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.dratelin.data.models.assignments.listquestions.Question question = mQuestion;
    int questionQuestionDifficulty = 0;
    int questionQuestionColor = 0;
    java.lang.String questionOrder = null;
    java.lang.String questionCorrectAnswer = null;
    int questionQuestionType = 0;
    java.lang.String questionText = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null question the locals keep their defaults: strings stay null and the resource
        // ids and colour stay 0. getQuestionColor is given the root view's context.
        if (question != null) {
            // read question.getOrder()
            questionOrder = question.getOrder();
            // read question.getQuestionColor(getRoot().getContext())
            questionQuestionColor = question.getQuestionColor(getRoot().getContext());
            // read question.getCorrectAnswer()
            questionCorrectAnswer = question.getCorrectAnswer();
            // read question.getText()
            questionText = question.getText();
            // read question.getQuestionDifficulty()
            questionQuestionDifficulty = question.getQuestionDifficulty();
            // read question.getQuestionType()
            questionQuestionType = question.getQuestionType();
        }
    }
    // Difficulty and type are int resource ids and use setText(int). Order, answer and text go
    // through TextViewBindingAdapter.setText, which skips the update when the text is unchanged.
    if ((dirtyFlags & 0x3L) != 0) {

            this.textViewRowQuestionsListQuestionDifficulty.setText(questionQuestionDifficulty);
            // The colour int is applied as is, so its alpha channel decides how opaque the
            // difficulty text appears.
            this.textViewRowQuestionsListQuestionDifficulty.setTextColor(questionQuestionColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowQuestionsListQuestionNumber, questionOrder);
            this.textViewRowQuestionsListQuestionType.setText(questionQuestionType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowQuestionsListQuestionValueAnswer, questionCorrectAnswer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowQuestionsListQuestionValueQuestionText, questionText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
