/*
 * Builds the solve screen's pages on demand. The view model supplies the page count, each
 * position's question type and the data handed to every page in its arguments bundle. getFragment
 * lets the screen reach a page that has already been created.
 */
package com.dratelin.assignments.solve

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.assignments.solve.types.essaytype.EssayFragment
import com.dratelin.assignments.solve.types.fillblanktype.FillBlankFragment
import com.dratelin.assignments.solve.types.hotspottype.HotspotFragment
import com.dratelin.assignments.solve.types.matchingtype.MatchingFragment
import com.dratelin.assignments.solve.types.multiplechoicetype.MultipleChoiceFragment
import com.dratelin.assignments.solve.types.multipleselecttype.MultipleSelectFragment
import com.dratelin.assignments.solve.types.truefalsetype.TrueFalseFragment
import com.dratelin.data.models.assignments.QuestionType

/**
 * The pages of the solve screen: one question-type fragment a question, given the question, the
 * assignment, the attempt's settings, the question's numbers for saving and submitting (the
 * questions before it, a question with sub questions counting one a sub question) and the answers
 * saved before.
 */
internal class QuestionTabsAdapter(
    private val fragment: Fragment,
    private val viewModel: SolveAssignmentViewModel
) : FragmentStateAdapter(fragment) {

    /**
     * Read on every call, so the page count follows the view model's question list.
     */
    override fun getItemCount(): Int = viewModel.getQuestionCount()

    override fun createFragment(position: Int): Fragment {
        // The when covers every QuestionType without an else, so a new type will not compile until
        // it gets a branch here; UNKNOWN gets a plain Fragment, for which getFragment returns
        // null.
        val page: Fragment = when (viewModel.getQuestionType(position)) {
            QuestionType.ESSAY -> EssayFragment()
            QuestionType.FILL_BLANK -> FillBlankFragment()
            QuestionType.HOTSPOT -> HotspotFragment()
            QuestionType.MATCHING -> MatchingFragment()
            QuestionType.MULTIPLE_CHOICE -> MultipleChoiceFragment()
            QuestionType.MULTIPLE_SELECT -> MultipleSelectFragment()
            QuestionType.TRUE_FALSE -> TrueFalseFragment()
            QuestionType.UNKNOWN -> Fragment()
        }
        page.arguments = Bundle().apply {
            putParcelable("question", viewModel.getQuestion(position))
            putParcelable("assignment", viewModel.assignment)
            putParcelable("settings", viewModel.getSettings())
            putInt("saveQuestionNumber", viewModel.getQuestionNumber(position))
            putInt("submitQuestionNumber", viewModel.getQuestionNumber(position))
            // A copy of the drafts as they stand when the page is made; drafts saved afterwards
            // are not seen by pages already created.
            putParcelableArrayList("questionAnswer", ArrayList(viewModel.draftQuestions))
        }
        return page
    }

    /**
     * The page of [position] once created (ViewPager2 tags each page "f" and its item id).
     */
    fun getFragment(position: Int): BaseQuestionTypeFragment? =
        fragment.childFragmentManager.findFragmentByTag("f${getItemId(position)}") as? BaseQuestionTypeFragment
}
