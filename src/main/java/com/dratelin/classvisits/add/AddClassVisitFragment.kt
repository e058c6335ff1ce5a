/*
 * A form for adding a class visit. It loads assessments and teachers into dropdowns, then chains
 * dependent loads: choosing a teacher loads that teacher's lectures, and a date plus a lecture
 * load the matching timeslots. Dropdown clicks and the date picker write the chosen ids and date
 * into plain string fields, which the submit path hands to the view model once the annotated views
 * pass validation. Each request is observed as a Resource moving through Loading, Success or
 * Error, and a matching handler trio toggles progress bars, fills adapters or shows errors.
 * Picking a teacher clears the text of the fields that depend on it.
 */
package com.dratelin.classvisits.add

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import com.dratelin.classvisits.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.classvisits.Assessment
import com.dratelin.data.models.classvisits.Teacher
import com.dratelin.data.models.classvisits.Timeslot
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

@Screen("Add Class Visit")
class AddClassVisitFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Must be injected before onViewCreated runs, because keyboardListener reads it and an unset
     * lateinit property throws on access.
     */
    @Inject
    lateinit var viewModel: AddClassVisitViewModel

    @NotEmpty(message = "validation_fragment_add_behaviour_lecture")
    private var textViewLecture: AppCompatAutoCompleteTextView? = null

    @NotEmpty(message = "validation_fragment_add_visit_date")
    private var editTextDate: EditText? = null

    @NotEmpty(message = "validation_fragment_add_visit_teacher")
    private var autoCompleteTextViewTeacher: AutoCompleteTextView? = null

    @NotEmpty(message = "validation_fragment_add_visit_assessment")
    private var autoCompleteTextViewAssessment: AutoCompleteTextView? = null

    @NotEmpty(message = "validation_fragment_add_visit_timeslot")
    private var autoCompleteTextViewTimeslot: AutoCompleteTextView? = null

    private var buttonSubmit: Button? = null
    private var progressBarSubmit: ProgressBar? = null
    private var switchPrivate: Switch? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var linearLayoutParent: LinearLayout? = null
    private var textInputLayoutLecture: TextInputLayout? = null

    /**
     * Starts at today, and onDateSet overwrites its day fields, so after a pick it holds the last
     * chosen date.
     */
    private val currentDayCalendar = Calendar.getInstance()
    /**
     * These seed the picker dialog, so reopening it shows the last picked day instead of today;
     * month is zero-based, as in Calendar.
     */
    private var year = currentDayCalendar.get(Calendar.YEAR)
    private var month = currentDayCalendar.get(Calendar.MONTH)
    private var dayOfMonth = currentDayCalendar.get(Calendar.DAY_OF_MONTH)

    /**
     * Values sent on submit, each null until its dropdown item or date is chosen; ids are stored
     * as the toString of the model's id.
     */
    private var assessmentID: String? = null
    private var teacherId: String? = null
    private var dateTimeslot: String? = null
    private var privateFlag: String? = null
    private var timeslotId: String? = null

    override val layoutId: Int = R.layout.fragment_add_class_visit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews must run first, since every init method below attaches listeners to the views
        // it looks up; only assessments and teachers load at once, while lectures and timeslots
        // wait for user choices.
        findViews()
        initSubmitButtonListener()
        initDateListener()
        initPrivateListener()
        initErrorViewListener()
        getAssessment()
        getTeachers()
    }

    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_visit_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_add_visit)
        errorView = view?.findViewById(R.id.error_view_fragment_add_visit)
        buttonSubmit = view?.findViewById(R.id.button_fragment_add_visit_submit)
        progressBarSubmit = view?.findViewById(R.id.progress_bar_fragment_add_visit_submit)
        autoCompleteTextViewTeacher = view?.findViewById(R.id.auto_complete_text_view_fragment_add_class_teachers)
        autoCompleteTextViewAssessment = view?.findViewById(R.id.auto_complete_text_view_fragment_add_visit_assessment)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_class_visit_date)
        autoCompleteTextViewTimeslot = view?.findViewById(R.id.auto_complete_text_view_fragment_add_class_visit_time_slot)
        switchPrivate = view?.findViewById(R.id.switch_fragment_add_visit_private)
        textViewLecture = view?.findViewById(R.id.auto_complete_text_view_fragment_add_class_visit_lecture)
        textInputLayoutLecture = view?.findViewById(R.id.text_input_layout_view_fragment_add_class_visit_lecture)
        keyboardListener()
    }

    private fun keyboardListener() {
        autoCompleteTextViewTimeslot?.setOnClickListener { hideKeyboard() }
        autoCompleteTextViewAssessment?.setOnClickListener { hideKeyboard() }
        autoCompleteTextViewTeacher?.setOnClickListener { hideKeyboard() }
        // This lecture listener lasts only until lectures load, when handleLectureSuccessResource
        // replaces it.
        textViewLecture?.onItemClickListener = OnItemClickedListener(viewModel)
    }

    private fun initDateListener() {
        editTextDate?.setOnClickListener {
            val currentDatePickerDialog = DatePickerDialog(requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            )
            // The minimum is one second before now, so today stays selectable while every earlier
            // day is disabled.
            currentDatePickerDialog.datePicker
                .minDate = (System
                .currentTimeMillis() -ONE_SECOND_MILL)

            currentDatePickerDialog.show()
        }
    }

    override fun onResume() {
        super.onResume()
        hideKeyboard()
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Stored so the next dialog opens on this pick.
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        currentDayCalendar.set(Calendar.YEAR, year)
        currentDayCalendar.set(Calendar.MONTH, month)
        currentDayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        // The picker's month is zero-based like Calendar.MONTH, so going through the calendar
        // turns month index 0 into "01" in the yyyy-MM-dd text.
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)

        editTextDate?.setText(format.format(currentDayCalendar.time))
        // removeError needs the field's grandparent to be a TextInputLayout; any other parent, or
        // a null one, makes the cast throw.
        removeError(editTextDate?.parent?.parent as TextInputLayout)
        editTextDate?.error =null

        // This formatted text is the date passed both to the timeslot lookup and to the save call.
        dateTimeslot = editTextDate?.text.toString()

        // When the lecture field text matches none of the loaded titles, indexOf passes -1 as the
        // position.
        if (teacherId.isNullOrEmpty()){
            return
        }
        // Timeslots depend on date and teacher; picking a date before any teacher is chosen
        // returns early. The timeslots are those of the lecture the field shows.
        getTimeslots(viewModel.getLectureTitles().indexOf(textViewLecture?.text.toString()))
    }

    private fun initErrorViewListener() {
        // Retry repeats only the assessment and teacher requests; a failed lecture or timeslot
        // request, which also lands in this view, is not repeated here.
        errorView?.setOnRetryClickListener {
            getAssessment()
            getTeachers()
        }
    }

    private  fun getAssessment(){
        // Each call observes a new request with this fragment as lifecycle owner; a null resource
        // matches no branch of the when and is ignored.
        viewModel
            .getAssessments()
            .observe(this, Observer {
                handleAssessmentsResource(it)
            })
    }

    private fun handleAssessmentsResource(resource: Resource<BaseWrapper<List<Assessment>>>?) {
        when (resource) {
            is Resource.Loading -> {
                handleAssessmentsLoadingResource(resource)
            }
            is Resource.Success -> {
                handleAssessmentsSuccessResource(resource)
            }
            is Resource.Error -> {
                handleAssessmentsErrorResource(resource)
            }
        }
    }

    private fun handleAssessmentsLoadingResource(resource: Resource.Loading) {
        // Assessment loading hides the whole form behind the progress bar, unlike teacher and
        // timeslot loading, which only toggle the bar.
        if (resource.show) {
            progressBar?.visibility = VISIBLE
            linearLayoutParent?.visibility = GONE
        } else {
            progressBar?.visibility = GONE
            linearLayoutParent?.visibility = VISIBLE
        }
    }

    private fun handleAssessmentsSuccessResource(resource: Resource.Success<BaseWrapper<List<Assessment>>>) {
        progressBar?.visibility = GONE
        val assessments = mutableListOf<Assessment>()

        // A null wrapper or null list leaves the list empty, giving an empty dropdown rather than
        // an error.
        resource.data?.data?.let {
            for (assessment in it) {
                assessments.add(assessment)
            }
        }

        initAssessmentAdapter(assessments)
    }

    private fun handleAssessmentsErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun initAssessmentAdapter(assessments: List<Assessment>) {
        val assessmentsTilts = mutableListOf<String>()

        for (assessment in assessments) {
            // Assessments with a null title are left out of the dropdown and so can never be
            // chosen.
            assessment.title?.let { assessmentsTilts.add(it) }
        }

        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, assessmentsTilts)
        autoCompleteTextViewAssessment?.setAdapter(adapter)
        // The click maps the shown title back to its assessment with first, so with duplicate
        // titles the earliest one wins; the titles all come from this same list, so a match
        // exists.
        autoCompleteTextViewAssessment?.setOnItemClickListener { _, _, position, _ ->
            assessmentID = (assessments.first { it.title == adapter.getItem(position) }.id).toString()
            hideKeyboard()
        }
        hideKeyboard()
    }

    private fun getTeachers(){
        viewModel
            .getTeachers()
            .observe(this, Observer {
                handleTeachersResource(it)
            })
    }

    private fun handleTeachersResource(resource: Resource<BaseWrapper<List<Teacher>>>?) {
        when (resource) {
            is Resource.Loading -> {
                handleTeachersLoadingResource(resource)
            }
            is Resource.Success -> {
                handleTeachersSuccessResource(resource)
            }
            is Resource.Error -> {
                handleTeachersErrorResource(resource)
            }
        }
    }

    private fun handleTeachersLoadingResource(resource: Resource.Loading) {
        // Teacher loading keeps the form visible and only toggles the shared bar.
        if (resource.show) {
            progressBar?.visibility = VISIBLE
        } else {
            progressBar?.visibility = GONE
        }
    }

    private fun handleTeachersSuccessResource(resource: Resource.Success<BaseWrapper<List<Teacher>>>) {
        progressBar?.visibility = GONE
        val teachers = mutableListOf<Teacher>()

        resource.data?.data?.let {
            for (teacher in it) {
                teachers.add(teacher)
            }
        }
        initTeachersAdapter(teachers)
    }

    private fun handleTeachersErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun initTeachersAdapter(teachers: List<Teacher>) {
        val teacherName = mutableListOf<String>()
        for (teacher in teachers) {
            // Teachers with a null name are skipped, as with assessment titles.
            teacher.name?.let { teacherName.add(it) }
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, teacherName)
        autoCompleteTextViewTeacher?.setAdapter(adapter)
        // Choosing a teacher stores its id (earliest match on duplicate names), starts the lecture
        // load, then reset clears the lecture, date, assessment and timeslot text and their error
        // marks.
        autoCompleteTextViewTeacher?.setOnItemClickListener { _, _, position, _ ->
            teacherId = teachers.first { it.name == adapter.getItem(position) }.id.toString()
            getLecture()
            reset()
            hideKeyboard()
        }
        hideKeyboard()
    }

    private fun getLecture(){
        viewModel
            .getLectures(teacherId).observe(this, Observer {
                    handleLectureResource(it)
            })
    }

    private fun getTimeslots(position: Int){
        viewModel
            .getTimeslots(position,dateTimeslot,teacherId).observe(this, Observer {
                    handleTimeslotsResource(it)
            })
    }

    private fun handleTimeslotsResource(resource: Resource<BaseWrapper<List<Timeslot>>>?) {
        when (resource) {
            is Resource.Loading -> {
                handleTimeslotsLoadingResource(resource)
            }
            is Resource.Success -> {
                handleTimeslotsSuccessResource(resource)
            }
            is Resource.Error -> {
                handleTimeslotsErrorResource(resource)
            }
        }
    }

    /**
     * Lecture results reuse the timeslot loading and error handlers; the Success branch ignores
     * its data, because handleLectureSuccessResource reads the titles back from the view model.
     */
    private fun handleLectureResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> {
                handleTimeslotsLoadingResource(resource)
            }
            is Resource.Success -> {
                handleLectureSuccessResource()
            }
            is Resource.Error -> {
                handleTimeslotsErrorResource(resource)
            }
        }
    }

    private fun handleTimeslotsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = VISIBLE
        } else {
            progressBar?.visibility = GONE
        }
    }

    private fun handleTimeslotsSuccessResource(resource: Resource.Success<BaseWrapper<List<Timeslot>>>) {
        progressBar?.visibility = GONE
        val timeslots = mutableListOf<Timeslot>()

        timeslots.clear()

        // Any timeslot text from an earlier date or lecture is cleared before the new list
        // appears.
        autoCompleteTextViewTimeslot?.setText("")

        resource.data?.data?.let {
            for (timeslot in it) {
                timeslots.add(timeslot)
            }
        }
        // An empty result shows a toast and still installs an empty adapter, so the earlier
        // choices vanish from the dropdown.
        if (timeslots.size == 0){
            val message = resources.getString(R.string.toast_fragment_add_visit_error_timeslot)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            initTimeslotsAdapter(timeslots)
        }else{
            initTimeslotsAdapter(timeslots)
        }
    }

    private fun handleTimeslotsErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun handleLectureSuccessResource() {
        // Built from the titles the view model holds after the lecture load completed.
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, viewModel.getLectureTitles())
        adapter.notifyDataSetChanged()
        textViewLecture?.setAdapter(adapter)
        textViewLecture?.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (!dateTimeslot.isNullOrBlank()){
                getTimeslots(viewModel.getLectureTitles().indexOf(adapter.getItem(position)))
            }else{
                editTextDate?.error = getString(R.string.validation_fragment_add_visit_date)
            }
        }
    }

    private fun initTimeslotsAdapter(timeslots: List<Timeslot>) {
        val timeslotName = mutableListOf<String>()
        for (timeslot in timeslots) {
            // Timeslots with a null title are skipped.
            timeslot.title?.let { timeslotName.add(it) }
        }
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_menu_popup_item, timeslotName)
        autoCompleteTextViewTimeslot?.setAdapter(adapter)
        adapter.notifyDataSetChanged()
        // Same title-to-model lookup as the other dropdowns; the earliest timeslot with the
        // clicked title supplies the id.
        autoCompleteTextViewTimeslot?.setOnItemClickListener { _, _, position, _ ->
            timeslotId = (timeslots.first { it.title == adapter.getItem(position) }.id).toString()
            hideKeyboard()
        }
        hideKeyboard()
    }

    private fun initPrivateListener() {
        // Starts at "0", so a form whose switch is never touched submits "0".
        privateFlag = PRIVATE_FALSE
        switchPrivate?.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked){
                privateFlag = PRIVATE_TRUE
            }else{
                privateFlag = PRIVATE_FALSE
            }
        }
    }

    private fun initSubmitButtonListener() {
        buttonSubmit?.setOnClickListener {
            // When every @NotEmpty view passes, onValidationSucceeded runs; failures are reported
            // through the base class instead.
            validator.validate()
        }
    }

    override fun onValidationSucceeded() {
        viewModel
            .onSaveClicked(dateTimeslot,teacherId, assessmentID, privateFlag,autoCompleteTextViewTimeslot?.text?.toString(),timeslotId)
            .observe(this, Observer {
                handleSubmitResource(it)
            })
    }

    private fun handleSubmitResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> {
                handleSubmitLoadingResource(resource)
            }
            is Resource.Success -> {
                handleSubmitSuccessResource()
            }
            is Resource.Error -> {
                handleSubmitErrorResource(resource)
            }
        }
    }

    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
        // While saving, the button is blanked and disabled so it cannot be pressed again; the
        // label and enabled state come back when loading ends.
        if (resource.show) {
            progressBarSubmit?.visibility = VISIBLE
            buttonSubmit?.text = ""
            buttonSubmit?.isEnabled = false
        } else {
            progressBarSubmit?.visibility = GONE
            buttonSubmit?.setText(R.string.button_fragment_add_visit_add)
            buttonSubmit?.isEnabled = true
        }
    }

    private fun handleSubmitSuccessResource() {
        Toast.makeText(requireContext(), getString(R.string.success_message), Toast.LENGTH_SHORT).show()
        // After a successful save, popping the back stack returns to the screen that opened this
        // one.
        findNavController().popBackStack()
    }

    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        // Save errors go to a toast, not the error view, so the form stays visible and editable.
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun reset(){
        textViewLecture?.setText("")
        editTextDate?.setText("")
        autoCompleteTextViewAssessment?.setText("")
        autoCompleteTextViewTimeslot?.setText("")
        editTextDate
            ?.error = ""
        // Each cast expects the field's grandparent to be a TextInputLayout and throws otherwise.
        removeError(autoCompleteTextViewAssessment?.parent?.parent as TextInputLayout)
        removeError(autoCompleteTextViewTimeslot?.parent?.parent as TextInputLayout)
        removeError(textViewLecture?.parent?.parent as TextInputLayout)
    }

    companion object {
        /**
         * Private flag values passed as strings to onSaveClicked.
         */
        private const val PRIVATE_FALSE = "0"
        private const val PRIVATE_TRUE = "1"
        /**
         * Milliseconds subtracted from the current time to set the picker's minimum date.
         */
        private const val ONE_SECOND_MILL = 1000
    }
}
