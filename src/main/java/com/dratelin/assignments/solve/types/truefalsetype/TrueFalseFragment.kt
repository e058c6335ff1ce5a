/*
 * Shows a true/false question as a single-choice list, restores the saved answer, and saves a
 * draft on each tap. The answer is the 1-based position of the first selected choice. `getData`
 * sends 0 when nothing is selected, and `getSubmitData` then adds nothing. The list must be found
 * before the adapter is attached.
 */
package com.dratelin.assignments.solve.types.truefalsetype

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
import dagger.android.support.AndroidSupportInjection

@Screen("True and False question")
class TrueFalseFragment : BaseQuestionTypeFragment() {

    override var layoutResource: Int = R.layout.fragment_true_false
    private val choices by lazy { question?.selectableChoices }
    private val adapter by lazy { MultipleChoicesAdapter(choices) }
    private var recyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must precede `initAdapter`, or the adapter is never set on a null `recyclerView`.
        findViews()
        initAdapter()
        setDraftAnswer()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * A stored "2" selects position 1. A non-numeric answer makes `toInt` throw.
     */
    private fun setDraftAnswer() {
        question?.let { question ->
            val answer = questionAnswer?.find { it.questionId.toString() == question.id }
            question.draftAnswer = answer?.answer
            question.studentAnswer = answer?.answer
            // Saved answer is a 1-based choice number
            answer?.answer?.toInt()?.minus(1)?.let { selectedIndex ->
                adapter.setSelectedPosition(selectedIndex)
            }
        }
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _, position ->
            adapter.setSelectedPosition(position)
            // Unlike multiple select, the draft uses the same map as `getData`.
            val data = removeNull(getData())
            val liveData = viewModel.saveAsDraft(data)
            liveData.observe(viewLifecycleOwner) { }
        }
        recyclerView?.adapter = adapter
    }

    private fun findViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_true_false)
    }

    override fun getData(): Map<String, Any?> {
        // The value is -1 when nothing is selected or `choices` is null, which makes the answer 0.
        val selectedIndex = choices?.indexOfFirst { it.selected } ?: -1

        return mapOf(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber,
            "answer" to selectedIndex + 1
        )
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        val selectedIndex = choices?.indexOfFirst { it.selected } ?: -1
        // This is true only when a choice was found. For example, the second choice gives text=2.
        if (selectedIndex + 1 != 0) {
            mapToBeFilled["answers[$submitQuestionNumber][question_id]"] = question?.id
            mapToBeFilled["answers[$submitQuestionNumber][text]"] = (selectedIndex + 1)
        }
    }
}
