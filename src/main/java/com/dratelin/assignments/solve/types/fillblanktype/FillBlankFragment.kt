/*
 * Shows a fill-in-the-blank question as a list of blanks, where each blank is a sub-question with
 * its own answer. Saved answers are copied onto the matching sub-questions before the adapter is
 * attached, so rows show them on first bind. Each edit the adapter reports saves that single blank
 * as a draft. getData gathers the answered blanks into one whole-question draft. getSubmitData
 * writes one indexed answer entry for each non-blank blank.
 */
package com.dratelin.assignments.solve.types.fillblanktype

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.assignments.solve.types.adapters.FillBlankAdapter
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.removeNull

import dagger.android.support.AndroidSupportInjection

/**
 * This Fragment is responsible for Fill-Blank questions
 * showing, Renders data , Save as Draft and Get Data
 */
@Screen("FillBlank question")
internal class FillBlankFragment : BaseQuestionTypeFragment() {

    /**
     * Created on first use in initAdapter, so it takes whatever sub-questions the question holds
     * at that point.
     */
    private val adapter by lazy {
        FillBlankAdapter(
            question?.subQuestions
        )
    } // Adapter for subquestions (Blank spaces/inner Edittexts)
    private var recyclerView: RecyclerView? = null
    override var layoutResource: Int = R.layout.fragment_fill_blank

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        setDraftAnswer()
        initAdapter()
    }

    private fun setDraftAnswer() {
        question?.subQuestions?.allQuestions?.forEach { question ->
            val questionAnswer =
                this@FillBlankFragment.questionAnswer?.firstOrNull { "${it.questionId}" == question.id }
            questionAnswer?.apply {
                question.draftAnswer = answer
                question.studentAnswer = answer
            }
        }
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun initAdapter() {
        // Each callback carries the edited text and the blank's position. The position picks the
        // sub-question id out of questionIds for the draft payload.
        adapter.setonItemClickedListener { editable, position ->
            val fields = getDataFields(position, editable)
                ?.removeNull()

            val data = viewModel.saveAsDraft(fields)
            data.observe(viewLifecycleOwner) { }
        }
        recyclerView?.adapter = adapter
    }

    private fun findViews() {
        recyclerView =
            view?.findViewById(R.id.recycler_view_fragment_fill_blank)
    }

    /**
     * Draft payload for a single blank. Unlike getData, it carries no assignment id or question
     * number.
     */
    private fun getDataFields(
        position: Int,
        editable: String
    ): MutableMap<String, Any?>? {
        return mutableMapOf(
            "question_id"
                    to question?.subQuestions?.questionIds?.get(position)?.id,
            "submission_id" to settings?.submissionId,
            "answer" to editable
        )
    }


    override fun getData(): Map<String, Any?> {
        val allQuestions = question?.subQuestions?.allQuestions
        val mutableMapOf = mutableMapOf<String, Any?>()
        mutableMapOf["assignment_id"] = assignment?.id
        mutableMapOf["question_id"] = question?.id
        mutableMapOf["submission_id"] = settings?.submissionId
        mutableMapOf["question_number"] = saveQuestionNumber
        // Only answered blanks are included, each keyed by its own blank position, so with answers
        // in blanks 0 and 2 the keys are answer[0] and answer[2].
        allQuestions?.forEachIndexed { index, question ->
            if (question.studentAnswer != null) {
                // Only null is skipped here, so an empty string still counts, while getSubmitData
                // leaves it out.
                mutableMapOf["answer[$index]"] = question.studentAnswer
            }
        }
        return mutableMapOf
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {

        question?.subQuestions?.allQuestions
            ?.forEachIndexed { index, it ->

                if (!it.studentAnswer.isNullOrBlank()) {
                    // Indexes continue from submitQuestionNumber. With submitQuestionNumber 3 and
                    // answers in blanks 0 and 2, the entries go to answers[3] and answers[5],
                    // leaving answers[4] unused.
                    mapToBeFilled["answers[${index + (submitQuestionNumber).toInt()}][question_id]"] =
                        it.id
                    mapToBeFilled["answers[${index + (submitQuestionNumber).toInt()}][text]"] =
                        it.studentAnswer
                }
            }

    }


}
