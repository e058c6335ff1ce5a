/*
 * Collects a multiple-choice question (title, mark, a difficulty picked from a dropdown, and up to
 * six answers entered as removable chips) and submits it through the injected view model. A submit
 * click runs the validator, and only a passing form reaches onValidationSucceeded, which reads the
 * chips by position and observes the stream that the submit call returns. Loading updates toggle
 * the progress bar and submit button, errors show a toast, and success shows a toast and closes
 * the screen. onCreate must call findViews first, because initDifficulties and initListeners use
 * the fields it sets.
 */
package com.dratelin.assignments.mcq

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dratelin.assignments.R
import com.dratelin.core.activities.BaseValidationActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

internal class MultipleQuestionActivity : BaseValidationActivity() {

    private var difficulties: Array<String>? = null
    private var autoCompleteTextViewDifficulties: AutoCompleteTextView? = null
    private var progressBarSubmit: ProgressBar? = null
    private var errorView: ErrorView? = null
    /**
     * Holds the index of the chosen dropdown item, not its text, and stays 0 if the user never
     * picks one.
     */
    private var selectedDifficultiesPosition = 0

    /**
     * Read by the Saripaar validator: submitting with this or the mark field empty shows the
     * message and skips onValidationSucceeded.
     */
    @NotEmpty(message = "Please add question title")
    private var editTextQuestionTitle: EditText? = null

    @NotEmpty(message = "Please add question mark")
    private var editTextQuestionMark: EditText? = null

    private var buttonSubmit: Button? = null
    private var buttonAddAnswers: Button? = null
    private var chipGroupAnswers: ChipGroup? = null
    private var editTextAnswers: EditText? = null

