package com.dratelin.teacher

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.dratelin.assignments.R
import com.dratelin.assignments.create.essay.EssayQuestionActivity
import com.dratelin.assignments.mcq.MultipleQuestionActivity
import com.dratelin.assignments.truefalse.TrueFalseQuestionActivity
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment

/**
 * A [BaseBottomSheetDialogFragment] subclass.
 * Displays an adjustable bottom sheet dialog to choose a question type from.
 */
class QuestionTypesBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Return enableDependencyInjection
     * @return Boolean
     */
    override fun enableDependencyInjection(): Boolean {
        // Returning false keeps the base class from performing injection for this sheet, which
        // holds no injected members.
        return false
    }

    /**
     * Return layout ID
     * @return Int
     */
    override val layoutId: Int
        get() {
            return R.layout.fragment_question_types_bottom_sheet
        }

    /**
     * Each row stays null until findViews runs, and stays null if its id is absent from the
     * inflated layout.
     */
    private var linearLayoutTrueOrFalse: LinearLayout? = null
    private var linearLayoutMultipleChoice: LinearLayout? = null
    private var linearLayoutEssay: LinearLayout? = null
    private var linearLayoutMultipleSelectAnswers: LinearLayout? = null

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the view property is already set; findViewById is reached through
        // view, which is null before this point.
        findViews()
        initListeners()
    }

    /**
     * Looks up one row per question type: true or false, multiple choice, essay and multiple
     * select answers.
     */
    private fun findViews() {
        linearLayoutTrueOrFalse = view?.findViewById(R.id.linear_layout_fragment_question_types_bottom_sheet_truefalse)
        linearLayoutMultipleChoice = view?.findViewById(R.id.linear_layout_fragment_question_types_bottom_sheet_multiple_choice)
        linearLayoutEssay = view?.findViewById(R.id.linear_layout_fragment_question_types_bottom_sheet_essay)
        linearLayoutMultipleSelectAnswers = view?.findViewById(R.id.linear_layout_fragment_question_types_bottom_sheet_multiple_select_answers)
    }

    /**
     * Each row opens its question editor by the editor's action and closes the sheet; no editor
     * of multiple select answers exists, so that row opens nothing.
     */
    private fun initListeners() {
        linearLayoutTrueOrFalse?.setOnClickListener { openEditor(TrueFalseQuestionActivity::class.java.name) }
        linearLayoutMultipleChoice?.setOnClickListener { openEditor(MultipleQuestionActivity::class.java.name) }
        linearLayoutEssay?.setOnClickListener { openEditor(EssayQuestionActivity::class.java.name) }
    }

    private fun openEditor(action: String) {
        startActivity(Intent(action).setPackage(requireContext().packageName))
        dismiss()
    }
}
