/*
 * Shows a bottom sheet form that either creates a new work experience or edits the one it was
 * given, depending on mode. After the view is created, the views are looked up, listeners are
 * wired, and the title and fields are filled in. Tapping submit runs the base class validator,
 * which leads to onValidationSucceeded. That method checks the date order, calls the view model
 * and routes each observed Resource to a loading, success or error handler. Both date fields share
 * one DatePickerDialog listener: editTextDate records which field the picker writes to, and year,
 * month and dayOfMonth carry the last picked date into the next picker.
 */
package com.dratelin.profile.experiences.addExperiences

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.dratelin.core.fragments.BaseBottomSheetValidationDialogFragment
import com.dratelin.data.models.profile.Experiences
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.experiences.ExperiencesFragmentRefresh
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * fragment is refreshed after a successful save, mode selects the title, the toast text and what
 * the view model is told to do, and experience supplies the starting field values and the id sent
 * with the request.
 */
class AddExperienceBottomSheet(
    private val fragment: ExperiencesFragmentRefresh? = null,
    private val mode: Int = MODE_CREATE,
    private val experience: Experiences? = null
) : BaseBottomSheetValidationDialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Being lateinit, this must be injected before submit is tapped, or reading it throws.
     */
    @Inject
    lateinit var viewModel: AddExperienceViewModel

    @NotEmpty(message = "validation_bottom_sheet_add_experience_job_title")
    private var editTextJobTitle: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_experience_description")
    private var editTextDescription: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_experience_job_type")
    private var editTextJobType: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_experience_company_name")
    private var editTextCompanyName: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_experience_start_date")
    private var editTextStartDate: EditText? = null

    @NotEmpty(message = "validation_bottom_sheet_add_experience_end_date")
    private var editTextEndDate: EditText? = null

    /**
     * Holds the date field whose tap opened the picker, so the shared onDateSet knows which field
     * to fill.
     */
    private var editTextDate: EditText? = null

    private var buttonSubmit: Button? = null
    private var closeImageView: AppCompatImageView? = null
    private var progressBar: ProgressBar? = null
    private var textViewTitle: AppCompatTextView? = null

    /**
     * The picker starts at today, and after any pick it reopens at the last chosen date for either
     * field.
     */
    private var currentDayCalendar: java.util.Calendar = java.util.Calendar.getInstance()

    private var year: Int = currentDayCalendar.get(java.util.Calendar.YEAR)
    private var month: Int = currentDayCalendar.get(java.util.Calendar.MONTH)
    private var dayOfMonth: Int = currentDayCalendar.get(java.util.Calendar.DAY_OF_MONTH)

    override val layoutId: Int
        get() = R.layout.bottom_sheet_add_experiences

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system recreates has lost the screen it reports to and what it was
        // given, so it closes rather than save in the wrong mode.
        if (fragment == null) dismiss()
    }

    /**
     * findViews must run first, because the other two calls reach the views only through safe
     * calls and would silently do nothing on null fields.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListener()
        prepareBottomSheet()
    }

    /**
     * Find views of layout.
     */
    private fun findViews() {
        buttonSubmit = view?.findViewById(R.id.button_bottom_sheet_experiences_submit)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_submit)
        closeImageView = view?.findViewById(R.id.image_view_bottom_sheet_close)
        editTextJobTitle = view?.findViewById(R.id.edit_text_bottom_sheet_job_title)
        editTextJobType = view?.findViewById(R.id.edit_text_bottom_sheet_job_type)
        editTextCompanyName = view?.findViewById(R.id.edit_text_bottom_sheet_company_name)
        editTextDescription = view?.findViewById(R.id.edit_text_bottom_sheet_description)
        editTextStartDate = view?.findViewById(R.id.edit_text_bottom_sheet_start_date)
        editTextEndDate = view?.findViewById(R.id.edit_text_bottom_sheet_end_date)
        textViewTitle = view?.findViewById(R.id.text_view_bottom_sheet_sheet_title)
    }

    /**
     * Prepare the bottom sheet to adding mode or editing mode.
     */
    private fun prepareBottomSheet() {
        // Depending on the mode, the title
        // and the initial values will be set.
        if (mode == AddExperienceBottomSheet.MODE_MODIFY) {
            textViewTitle?.text = getString(R.string.bottom_sheet_add_experiences_title_edit)
            // If experience is null in modify mode, each field falls back to empty text and then
            // fails the @NotEmpty check on submit.
            editTextJobTitle?.text = SpannableStringBuilder(experience?.jobTitle ?: "")
            editTextDescription?.text = SpannableStringBuilder(experience?.description ?: "")
            editTextJobType?.text = SpannableStringBuilder(experience?.jobType ?: "")
            editTextCompanyName?.text = SpannableStringBuilder(experience?.companyName ?: "")
            // Stored dates are shown as they are, and onValidationSucceeded later parses them with
            // the yyyy-MM-dd pattern.
            editTextStartDate?.text = SpannableStringBuilder(experience?.startDate ?: "")
            editTextEndDate?.text = SpannableStringBuilder(experience?.endDate ?: "")
        } else {
            textViewTitle?.text = getString(R.string.bottom_sheet_add_experiences_title_add)
        }
    }

    /**
     * Init listener.
     */
    private fun initListener() {
        buttonSubmit?.setOnClickListener {
            validator.validate()
        }
        closeImageView?.setOnClickListener {
            // Hiding through the behavior closes the sheet without saving anything.
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        editTextStartDate?.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            )
                .show()
            // Setting the target after show() is enough, because onDateSet only fires later, when
            // the user confirms a date.
            editTextDate = editTextStartDate
        }
        editTextEndDate?.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            )
                .show()
            editTextDate = editTextEndDate
        }
    }

    /** date setter */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        // DatePicker months start at zero, so picking March arrives as 2 and is written as 3. The
        // format string must produce text the yyyy-MM-dd parser accepts.
        editTextDate?.setText(
            getString(
                R.string.text_fragment_add_experience_date_format,
                year,
                month + 1,
                dayOfMonth
            )
        )
        // Assumes each date EditText sits two levels inside a TextInputLayout, and the cast fails
        // if the layout nests it differently. This clears any validation error left on that field.
        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }

    /**
     * Called after the validator validate corresponding objects successfully.
     */
    override fun onValidationSucceeded() {
        // Locale.US keeps the parser independent of the device's digits and calendar conventions.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        var dateStartDate: Date? = null
        var dateEndDate: Date? = null
        // Both dates are parsed in one try block, so if the start date fails to parse, the end
        // date is never parsed.
        try {
            dateStartDate = dateFormat.parse((editTextStartDate?.text?.toString() ?: ""))
            dateEndDate = dateFormat.parse((editTextEndDate?.text?.toString() ?: ""))
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val startCalendar = Calendar.getInstance()
        startCalendar.time = dateStartDate

        val endCalendar = Calendar.getInstance()
        endCalendar.time = dateEndDate

        // after() is strict, so a start date equal to the end date is accepted. Only a start date
        // later than the end date shows the toast and blocks the request.
        if (startCalendar.after(endCalendar)) {
            Toast.makeText(
                context,
                getString(R.string.toast_bottom_sheet_add_experience_start_befor_end),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Each successful validation starts a new request and a new observer tied to this
            // fragment's lifecycle. Repeated submits therefore observe separate LiveData objects.
            viewModel.addUserExperiences(
                mode,
                experience?.id,
                editTextJobTitle?.text?.toString() ?: "",
                editTextJobType?.text?.toString() ?: "",
                editTextCompanyName?.text?.toString() ?: "",
                editTextStartDate?.text?.toString() ?: "",
                editTextEndDate?.text?.toString() ?: "",
                editTextDescription?.text?.toString() ?: ""
            ).observe(this, Observer { handleResource(it) })
        }
    }

    /**
     * Took the Resource object and does the needed operation depending on the
     * state of the Resource object.
     */
    private fun handleResource(resource: Resource<*>) {
        // Resource.Loading carries no type argument, which is why it is matched without <*>.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Took the Resource.Loading object and does the needed operation depending on the
     * state of the Resource object.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        // While loading, the button is disabled and its text blanked so the progress bar shows in
        // its place and the form cannot be sent twice. show = false restores both.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            buttonSubmit?.isEnabled = false
            buttonSubmit?.text = ""
        } else {
            progressBar?.visibility = View.GONE
            buttonSubmit?.isEnabled = true
            buttonSubmit?.text = getString(R.string.submit)
        }
    }

    /**
     * Does the needed operation after the Resource succeeded.
     */
    private fun handleSuccessResource() {

        // Only the exact MODE_CREATE value gets the saved toast, and any other mode is treated as
        // an edit.
        if (mode == AddExperienceBottomSheet.MODE_CREATE) {

            Toast.makeText(context, getString(R.string.saved), Toast.LENGTH_SHORT).show()
        } else {

            Toast.makeText(context, getString(R.string.edited), Toast.LENGTH_SHORT).show()
        }
        // The sheet is hidden and the parent list refreshed before dismiss(), so the list reloads
        // after the save completes.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        fragment?.refresh()
        dismiss()
    }

    /**
     * Took the Resource.Error object and does the needed operation depending on the
     * error object.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        // The sheet stays open on error, so the user can correct the input and submit again.
        Toast.makeText(context, resource.error.message, Toast.LENGTH_SHORT).show()
    }

    /**
     * View references are dropped before super, so the fragment holds no destroyed views while it
     * outlives its view.
     */
    override fun onDestroyView() {
        buttonSubmit = null
        progressBar = null
        closeImageView = null
        editTextJobTitle = null
        editTextDescription = null
        editTextJobType = null
        editTextCompanyName = null
        editTextStartDate = null
        editTextEndDate = null
        textViewTitle = null
        super.onDestroyView()
    }

    /**
     * MODE_CREATE is the constructor default, so a sheet built without a mode adds a new entry.
     */
    companion object {
        /** Created mode */
        const val MODE_CREATE = 0

        /** Edit mode */
        const val MODE_MODIFY = 1

        /** Starting year of the year picker */
        const val YEAR_PICKER_STARTING_YEAR = 1990
    }
}