    @Inject
    lateinit var viewModel: MultipleQuestionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multiple_choice_question)
        findViews()
        initDifficulties()
        initListeners()
    }

    override fun onValidationSucceeded() {
        // getChildAt returns null past the last chip, so missing answers become empty strings;
        // with three chips, answerFour to answerSix are sent as "". Removing a chip shifts the
        // later ones down one index.
        val answerOne = (chipGroupAnswers?.getChildAt(ANSWER_ONE_INDEX) as? Chip)?.text?.toString() ?: ""
        val answerTwo = (chipGroupAnswers?.getChildAt(ANSWER_TWO_INDEX) as? Chip)?.text?.toString() ?: ""
        val answerThree = (chipGroupAnswers?.getChildAt(ANSWER_THREE_INDEX) as? Chip)?.text?.toString() ?: ""
        val answerFour = (chipGroupAnswers?.getChildAt(ANSWER_FOUR_INDEX) as? Chip)?.text?.toString() ?: ""
        val answerFive = (chipGroupAnswers?.getChildAt(ANSWER_FIVE_INDEX) as? Chip)?.text?.toString() ?: ""
        val answerSix = (chipGroupAnswers?.getChildAt(ANSWER_SIX_INDEX) as? Chip)?.text?.toString() ?: ""
        // Difficulty is sent as the position in string form, so choosing the third entry sends
        // "2".
        viewModel.submitAddMultipleChoiceQuestion(
            questionId = "",
            questionType = QUESTION_TYPE,
            questionTitle = editTextQuestionTitle?.text.toString(),
            questionMark = editTextQuestionMark?.text.toString(),
            questionDifficulty = selectedDifficultiesPosition.toString(),
            questionHint = "",
            questionRandomizing = "",
            questionOptionOrdering = "",
            questionOptionV = "",
            order = ORDER,
            questionTrueValue = "",
            answerOne = answerOne,
            answerTwo = answerTwo,
            answerThree = answerThree,
            answerFour = answerFour,
            answerFive = answerFive,
            answerSix = answerSix
        ).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<Any?>) {
        // Every update from the submit stream passes through here, so a Loading update can arrive
        // before and after an Error or Success.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Error<*> -> handleErrorResource(resource)
            is Resource.Success<Any?> -> handleSuccessResource()
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // The button is disabled while loading to stop repeated submits, and re-enabled when
        // loading ends.
        if (resource.show) {
            progressBarSubmit?.visibility = View.VISIBLE
            buttonSubmit?.isEnabled = false
        } else {
            progressBarSubmit?.visibility = View.GONE
            buttonSubmit?.isEnabled = true
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(this, resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSuccessResource() {
        Toast.makeText(
            this,
            getString(R.string.question_added_successfully),
            Toast.LENGTH_LONG
        ).show()
        // Closing the activity drops its observer, so no further updates from this submission
        // reach the UI.
        finish()
    }

    private fun initDifficulties() {
        // The dropdown shows entries in this array's order, which is what the stored position
        // indexes.
        difficulties = resources.getStringArray(R.array.difficulty_entries)
        val adapter = ArrayAdapter(
            this,
            R.layout.dropdown_menu_popup_item,
            difficulties ?: arrayOf()
        )
        autoCompleteTextViewDifficulties?.setAdapter(adapter)
        // Only an item click updates the position; typed text that matches no click leaves the old
        // value.
        autoCompleteTextViewDifficulties?.setOnItemClickListener { _, _, position, _ ->
            selectedDifficultiesPosition = position
        }
    }

    private fun findViews() {
        editTextQuestionTitle = findViewById(R.id.edit_text_add_multiple_choice_question_title)
        editTextQuestionMark = findViewById(R.id.edit_text_add_multiple_choice_question_mark)
        autoCompleteTextViewDifficulties = findViewById(R.id.auto_complete_text_view_add_multiple_choice_question_difficulty)
        progressBarSubmit = findViewById(R.id.progress_bar_fragment_add_multiple_choice_question)
        // Starts INVISIBLE, so it keeps its layout space until a loading update sets it to GONE.
        progressBarSubmit?.visibility = View.INVISIBLE
        errorView = findViewById(R.id.error_view_fragment_add_multiple_choice_question)
        buttonSubmit = findViewById(R.id.button_fragment_create_multiple_question_submit)
        chipGroupAnswers = findViewById(R.id.chip_group_create_multiple_choice_question_tags)
        buttonAddAnswers = findViewById(R.id.button_fragment_create_multiple_question_add_answers)
        editTextAnswers = findViewById(R.id.edit_text_fragment_create_multiple_question_answers)
    }

    private fun initListeners() {
        buttonAddAnswers?.setOnClickListener {
            // A chip is added while there are fewer than six; a click at six disables the button
            // instead of adding.
            if (chipGroupAnswers == null || chipGroupAnswers!!.childCount != MAXIMUM_NUMBER_OF_ANSWERS) {
                val chip = Chip(this)
                chip.isCloseIconVisible = true
                chip.isCheckable = true
                chip.id = View.generateViewId()
                // Each chip removes itself and re-enables the add button, since a slot is free
                // again.
                chip.setOnCloseIconClickListener {
                    chipGroupAnswers?.removeView(chip)
                    buttonAddAnswers?.isEnabled = true
                }
                // The chip takes the field's current text, then the field is cleared for the next
                // answer.
                chip.text = editTextAnswers?.text
                chipGroupAnswers?.addView(chip)
                editTextAnswers?.setText("")
            } else {
                buttonAddAnswers?.isEnabled = false
            }
        }

        buttonSubmit?.setOnClickListener {
            // validate checks the annotated fields and calls onValidationSucceeded only if all
            // pass.
            validator.validate()
        }
    }

    companion object {
        /**
         * The six answer indices 0 to 5 match this limit, so onValidationSucceeded reads each
         * possible chip.
         */
        private const val MAXIMUM_NUMBER_OF_ANSWERS = 6
        private const val ANSWER_ONE_INDEX = 0
        private const val ANSWER_TWO_INDEX = 1
        private const val ANSWER_THREE_INDEX = 2
        private const val ANSWER_FOUR_INDEX = 3
        private const val ANSWER_FIVE_INDEX = 4
        private const val ANSWER_SIX_INDEX = 5
        private const val ORDER = "1"
        private const val QUESTION_TYPE = "mcq"
    }
}
