/*
 * Base class for fragments that each show one question while an assignment is being solved. The
 * arguments supply the question, assignment, settings, question numbers and saved drafts, and each
 * is read lazily on first access. The inflated layout is bound to the question through data
 * binding. Subclasses give the layout and their answer data. getSubmitData puts the shared ids
 * into a map and then lets the subclass add its own fields.
 */
package com.dratelin.assignments.solve.types

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.dratelin.assignments.BR
import com.dratelin.assignments.R
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentSettings
import com.dratelin.data.models.assignments.Question
import com.dratelin.data.models.assignments.QuestionDraft
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseQuestionTypeFragment : Fragment() {

    protected abstract var layoutResource: Int

    abstract fun getData(): Map<String, Any?>

    abstract fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>)

    @Inject
    lateinit var viewModel: BaseQuestionTypeViewModel

    val question: Question? by lazy {
        arguments?.getParcelable<Question>("question")
    }

    val assignment: Assignment? by lazy {
        arguments?.getParcelable<Assignment>("assignment")
    }

    val settings: AssignmentSettings? by lazy {
        arguments?.getParcelable<AssignmentSettings>("settings")
    }

    /**
     * Bundle.getInt gives 0 for a missing key, so an absent number becomes "0".
     */
    val saveQuestionNumber: String by lazy {
        arguments?.getInt("saveQuestionNumber").toString()
    }

    val submitQuestionNumber: String by lazy {
        arguments?.getInt("submitQuestionNumber").toString()
    }

    val questionAnswer: java.util.ArrayList<QuestionDraft>? by lazy {
        // Unlike the other argument reads, this one requires the arguments to be set and throws if
        // they are not.
        arguments!!.getParcelableArrayList<QuestionDraft>("questionAnswer")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutResource, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every question type's layout is a data binding layout that shows the question.
        val binding = DataBindingUtil.bind<ViewDataBinding>(view)
        binding?.setVariable(BR.question, question)
        binding?.executePendingBindings()
    }

    fun getSubmitData(): MutableMap<String, Any?> {
        val map = mutableMapOf<String, Any?>(
                "assignment_id" to assignment?.id,
                "submission_id" to settings?.submissionId,
                "course_id" to assignment?.courseId
        )

        // The subclass fills this same map, so it can add keys and can also replace the three ids
        // above.
        getSubmitData(map)

        return map
    }

    fun isCorrectAnswer(): Boolean {
        // The comparison is by text: an answer of 3 becomes "3" and matches a correctAnswer of
        // "3".
        return getData()["answer"].toString() == question?.correctAnswer
    }

    /**
     * Tells that a draft could not be sent (the server was not reached).
     */
    protected fun showFailureMessage(code: Int?) {
        // A null code is shown as 0.
        Toast.makeText(requireContext(), getString(R.string.error_draft_not_sent, code ?: 0), Toast.LENGTH_SHORT).show()
    }

    /**
     * Tells that the server refused a draft.
     */
    protected fun showErrorMessage(code: Int?) {
        Toast.makeText(requireContext(), getString(R.string.error_draft_refused, code ?: 0), Toast.LENGTH_SHORT).show()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModel is set before any later lifecycle
        // step reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
