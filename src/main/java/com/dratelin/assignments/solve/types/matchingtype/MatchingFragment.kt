/*
 * Shows a matching question as a list of sub questions, restores saved draft answers onto them and
 * saves each new selection as a draft for that one sub question. onViewCreated finds the list,
 * restores drafts and only then first touches the lazy adapter, so the adapter is built from sub
 * questions that already hold their draft values. getData and getSubmitData later read each sub
 * question's studentAnswer to build whole-question maps.
 */
package com.dratelin.assignments.solve.types.matchingtype

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.assignments.solve.types.adapters.MatchingAdapter
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.network.errorhandling.Resource
import dagger.android.support.AndroidSupportInjection

@Screen("Matching question")
class MatchingFragment : BaseQuestionTypeFragment() {

    override var layoutResource = R.layout.fragment_matching

    /**
     * Built on first use in initAdapter from the sub question container, which is after
     * setDraftAnswer has filled in the draft values.
     */
    private val adapter: MatchingAdapter by lazy {
        MatchingAdapter(question?.subQuestions)
    }

    private var recyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews()
        setDraftAnswer()
        initAdapter()

    }

    private fun setDraftAnswer() {
        // Put the saved draft answer on each sub question
        question?.subQuestions?.questions?.forEach {
            // A sub question with no matching draft entry gets null in both fields, which clears
            // any earlier value.
            val draftAnswer = questionAnswer?.find { data ->
                data.questionId.toString() == it.id
            }
            it.draftAnswer = draftAnswer?.answer
            it.studentAnswer = draftAnswer?.answer
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android uses for support
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initAdapter() {
        // The listener passes the answer text and the row position, and getDataFields uses that
        // position as the sub question index.
        adapter.setOnItemSelectedListener { text, position ->
            viewModel.saveAsDraft(
                getDataFields(
                    position,
                    text
                ).removeNull()
            ).observe(viewLifecycleOwner) {
                // Success needs no feedback; failures and errors show a message chosen by their
                // code.
                when (it) {
                    is Resource.Success -> {
                    }
                    is Resource.Failure -> {
                        showFailureMessage(it.code)
                    }
                    is Resource.Error -> {
                        showErrorMessage(it.code)
                    }
                }
            }
        }
        recyclerView?.adapter = adapter
    }

    private fun findViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_matching)
    }

    /**
     * Builds a draft for a single sub question, so question_id holds the sub question's id, not
     * the parent question's id.
     */
    private fun getDataFields(
        subQuestionIndex: Int,
        subQuestionSelectedAnswerIndex: String
    ): MutableMap<String, Any?> {
        return mutableMapOf(
            "question_id" to question?.subQuestions?.questions?.get(subQuestionIndex)?.id, // Sub question ID
            "submission_id" to settings?.submissionId,
            "answer" to subQuestionSelectedAnswerIndex
        )
    }

    override fun getData(): MutableMap<String, Any?> {
        val questions = question?.subQuestions?.questions
        return mutableMapOf(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber,
            *questions?.mapIndexed { index, matchingQuestion ->
                "answer[$index]" to matchingQuestion.studentAnswer
            }?.filter {
                it.second != null
            }?.toTypedArray().orEmpty()
        )
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        // Reads allQuestions rather than questions, and offsets keys by submitQuestionNumber, e.g.
        // 3 with answers at indexes 0 and 2 gives answers[3] and answers[5] and no answers[4].
        question?.subQuestions?.allQuestions?.forEachIndexed { index, matchingQuestion ->
            // Sub questions with a blank answer are not sent.
            if (!(matchingQuestion.studentAnswer).isNullOrBlank()) {
                mapToBeFilled["answers[" + (submitQuestionNumber.toInt() + index) + "][question_id]"] =
                    matchingQuestion.id
                mapToBeFilled["answers[" + (submitQuestionNumber.toInt() + index) + "][text]"] =
                    matchingQuestion.studentAnswer
            }
        }
    }

}
