/*
 * Collects an essay question's title, correct answer, mark and difficulty from a form, validates
 * the fields and submits them through the injected view model. A click on submit runs the
 * validator. onValidationSucceeded then sends the field values and observes the returned LiveData.
 * While loading, the button gives way to a progress bar. On success a toast is shown and the
 * screen closes; on error the message appears as a toast. findViews must run before
 * initSubmitButtonListener, because the listener is attached to the button that findViews looks
 * up.
 */
package com.dratelin.assignments.create.essay

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.Toast
import androidx.lifecycle.Observer
import com.dratelin.assignments.R
import com.dratelin.core.activities.BaseValidationActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.data.network.errorhandling.Resource
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

class EssayQuestionActivity : BaseValidationActivity() {

    /**
     * The Saripaar NotEmpty annotations mark the three text fields that validator.validate()
     * checks; each carries the message reported when its field is empty.
     */
    @NotEmpty(message = "Please add question title")
    private var editTextQuestionTitle: EditText? = null
    @NotEmpty(message = "Please add question answer")
    private var editTextQuestionCorrectAnswer: EditText? = null
    @NotEmpty(message = "Please add question mark")
    private var editTextQuestionMark: EditText? = null
    /**
     * Difficulty is sent as the spinner's selected position rather than its label, e.g. choosing
     * the third entry sends "2".
     */
    private var difficulties: Spinner? = null
    private var progressBarSubmit: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var buttonSubmit: Button? = null

    @Inject
    lateinit var viewModel: EssayQuestionViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_essay_question)
        findViews()
        // Runs after findViews: before that buttonSubmit is null, and the safe call would skip
        // attaching the listener without any error.
        initSubmitButtonListener()

    }

    /**
     * To init submit button listener.
     */
    private fun initSubmitButtonListener() {
        buttonSubmit?.setOnClickListener {
            // Nothing is sent here; submission happens in onValidationSucceeded once the annotated
            // fields have passed.
            validator.validate()
        }
    }

    override fun onValidationSucceeded() {

        // Each successful validation calls the view model again and adds a new observer tied to
        // this activity's lifecycle.
        viewModel.onSaveClicked(
            "5948646",
            "short",
            editTextQuestionTitle?.text.toString(),
            editTextQuestionMark?.text.toString(),
            difficulties?.selectedItemPosition.toString(),
            editTextQuestionCorrectAnswer?.text.toString()
        ).observe(
            this,
            Observer {
                handleSubmitResource(it)
            }
        )

    }

    private fun findViews() {
        editTextQuestionTitle = findViewById<EditText>(R.id.edit_text_create_assignment_title)

        editTextQuestionCorrectAnswer = findViewById<EditText>(R.id.edit_text_create_assignment_answer)

        editTextQuestionMark = findViewById<EditText>(R.id.edit_text_create_assignment_mark)

        difficulties = findViewById<Spinner>(R.id.spinner_create_assignment_difficulty)

        progressBarSubmit = findViewById<ProgressBar>(R.id.progress_bar_fragment_add_question)
        // INVISIBLE keeps the bar's layout space until loading starts; when loading ends it is set
        // to GONE instead.
        progressBarSubmit?.visibility = View.INVISIBLE

        errorView = findViewById<ErrorView>(R.id.error_view_fragment_add_question)

        buttonSubmit = findViewById(R.id.button_fragment_add_vcr_submit)

    }


    /**
     * To handle submit resource.
     */
    private fun handleSubmitResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success -> handleSubmitSuccessResource()
            is Resource.Error -> handleSubmitErrorResource(resource)
        }
    }


    /**
     * To handle submit success resource.
     */
    private fun handleSubmitSuccessResource() {
        Toast.makeText(this, getString(R.string.question_added_successfully), Toast.LENGTH_LONG)
            .show()
        // Closing the activity after the toast returns the user to the previous screen with the
        // question saved.
        finish()
    }

    /**
     * To handle submit loading resource.
     */
    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
        // While loading, the button's text is cleared so the progress bar stands in for it, and
        // the button is disabled so further taps cannot start another submit.
        if (resource.show) {
            progressBarSubmit?.visibility = View.VISIBLE
            buttonSubmit?.text = ""
            buttonSubmit?.isEnabled = false
        } else {
            progressBarSubmit?.visibility = View.GONE
            // Restores the button label cleared during loading and re-enables it, whether the
            // request then succeeds or fails.
            buttonSubmit?.setText(R.string.button_create_assignment_add_question)
            buttonSubmit?.isEnabled = true
        }
    }

    /**
     * To handle submit error resource.
     */
    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        // Only the error's message is shown; the form stays filled in, so the user can correct it
        // and submit again.
        Toast.makeText(this, resource.error.message, Toast.LENGTH_LONG).show()
    }


}
