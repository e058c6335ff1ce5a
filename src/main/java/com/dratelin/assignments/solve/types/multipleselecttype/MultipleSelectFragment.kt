/*
 * Shows a multiple-select question as a RecyclerView list, restores a previously saved answer into
 * it, and saves a draft each time a choice is tapped. The selection is read back from `choices`,
 * the same list handed to the adapter. It is turned into three shapes: a comma-joined draft
 * string, indexed `answer[i]` keys for `getData`, and 1-based positions under `answers[...]` for
 * submission. `onViewCreated` must locate the list before it attaches the adapter.
 */
package com.dratelin.assignments.solve.types.multipleselecttype

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.assignments.solve.types.adapters.MultipleSelectAdapter
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.models.assignments.SelectableChoice
import dagger.android.support.AndroidSupportInjection

@Screen("Multiple Select question")
class MultipleSelectFragment : BaseQuestionTypeFragment() {

    override var layoutResource: Int = R.layout.fragment_multiple_select
    /**
     * Lazy, so it reads the question on first access; it is null when the question or its choices
     * are null.
     */
    private val choices: List<SelectableChoice>? by lazy { question?.selectableChoices }
    private val adapter by lazy { MultipleSelectAdapter(choices) }
    private var recyclerView: RecyclerView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before `initAdapter`, or `recyclerView` is still null and the adapter is
        // silently never attached.
        findViews()
        initAdapter()
        setDraftAnswer()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun setDraftAnswer() {
        question?.let { question ->
            val answer = questionAnswer?.find { it.questionId.toString() == question.id }
            // A stored answer such as "1, 3" becomes [1, 3]. Any part that is not a number makes
            // `toInt` throw NumberFormatException.
            val answers = answer?.answer?.split(", ")?.map { it.toInt() }
            question.draftAnswer = answer?.answer
            question.studentAnswer = answer?.answer
            // Saved answers are 1-based choice numbers
            answers?.forEach {
                // For "1, 3" this selects positions 0 and 2.
                adapter.setSelectedPosition(it - 1)
            }
        }
    }

    private fun initAdapter() {
        adapter.setOnItemClickListener { _, position ->
            adapter.setSelectedPosition(position)
            val data = removeNull(getDraftData())
            // The empty observer only ties the returned LiveData to the view lifecycle. The save
            // result itself is ignored.
            val liveData = viewModel.saveAsDraft(data)
            liveData.observe(viewLifecycleOwner) { }
        }
        recyclerView?.adapter = adapter
    }

    private fun findViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_multi_select)
    }

    private fun getDraftData(): Map<String, Any?> {
        // Collects each choice's `number` field, not its list position.
        val indexes = choices?.filter { it.selected }?.map { it.number }

        val data = mutableMapOf<String, Any?>(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber
        )
        // The default separator of `joinToString` is ", ", which matches the `split(", ")` used
        // when restoring, so [1, 3] round-trips as "1, 3". With nothing selected this is an empty
        // string, and it is null when `choices` is null.
        data["answer"] = indexes?.joinToString()

        return data
    }

    override fun getData(): Map<String, Any?> {
        val indexes = choices?.filter { it.selected }?.map { it.number }

        val data = mutableMapOf<String, Any?>(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber
        )
        // One key per selected number, e.g. answer[0]=1 and answer[1]=3. With no selection, no
        // answer key is added.
        indexes?.forEachIndexed { index, s ->
            data["answer[$index]"] = s
        }

        return data
    }

    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        // The question id is sent only if at least one choice is selected.
        if (choices?.any { it.selected } == true) {
            mapToBeFilled["answers[$submitQuestionNumber][question_id]"] = question?.id
        }
        var index = 0
        choices?.forEachIndexed { choiceIndex, choice ->
            if (choice.selected) {
                // Sends the 1-based list position rather than `number`. `index` counts only
                // selected choices, so the keys stay consecutive: selecting the 2nd and 4th
                // choices gives text[0]=2 and text[1]=4.
                mapToBeFilled["answers[$submitQuestionNumber][text][$index]"] = choiceIndex + 1
                index++
            }
        }
    }
}
