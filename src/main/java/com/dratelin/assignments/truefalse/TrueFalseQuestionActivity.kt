/*
 * Collects a true/false question from a form and submits it through the injected view model, then
 * reflects each returned resource in the UI. onCreate inflates the layout, findViews caches the
 * widgets and initListeners wires the add button to the validator. Once validation passes,
 * onValidationSucceeded checks the mark and the answer choice, builds the arguments and observes
 * the result of addToTrueFalseQuestion. handleResource sends each Loading, Success or Error
 * emission to a handler: the first toggles the progress bar and button, the second shows a dialog
 * that closes the screen, and the third shows a toast. onDestroy nulls the view fields, so every
 * access to them goes through safe calls.
 */
package com.dratelin.assignments.truefalse

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.Toast
import com.dratelin.assignments.R
import com.dratelin.core.activities.BaseValidationActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.data.network.errorhandling.Resource
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

class TrueFalseQuestionActivity : BaseValidationActivity() {

    @NotEmpty(message = "Please add question title")
    private var questionTitle: EditText? = null

    @NotEmpty(message = "Please add mark")
    private var questionMark: EditText? = null

    private var trueAnswer: RadioButton? = null

    private var falseAnswer: RadioButton? = null

    private var difficulties: Spinner? = null

    private var progressBar: ProgressBar? = null

    private var errorView: ErrorView? = null

    private var addQuestionButton: Button? = null

    @Inject
    lateinit var viewModel: TrueFalseQuestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_true_false_question)
        findViews()
        initListeners()
    }

    private fun findViews() {
        questionTitle = findViewById(R.id.edit_text_add_question_title)
        questionMark = findViewById(R.id.edit_text_add_question_mark)
        difficulties = findViewById(
            R.id.spinner_difficulty_fragment_true_false_question
        )
        progressBar = findViewById(
            R.id.progress_bar_fragment_true_false_question
        )
        errorView = findViewById(
            R.id.error_view_fragment_true_false_question
        )
        addQuestionButton = findViewById(
            R.id.add_question_button_fragment_true_false_question
        )
        trueAnswer = findViewById(
            R.id.true_answer_fragment_true_false_question
        )
        falseAnswer = findViewById(
            R.id.false_answer_fragment_true_false_question
        )
    }

    private fun initListeners() {
        // A click does not submit anything itself; it only starts validation, and submission
        // continues in onValidationSucceeded.
        addQuestionButton?.setOnClickListener {
            validator.validate()
        }
    }

    override fun onValidationSucceeded() {
        // A missing radio button counts as unchecked, so both flags fall back to false.
        val isTrueSelected = trueAnswer?.isChecked ?: false

        val isFalseSelected = falseAnswer?.isChecked ?: false

        val mark = questionMark?.text?.toString()

        // Only the exact text "0" is rejected here, because an empty mark is already caught by the
        // @NotEmpty rule.
        if (mark == "0") {
            Toast.makeText(
                this,
                getString(R.string.mark_entered_check),
                Toast.LENGTH_LONG
            ).show()
            return
        }

        if (isTrueSelected || isFalseSelected) {

            // The answer is sent as a code: 1 when true is checked and 2 otherwise. For example,
            // checking the false button sends 2.
            val answer = if (isTrueSelected) {
                1
            } else {
                2
            }

            val title = questionTitle?.text.toString()
            val markText = questionMark?.text.toString()
            // The difficulty is sent as the spinner's zero-based position in string form. For
            // example, choosing the third entry sends "2".
            val difficultyId = difficulties?.selectedItemPosition.toString()

            // Each successful validation starts a new request and adds a new observer tied to this
            // activity's lifecycle.
            viewModel.addToTrueFalseQuestion(
                "000",
                TRUE_FALSE_TYPE,
                title,
                markText,
                difficultyId,
                answer
            ).observe(this) {
                handleResource(it)
            }

        } else {
            Toast.makeText(
                this,
                getString(R.string.ask_to_choose_answer),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun handleResource(resource: Resource<Any>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // While loading is shown, the button stays disabled, so the same question cannot be
        // submitted again until loading ends.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            addQuestionButton?.isEnabled = false
        } else {
            progressBar?.visibility = View.GONE
            addQuestionButton?.isEnabled = true
        }
    }

    private fun handleSuccessResource() {
        // The activity finishes only when the user confirms the dialog.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.question_added_successfully))
            .setPositiveButton(android.R.string.yes) { _, _ -> finish() }
            .show()
    }

    private fun handleErrorResource(resource: Resource.Error<Any>) {
        // Only a toast is shown, and the form keeps its input, so the user can submit again.
        Toast.makeText(
            this,
            resource.error.message,
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The view references are cleared before super.onDestroy, so the activity holds no widgets
     * after it is destroyed.
     */
    override fun onDestroy() {
        questionMark = null
        questionTitle = null
        trueAnswer = null
        falseAnswer = null
        difficulties = null
        addQuestionButton = null
        progressBar = null
        errorView = null
        super.onDestroy()
    }

    companion object {
        /**
         * Passed as the question type argument of every submission from this screen.
         */
        const val TRUE_FALSE_TYPE = "taf"
    }
}
