/*
 * Shows an essay question as a single text box, pre-filled from the saved answer whose question id
 * matches. Once typing pauses, it saves the text as a draft through the view model. getData builds
 * the draft payload from the assignment, question, submission and the current text. getSubmitData
 * adds indexed answer entries only when the text is not blank. findViews must run before
 * setDraftAnswer, because setDraftAnswer writes into the text box that findViews looks up.
 */
package com.dratelin.assignments.solve.types.essaytype

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.observe

import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.onDebounceTextChange

import dagger.android.support.AndroidSupportInjection


@Screen("Essay question")
internal class EssayFragment : BaseQuestionTypeFragment() {

    override var layoutResource: Int = R.layout.fragment_essay
    private var editTextAnswer: EditText? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        setDraftAnswer()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so dependencies exist before any base class code
        // uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun findViews() {
        editTextAnswer = view?.findViewById(R.id.edit_text_fragment_essay_answer)
        // Saves the typed answer as a draft once typing pauses
        editTextAnswer?.onDebounceTextChange(viewLifecycleOwner.lifecycleScope) {
            // The empty observer keeps the save result subscribed for the view's lifetime. The
            // result itself is ignored.
            viewModel.saveAsDraft(getData()).observe(viewLifecycleOwner) { }
        }
    }

    override fun getData(): Map<String, Any?> {
        return mapOf(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber,
            "answer" to editTextAnswer?.text?.toString()
        )
    }

    private fun setDraftAnswer() {
        question?.apply {
            // The answer's questionId is turned into a string before comparing with the question
            // id, so questionId 42 matches id "42".
            val questionAnswer = this@EssayFragment.questionAnswer?.firstOrNull {
                "${it.questionId}" == id
            }
            draftAnswer = questionAnswer?.answer
            studentAnswer = questionAnswer?.answer
            editTextAnswer?.setText(questionAnswer?.answer)
        }
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        val data = editTextAnswer?.text?.toString()
        // Blank or whitespace-only text adds nothing, so an empty essay is left out of the
        // submission map.
        if (!data.isNullOrBlank()) {
            mapToBeFilled["answers[$submitQuestionNumber][question_id]"] = question?.id
            mapToBeFilled["answers[$submitQuestionNumber][text]"] = editTextAnswer?.text?.toString()
        }
    }
}
