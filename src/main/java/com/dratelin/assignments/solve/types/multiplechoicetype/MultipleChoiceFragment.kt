/*
 * Shows a single-answer multiple choice question, marks the saved draft choice as selected and
 * saves a draft on every click. Each choice's selected flag holds the selection, and getData and
 * getSubmitData turn the index of the first selected choice into a 1-based answer number. A draft
 * is restored only after the adapter is attached to the list.
 */
package com.dratelin.assignments.solve.types.multiplechoicetype

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.assignments.solve.types.adapters.MultipleChoicesAdapter
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.network.errorhandling.Resource
import dagger.android.support.AndroidSupportInjection

@Screen("Multiple Choice question")
class MultipleChoiceFragment : BaseQuestionTypeFragment() {

    override var layoutResource = R.layout.fragment_multiple_choice

    /**
     * The same choices are given to the adapter, and getData and getSubmitData read the answer
     * only from their selected flags.
     */
    private val choices by lazy {
        question?.selectableChoices
    }

    private var recyclerView: RecyclerView? = null

    private val adapter: MultipleChoicesAdapter by lazy {
        MultipleChoicesAdapter(choices)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initAdapter()
        // Runs after initAdapter, so the selected position is set on an adapter already attached to the
        // list.
        setDraftAnswer()

    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, the order dagger-android uses for support
        // fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    private fun setDraftAnswer() {
        question?.apply {
            // Inside apply, this is the question and it is the draft entry; if nothing matches,
            // both answer fields are set to null.
            val draftAnswer = questionAnswer?.find {
                it.questionId.toString() == this.id
            }
            this.draftAnswer = draftAnswer?.answer
            this.studentAnswer = draftAnswer?.answer

            // A stored draft answer of 3 selects position 2.
            draftAnswer?.answer?.let {
                adapter.setSelectedPosition(it.toInt() - 1) // -1 considering the actual choices starts from 1 to X not from 0 to X.
            }
        }
    }

    private fun initAdapter() {
        // The click's position goes to the adapter before getData is called, so the draft is built
        // after the new selection.
        adapter.setOnItemClickListener { _, position ->
            adapter.setSelectedPosition(position)
            viewModel.saveAsDraft(getData().removeNull()).observe(viewLifecycleOwner) {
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
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_multiple_choice)
    }

    override fun getData(): Map<String, Any?> {
        return mapOf(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber,
            "answer" to (choices?.indexOfFirst {
                it.selected
            } ?: -1).plus(1) // +1 considering the actual choices starts from 1 to X not from 0 to X.
        )
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        val choice = (choices?.indexOfFirst {
            it.selected
        } ?: -1).plus(1)
        // A value of 0 means no choice is selected, so no answer entry is added.
        if (choice != 0) {
            mapToBeFilled["answers[" + submitQuestionNumber + "][question_id]"] =
                question?.id

            mapToBeFilled["answers[" + submitQuestionNumber + "][text]"] =
                choice
        }
    }
}
