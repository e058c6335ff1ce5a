/*
 * Shows a form for creating a calendar event, fills the date and time fields from picker dialogs,
 * validates the form and passes the entered values to AddEventViewModel, then reacts to the
 * loading, error and success states it reports. findViews must run first, because every later
 * setup step reads the view fields it assigns. The editTextDate and editTextTime fields record
 * which text field the next picker callback writes to. The year, month, day, hour and minute
 * fields carry the last picked values between dialogs. Lectures are loaded only for non-admin
 * users, and their selection comes back from MultiSelectionActivity through onActivityResult.
 */
package com.dratelin.calendar.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.dratelin.calendar.R
import com.dratelin.calendar.databinding.FragmentAddEventBinding
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.selection.MultiSelectionActivity
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import java.util.Calendar

import javax.inject.Inject

@Screen(
    "Add Event",
)
/**
 * The fragment is the listener for every picker it opens, so one onTimeSet and one onDateSet serve
 * both the start and the end fields.
 */
class AddEventFragment : BaseValidationFragment(), TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var viewModel: AddEventViewModel

    @Inject
    lateinit var prefs: Prefs

    // Views
    private var progressBarSave: ProgressBar? = null
    /**
     * progressBar and linearLayoutParent are switched in opposite directions while lectures load,
     * so either the spinner or the form is visible.
     */
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var linearLayoutParent: LinearLayout? = null
    /**
     * A non-null args.event means an existing event is shown: bindData binds it into the layout
     * and handleEditCase hides the lectures input.
     */
    private val args: AddEventFragmentArgs by navArgs()

    // Variables for picking time:
    private var currentDayCalendar = Calendar.getInstance()
    /**
     * These fields are seeded once from the creation time, and each pick overwrites them. If the
     * user picks 14:05 for the start, the end time dialog then opens at 14:05 rather than at the
     * current time.
     */
    private var year = currentDayCalendar.get(Calendar.YEAR)
    private var month = currentDayCalendar.get(Calendar.MONTH)
    /**
     * month follows Calendar.MONTH and is zero-based, so January is 0.
     */
    private var dayOfMonth = currentDayCalendar.get(Calendar.DAY_OF_MONTH)
    private var hourOfDay = currentDayCalendar.get(Calendar.HOUR_OF_DAY)
    private var minute = currentDayCalendar.get(Calendar.MINUTE)

    private var textViewMainTitle: TextView? = null
    private var buttonCreate: Button? = null
    private var switchAllDay: Switch? = null
    private var switchToAll: Switch? = null

    /**
     * The base validator checks these NotEmpty fields when validator.validate() runs; the message
     * strings are the keys it reports for empty fields.
     */
    @NotEmpty(message = "validation_fragment_add_calender_event_title")
    private var editTextTitle: EditText? = null

    @NotEmpty(message = "validation_fragment_add_calender_event_start_date")
    private var editTextStartDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_calender_event_start_time")
    private var editTextStartTime: EditText? = null

    @NotEmpty(message = "validation_fragment_add_calender_event_end_date")
    private var editTextEndDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_calender_event_end_time")
    private var editTextEndTime: EditText? = null

    @NotEmpty(message = "validation_fragment_add_calender_event_lectures")
    private var editTextLectures: EditText? = null

    private var editTextDescription: EditText? = null

    /**
     * editTextDate is the date field that onDateSet writes into; the click listener of the start
     * or end date field sets it.
     */
    private var editTextDate: EditText? = null

    /**
     * editTextTime is the time field that onTimeSet writes into; the click listener of the start
     * or end time field sets it.
     */
    private var editTextTime: EditText? = null
    /**
     * toAll holds "0" or "1" and is passed as-is to onSaveClicked.
     */
    private var toAll: String? = null
    private var textInputLectures: TextInputLayout? = null

    override val layoutId = R.layout.fragment_add_event

    override fun isBindingEnabled(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews()
        removeLecturesFromAdminSide()
        bindData()
        initCreateListener()
        initStartingDateTimeListener()
        initEndingDateTimeListener()
        initLecturesListener()
        initToAllListener()
        initLecturesListener()
        initErrorViewListener()

        // handleEditCase runs after removeLecturesFromAdminSide, so in edit mode the lectures
        // input is hidden whatever the user role.
        handleEditCase()
    }

    /**
     * Admins get neither the lectures field nor its progress bar. Other roles start the lecture
     * load, which then controls the visibility of the form.
     */
    private fun removeLecturesFromAdminSide() {
        if (prefs.userRole == UserRole.ADMIN) {
            progressBar?.visibility = View.GONE
            textInputLectures?.visibility = View.GONE
        } else {
            getLectures()
        }
    }

    // Method to find views so can be easy to access them later:
    private fun findViews() {
        editTextStartTime = view?.findViewById(R.id.edit_text_fragment_add_event_start_time)
        editTextStartDate = view?.findViewById(R.id.edit_text_fragment_add_event_start_date)
        editTextEndTime = view?.findViewById(R.id.edit_text_fragment_add_event_end_time)
        editTextEndDate = view?.findViewById(R.id.edit_text_fragment_add_event_end_date)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_event_lectures)
        textViewMainTitle = view?.findViewById(R.id.text_view_fragment_add_event_main_title)
        buttonCreate = view?.findViewById(R.id.button_fragment_add_event_create)
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_add_event_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_add_event_description)
        switchAllDay = view?.findViewById(R.id.switch_fragment_add_event_all_day)
        switchToAll = view?.findViewById(R.id.switch_fragment_add_event_send_to_all)
        progressBarSave = view?.findViewById(R.id.progress_bar_fragment_add_event_save)
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_event_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_add_event)
        errorView = view?.findViewById(R.id.error_view_fragment_add_event)
        textInputLectures = view?.findViewById(R.id.text_input_fragment_add_event_lectures)
    }

    private fun bindData() {
        // The binding may be null, hence the safe call before assigning the event.
        bind<FragmentAddEventBinding> {
            this?.event = args.event
        }
    }

    // Listen when to user click in the editText of the time, after clicking it will show time picker dialog as a popup :
    private fun initStartingDateTimeListener() {
        editTextStartTime?.setOnClickListener {

            // let the dialog open in the current date and time then user can customize it
            TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, false).show()
            // The target field is set after show(). This works because onTimeSet fires only later,
            // when the user confirms the dialog.
            editTextTime = editTextStartTime
        }
        editTextStartDate?.setOnClickListener {
            DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth).show()
            editTextDate = editTextStartDate
        }
    }

    // Listen when to user click in the editText of the time, after clicking it will show time picker dialog as a popup :
    private fun initEndingDateTimeListener() {
        editTextEndTime?.setOnClickListener {

            // let the dialog open in the current date and time then user can customize it
            TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, false).show()
            editTextTime = editTextEndTime
        }
        editTextEndDate?.setOnClickListener {
            DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth).show()
            editTextDate = editTextEndDate
        }
    }

    /**
     * Override time set method to be able to customize the view of time
     * including the specific data of the time picker dialog
     */
    override fun onTimeSet(view: TimePicker?, hour: Int, min: Int) {
        // The picked values are stored so that the next time dialog opens on them.
        hourOfDay = hour
        minute = min
        // The string resource receives 24-hour values. For example, 14 and 5 become a string that
        // is parsed back with "HH:mm" before being shown in the "HH:mm a" pattern.
        val timeFormatString = getString(R.string.text_fragment_add_calender_event_time_format, hour, min)
        // If parsing fails, time is null and the field is set to null text.
        val time = timeFormatString.toDate("HH:mm")

        // Get the formatted time as string:
        val formattedTime = time?.toString("HH:mm a")
        editTextTime?.setText(formattedTime)
        // The EditText's grandparent is cast to the TextInputLayout that wraps it, so the
        // validation error shown there is cleared once a value is picked.
        removeError(editTextTime?.parent?.parent as TextInputLayout)
    }

    /**
     * Override date set method to be able to customize the view of the date
     * including the specific data of the date picker dialog
     * The day, month and year parameters specify the parts
     * which will be part of the whole date
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        // The picker's zero-based month is shown one-based: a month of 0 is formatted as 1.
        editTextDate?.setText(getString(R.string.text_fragment_add_calender_event_date_format, year, month + 1, dayOfMonth))
        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }

    private fun initLecturesListener() {
        editTextLectures?.setOnClickListener {
            // Opens the selection screen with the view model's lecture list. The chosen items come
            // back through onActivityResult.
            MultiSelectionActivity.start(this, viewModel.lectures)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // isDone checks the request code, result code and data. The selection itself is then read
        // from shared preferences, not from the Intent.
        if (MultiSelectionActivity.isDone(requestCode, resultCode, data)) {
            addLectureChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(requireContext(), viewModel.lectures)
            )
        }
    }

    private fun addLectureChips(lectures: Array<Selectable>?) {
        // The view model keeps the selection for saving. The field shows the titles joined by " |
        // ", for example "Math | Physics". A null title adds an empty entry, and a null array sets
        // null text.
        viewModel.setSelectedLectures(lectures)
        editTextLectures?.setText(
            lectures?.joinToString(" | ") { it.title.orEmpty() }
        )
        removeError(editTextLectures?.parent?.parent as TextInputLayout)
    }

    private fun initErrorViewListener() {
        errorView?.setOnRetryClickListener {
            // Retry starts a fresh lecture request with its own observer.
            getLectures()
        }
    }

    private fun getLectures() {
        viewModel.getLectures().observe(this) { resource ->
            handleLecturesResource(resource)
        }
    }

    private fun handleLecturesResource(resource: Resource<ArrayList<Selectable>>) {
        // Success is not handled here; only the loading and error states change the UI.
        when (resource) {
            is Resource.Loading -> {
                handleLecturesLoadingResource(resource)
            }
            is Resource.Error -> {
                handleLecturesErrorResource(resource)
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun handleLecturesLoadingResource(resource: Resource.Loading) {
        // While show is true the form is hidden behind the spinner; when it turns false the form
        // comes back.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    private fun handleLecturesErrorResource(resource: Resource.Error<Any>) {
        errorView?.setError(resource)
    }

    // A checked switch maps to TO_ALL_TRUE, an unchecked one to TO_ALL_FALSE
    private fun initToAllListener() {
        // Read when the view is created and again on each toggle; the !! throws if the switch is
        // missing from the layout.
        toAll = if (switchToAll?.isChecked!!) {
            TO_ALL_TRUE
        } else {
            TO_ALL_FALSE
        }
        switchToAll?.setOnCheckedChangeListener { _, isChecked -> toAll = if (isChecked) TO_ALL_TRUE else TO_ALL_FALSE }
    }

    private fun initCreateListener() {
        buttonCreate?.setOnClickListener {
            // onValidationSucceeded is called only when every NotEmpty field has text.
            validator.validate()
        }
    }

    override fun onValidationSucceeded() {
        // The start and end times are passed in the displayed "HH:mm a" form, and the dates in the
        // format of the date string resource.
        viewModel.onSaveClicked(
            editTextTitle?.text?.toString(),
            editTextStartDate?.text?.toString(),
            editTextStartTime?.text?.toString(),
            editTextEndDate?.text?.toString(),
            editTextEndTime?.text?.toString(),
            editTextDescription?.text.toString(),
            getAllDayValue(),
            toAll,
        ).observe(this) { resource ->
            handleCreateResource(resource)
        }
    }

    /**
     * A checked all-day switch gives "1". An unchecked or missing switch gives "0", because only
     * an explicit true selects ALL_DAY_TRUE.
     */
    private fun getAllDayValue() = if (switchAllDay?.isChecked == true) ALL_DAY_TRUE else ALL_DAY_FALSE

    private fun handleCreateResource(resource: Resource<Any>) {
        when (resource) {
            is Resource.Loading -> {
                handleCreateLoadingResource(resource)
            }
            is Resource.Success -> {
                handleCreateSuccessResource()
            }
            is Resource.Error -> {
                handleCreateErrorResource(resource)
            }
            else -> {
                // Do nothing.
            }
        }
    }

    private fun handleCreateLoadingResource(isLoading: Resource.Loading) {
        if (isLoading.show) {
            progressBarSave?.visibility = View.VISIBLE
            // The label is cleared so the save spinner can show in its place, and the button is
            // disabled so it can't be tapped again while a save is in progress.
            buttonCreate?.text = ""
            buttonCreate?.isEnabled = false
        } else {
            progressBarSave?.visibility = View.GONE
            buttonCreate?.setText(R.string.button_fragment_add_event_save)
            buttonCreate?.isEnabled = true
        }
    }

    private fun handleCreateSuccessResource() {
        // After a successful save the fragment leaves by popping the back stack.
        findNavController().popBackStack()
    }

    private fun handleCreateErrorResource(resource: Resource.Error<Any>) {
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleEditCase() {
        // In edit mode only the lectures input is hidden. The NotEmpty rule on editTextLectures is
        // unchanged.
        if (args.event != null) {
            textInputLectures?.visibility = View.GONE
        }
    }

    /**
     * The all-day and send-to-all flags are sent as the strings "0" and "1", not as booleans.
     */
    companion object {
        @Deprecated("")
        private const val TO_ALL_FALSE = "0"
        @Deprecated("")
        private const val TO_ALL_TRUE = "1"
        @Deprecated("")
        private const val ALL_DAY_FALSE = "0"
        @Deprecated("")
        private const val ALL_DAY_TRUE = "1"
    }
}
