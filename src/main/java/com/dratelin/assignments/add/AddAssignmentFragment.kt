/*
 * Drives a form screen for creating, editing or viewing a teacher assignment, using a view model
 * that loads courses, publish targets, preparations and existing details. onViewCreated looks up
 * every view, attaches listeners and fixed-list adapters, and then handelModes chooses a path: a
 * new assignment loads courses, while edit and view modes load the saved details and fill the form
 * from them. Choosing a course makes the view model load publish users and preparations.
 * Multi-choice fields open MultiSelectionActivity, and its results come back through
 * onActivityResult by request code. Submitting runs isValid, builds an AddAssignmentPayload and
 * sends it to the add or the edit call. The two date fields share one calendar state and one
 * target field, which the picker callbacks write into.
 */
package com.dratelin.assignments.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import com.dratelin.assignments.R
import com.dratelin.assignments.databinding.FragmentAddAssignmentBinding
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.AssignmentDetails
import com.dratelin.data.models.assignments.AssignmentTypeEnum
import com.dratelin.data.models.assignments.MoreOption
import com.dratelin.data.models.assignments.PublishToEnum
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.selection.MultiSelectionActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import javax.inject.Inject

/**
 * A simple [BaseBindingFragment] subclass.
 */
class AddAssignmentFragment : BaseBindingFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    /**
     * View references filled in by findViews. They are nullable because each lookup goes through
     * the fragment's optional view, so every later use goes through a safe call.
     */
    private var autoCompleteSelectCourse: AutoCompleteTextView? = null
    private var textInputLayoutPublishLater: TextInputLayout? = null
    private var textInputLayoutDuoDate: TextInputLayout? = null
    /**
     * Field that the date and time picker callbacks write into. It is pointed at the publish-date
     * or due-date input each time one of them is clicked.
     */
    private var editTextDateTime: EditText? = null
    private var scrollView: ScrollView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var buttonCreateAssignment: MaterialButton? = null

    private var autoCompleteAssignmentType: AppCompatAutoCompleteTextView? = null
    private var autoCompleteCourse: AppCompatAutoCompleteTextView? = null
    private var autoCompletePublishTo: AppCompatAutoCompleteTextView? = null
    private var autoCompletePublishToEntries: AppCompatAutoCompleteTextView? = null
    private var checkBoxPublishLater: MaterialCheckBox? = null
    private var editTextPublishDate: TextInputEditText? = null
    private var editTextDuoDate: TextInputEditText? = null
    private var checkBoxOtherOptions: MaterialCheckBox? = null
    private var linearLayoutOtherOptionsContainer: LinearLayoutCompat? = null
    private var checkBoxAllowMultipleSubmission: MaterialCheckBox? = null
    private var textInputNumberOfSubmission: TextInputLayout? = null
    private var editTextNumberOfSubmission: TextInputEditText? = null
    private var checkBoxSetTotalMark: MaterialCheckBox? = null
    private var textInputSetTotalMark: TextInputLayout? = null
    private var editTextSetTotalMark: TextInputEditText? = null
    private var autoCompletePreparations: AppCompatAutoCompleteTextView? = null
    private var textInputLayoutAssignmentDuration: TextInputLayout? = null
    private var checkBoxQuestionDuration: MaterialCheckBox? = null
    private var editTextAssignmentTitle: TextInputEditText? = null
    private var editTextAssignmentDuration: TextInputEditText? = null
    private var editTextPassingPercentage: TextInputEditText? = null
    private var autoCompleteMoreOptions: AppCompatAutoCompleteTextView? = null
    private var textInputPublishToEntries: TextInputLayout? = null

    /**
     * Starts as the current moment. The year, month, day, hour and minute below are copied from it
     * once, and then the picker callbacks overwrite them, so the next dialog opens on the last
     * chosen value for either date field.
     */
    private var currentDayCalendar = Calendar.getInstance()
    private var year = currentDayCalendar[Calendar.YEAR]
    private var month = currentDayCalendar[Calendar.MONTH]
    private var dayOfMonth = currentDayCalendar[Calendar.DAY_OF_MONTH]

    private var hourOfDay = currentDayCalendar[Calendar.HOUR_OF_DAY]
    private var minute = currentDayCalendar[Calendar.MINUTE]

    /**
     * Navigation arguments that carry the mode flags, the initially chosen type index and, for
     * edit and view, the assignment whose id is loaded.
     */
    private val args by navArgs<AddAssignmentFragmentArgs>()
    /**
     * Index chosen in the publish-to dropdown, or restored from saved details. It stays null until
     * one of these happens, and isValid rejects a null value.
     */
    private var selectedPublishToPosition: Int? = null
    /**
     * Sections or students picked in the multi-selection screen. It is sent in the payload and
     * passed back to the picker so that earlier choices show as selected.
     */
    private var selectedEntries: MutableList<Selectable>? = null
    private var selectedMoreOptions: MutableList<Selectable>? = null
    /**
     * Set by handelAssignmentTypeSelectedItem, both at start-up from args.selectedType and on each
     * dropdown pick. It becomes the payload's type.
     */
    private var selectedAssignmentTypePosition: Int? = null

    /**
     * Injected view model that holds the chosen course, publish type and preparation, along with
     * the loaded assignment details that later handlers read back.
     */
    @Inject
    lateinit var viewModel: AddAssignmentViewModel

    override val layoutId: Int
        get() = R.layout.fragment_add_assignment

    /**
     * Listeners and fixed adapters are set up before handelModes starts any loading. That way,
     * checkbox states set later by the details handler fire the visibility listeners that are
     * already attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initAssignmentInfoListener()
        initAssignmentAudience()
        initOtherOptionsListener()
        initAssignmentTimingListener()
        initAssignmentTypeAdapter()
        initErrorViewListener()
        initPublishToAdapter()
        // Must run after initAssignmentTypeAdapter so that the preset text matches an entry in the
        // attached adapter.
        initAssignmentTypeSelection()

        // Runs last because its observers may deliver data immediately, and their handlers rely on
        // the views and listeners above.
        handelModes()
    }

    /**
     * Looks up every view once by id. It must run before any other setup, because the other
     * methods reach views only through these fields.
     */
    private fun findViews() {
        scrollView = view?.findViewById(R.id.scroll_view_add_assignment)
        progressBar = view?.findViewById(R.id.progress_bar_add_assignment)
        errorView = view?.findViewById(R.id.error_view_add_assignment)
        buttonCreateAssignment = view?.findViewById(R.id.button_fragment_add_assignment_create)
        editTextPublishDate = view?.findViewById(R.id.edit_text_fragment_add_assignment_publish_date)
        editTextDuoDate = view?.findViewById(R.id.label_fragment_add_assignment_duo_date)
        checkBoxPublishLater = view?.findViewById(R.id.check_box_fragment_add_assignment_publish_later)
        textInputLayoutPublishLater = view?.findViewById(R.id.text_input_layout_fragment_assignment_publish_date)
        textInputLayoutDuoDate = view?.findViewById(R.id.text_input_layout_fragment_assignment_duo_date)
        autoCompleteSelectCourse = view?.findViewById(R.id.auto_complete_text_fragment_add_assignment_course)
        autoCompleteAssignmentType =
            view?.findViewById(R.id.edit_text_fragment_add_assignment_type)
        autoCompleteCourse = view?.findViewById(R.id.auto_complete_text_fragment_add_assignment_course)
        autoCompletePublishTo = view?.findViewById(R.id.auto_complete_text_fragment_add_assignment_publish_to)
        autoCompletePublishToEntries = view?.findViewById(R.id.auto_complete_text_fragment_add_assignment_publish_to_entries)
        textInputPublishToEntries = view?.findViewById(R.id.text_input_fragment_add_assignment_publish_to_entries)
        checkBoxOtherOptions = view?.findViewById(R.id.check_box_fragment_add_assignment_other_option)
        linearLayoutOtherOptionsContainer = view?.findViewById(R.id.linear_layout_fragment_add_assignment_other_options_container)
        checkBoxAllowMultipleSubmission = view?.findViewById(R.id.check_box_fragment_add_assignment_allow_multiple_submission)
        textInputNumberOfSubmission = view?.findViewById(R.id.text_input_layout_fragment_add_assignment_number_of_submissions)
        editTextNumberOfSubmission = view?.findViewById(R.id.edit_text_fragment_add_assignment_number_of_submissions)
        checkBoxSetTotalMark = view?.findViewById(R.id.check_box_fragment_add_assignment_set_total_mark)
        textInputSetTotalMark = view?.findViewById(R.id.input_text_layout_fragment_add_assignment_total_mark)
        editTextSetTotalMark = view?.findViewById(R.id.edit_text_fragment_add_assignment_total_mark)
        autoCompletePreparations = view?.findViewById(R.id.auto_complete_text_fragment_add_assignment_preparation)
        textInputLayoutAssignmentDuration = view?.findViewById(R.id.text_input_layout_fragment_add_assignment_assignment_duration)
        checkBoxQuestionDuration = view?.findViewById(R.id.check_box_fragment_add_assignment_question_duration)

        editTextAssignmentTitle = view?.findViewById(R.id.edit_text_fragment_add_assignment_title)
        editTextAssignmentDuration = view?.findViewById(R.id.edit_text_fragment_add_assignment_assignment_duration)
        editTextPassingPercentage = view?.findViewById(R.id.edit_text_fragment_add_assignment_passing_percentage)
        autoCompleteMoreOptions = view?.findViewById<AppCompatAutoCompleteTextView>(R.id.auto_complete_text_fragment_add_assignment_more_options)
    }

    /**
     * View-details mode hides the submit button and disables the inputs before loading. Edit mode
     * loads the same details but keeps the button. Any other case only loads the course list.
     */
    private fun handelModes() {
        if (args.isEditMode || args.isViewDetails) {
            if (args.isViewDetails) {
                buttonCreateAssignment?.visibility = View.GONE
                disableAllViews()
            }
            // The assignment id may be null when no assignment argument was passed. The result is
            // handled by handleTeacherAssignmentDetailsResource.
            viewModel.getTeacherAssignmentDetails(args.assignment?.id).observe(this, Observer {
                handleTeacherAssignmentDetailsResource(it)
            })
        } else {
            handelCoursesObserver()
        }
    }

    /**
     * Applies the type passed in the navigation arguments as if the user had picked it. This
     * updates the exam-only fields, and the text is set with filtering off so the dropdown list
     * does not pop up.
     */
    private fun initAssignmentTypeSelection() {
        handelAssignmentTypeSelectedItem(args.selectedType)
        autoCompleteAssignmentType?.setText(resources.getStringArray(R.array.fragment_add_assignment_assignment_type)[args.selectedType], false)
    }

    /**
     * Both date inputs open a time dialog and then a date dialog. The date dialog, shown second,
     * sits on top, so the user answers it first: onDateSet writes the date, and onTimeSet then
     * appends the time to that text.
     */
    private fun initAssignmentTimingListener() {
        editTextPublishDate?.setOnClickListener {
            val timePicker = TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, true)
            timePicker.show()
            val datePicker = DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth)
            datePicker.show()
            // Safe to assign after show(), because the picker callbacks only fire on a later user
            // action, after this click handler has returned.
            editTextDateTime = editTextPublishDate
        }
        editTextDuoDate?.setOnClickListener {
            val timePicker = TimePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, hourOfDay, minute, true)
            timePicker.show()
            val datePicker = DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth)
            datePicker.show()

            editTextDateTime = editTextDuoDate
        }
    }

    /**
     * Only the sections position gets the sections hint. Any other position, including the
     * students one, gets the students hint.
     */
    private fun handelAutoCompletePublishToEntriesHint(position: Int) {
        textInputPublishToEntries?.hint = if (position == PublishToEnum.SECTIONS.ordinal) {
            getString(R.string.hint_fragment_add_assignment_select_sections)
        } else {
            getString(R.string.hint_fragment_add_assignment_select_students)
        }
    }

    /**
     * Picking a course records it in the view model and then starts observing publish users and
     * preparations for it. Preparation success refreshes that dropdown.
     */
    private fun initAssignmentInfoListener() {
        autoCompleteCourse?.setOnItemClickListener { _, _, position, _ ->
            viewModel.setSelectedCourse(position)

            viewModel.getPublishUser().observe(this, Observer { handlePublishUserResource(it) })
            viewModel.getPreparation().observe(this, Observer { handlePreparationResource(it) })
        }

        // Typing or picking a type goes through the same handler as the start-up preset.
        autoCompleteAssignmentType?.setOnItemClickListener { _, _, position, _ ->
            handelAssignmentTypeSelectedItem(position)
        }
    }

    /**
     * Choosing a publish-to type records the index locally and in the view model, then relabels
     * the entries field so it asks for sections or for students.
     */
    private fun initAssignmentAudience() {
        autoCompletePublishTo?.setOnItemClickListener { _, _, position, _ ->
            selectedPublishToPosition = position
            viewModel.setSelectedPublishType(position)
            handelAutoCompletePublishToEntriesHint(position)
        }

        // Opens the multi-selection screen with the entries the view model currently offers. The
        // current selection is passed along as already chosen, and the result returns under
        // PUBLISH_TO_ENTRIES_REQUEST_CODE.
        autoCompletePublishToEntries?.setOnClickListener {
            val selectable = viewModel.getPublishEntries()
            MultiSelectionActivity.start(
                this,
                selectable,
                selectedEntries?.toTypedArray(),
                PUBLISH_TO_ENTRIES_REQUEST_CODE
            )
        }

        // Checking publish-later hides both the publish-date and the due-date inputs. Unchecking
        // shows them again. Their text stays in place and is still sent in the payload.
        checkBoxPublishLater?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                textInputLayoutPublishLater?.visibility = View.GONE
                textInputLayoutDuoDate?.visibility = View.GONE
            } else {
                textInputLayoutPublishLater?.visibility = View.VISIBLE
                textInputLayoutDuoDate?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each checkbox shows or hides the input that depends on it. Setting isChecked from code, as
     * the details handler does, fires these listeners too.
     */
    private fun initOtherOptionsListener() {
        checkBoxOtherOptions?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                linearLayoutOtherOptionsContainer?.visibility = View.VISIBLE
            } else {
                linearLayoutOtherOptionsContainer?.visibility = View.GONE
            }
        }

        checkBoxAllowMultipleSubmission?.setOnCheckedChangeListener { _, isChecked ->
            textInputNumberOfSubmission?.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        checkBoxSetTotalMark?.setOnCheckedChangeListener { _, isChecked ->
            textInputSetTotalMark?.visibility = if (isChecked) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // With question duration checked, the same duration input is relabelled as a per-question
        // duration. Only the hint changes, and the value is sent alongside the isQuestionDuration
        // flag.
        checkBoxQuestionDuration?.setOnCheckedChangeListener { _, isChecked ->
            textInputLayoutAssignmentDuration?.hint = if (isChecked) {
                getString(R.string.label_fragment_add_assignment_question_duration)
            } else {
                getString(R.string.hint_fragment_add_assignment_assignment_duration)
            }
        }

        autoCompletePreparations?.setOnItemClickListener { _, _, position, _ ->
            viewModel.setSelectedPreparation(position)
        }

        // Opens the more-options picker with a freshly built list. In edit mode that list already
        // carries the saved flags, so no separate preselection array is passed here.
        autoCompleteMoreOptions?.setOnClickListener {
            MultiSelectionActivity.start(
                this,
                getSelectableMoreOptions(),
                MORE_OPTIONS_REQUEST_CODE
            )
        }

        // The button only submits when isValid passes. In view-details mode the button is hidden,
        // so only add and edit reach this handler.
        buttonCreateAssignment?.setOnClickListener {
            if (!isValid()) {
                return@setOnClickListener
            }
            val payload = AddAssignmentPayload(
                id = viewModel.assignmentDetails?.assignment?.id,
                course = viewModel.selectedCourse?.courseId,
                type = selectedAssignmentTypePosition,
                title = editTextAssignmentTitle?.text.toString(),
                mark = editTextAssignmentDuration?.text.toString(),
                isQuestionDuration = checkBoxQuestionDuration?.isChecked,
                publishDate = editTextPublishDate?.text.toString(),
                duoDate = editTextDuoDate?.text.toString(),
                publishLater = checkBoxPublishLater?.isChecked ?: false,
                publishTo = selectedPublishToPosition,
                entries = selectedEntries,
                passingPercentage = editTextPassingPercentage?.text.toString(),
                preparationId = viewModel.selectedPreparation?.id,
                allowMultipleSubmission = checkBoxAllowMultipleSubmission?.isChecked,
                numberOfSubmissions = editTextNumberOfSubmission?.text.toString(),
                setTotalMark = checkBoxSetTotalMark?.isChecked,
                totalMark = editTextSetTotalMark?.text.toString(),
                moreOptions = selectedMoreOptions
            )
            // Add and edit share the payload and the result handler. Only the view model call
            // differs.
            if (!args.isEditMode) {
                viewModel.addAssignment(payload)
                    .observe(this, Observer { handleAddAssignmentResource(it) })
            } else {
                viewModel.editTeacherAssignment(payload)
                    .observe(this, Observer { handleAddAssignmentResource(it) })
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a short toast. For example, a
     * missing course reports the course message even if the title is also empty. Dates, passing
     * percentage, duration and preparation are not checked.
     */
    private fun isValid(): Boolean {
        if (viewModel.selectedCourse == null) {
            Toast.makeText(requireContext(), R.string.helper_text_fragment_add_assignment_please_select_course, Toast.LENGTH_SHORT).show()
            return false
        }
        if (editTextAssignmentTitle?.text.isNullOrEmpty()) {
            Toast.makeText(requireContext(), R.string.error_fragment_add_assignemnt_empty_title, Toast.LENGTH_SHORT).show()
            return false
        }
        // A null position (never chosen) or any index other than sections or students fails here.
        if (selectedPublishToPosition != PublishToEnum.SECTIONS.ordinal &&
            selectedPublishToPosition != PublishToEnum.STUDENTS.ordinal
        ) {
            Toast.makeText(requireContext(), R.string.error_fragment_add_assignment_empty_publish_to, Toast.LENGTH_SHORT).show()
            return false
        }
        // The message depends on the publish type. Since the check above already passed, any
        // non-sections value here means students.
        if (selectedEntries.isNullOrEmpty()) {
            if (selectedPublishToPosition != PublishToEnum.SECTIONS.ordinal) {
                Toast.makeText(requireContext(), R.string.error_fragment_add_assignment_empty_student, Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(requireContext(), R.string.error_fragment_add_assignment_empty_section, Toast.LENGTH_SHORT).show()
            }
            return false
        }
        // The submission count and the total mark are required only when their checkboxes are
        // checked.
        if (checkBoxAllowMultipleSubmission?.isChecked == true) {
            if (editTextNumberOfSubmission?.text.isNullOrEmpty()) {
                Toast.makeText(requireContext(), R.string.error_fragment_add_assignment_empty_number_of_submission, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        if (checkBoxSetTotalMark?.isChecked == true) {
            if (editTextSetTotalMark?.text.isNullOrEmpty()) {
                Toast.makeText(requireContext(), R.string.error_fragment_add_assignment_empty_total_mark, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }

    /**
     * Only the exam type shows the duration input and the question-duration checkbox. Every other
     * type hides both, but keeps any value already typed in.
     */
    private fun handelAssignmentTypeSelectedItem(position: Int) {
        selectedAssignmentTypePosition = position
        if (position == AssignmentTypeEnum.EXAM.ordinal) {
            textInputLayoutAssignmentDuration?.visibility = View.VISIBLE
            checkBoxQuestionDuration?.visibility = View.VISIBLE
        } else {
            textInputLayoutAssignmentDuration?.visibility = View.GONE
            checkBoxQuestionDuration?.visibility = View.GONE
        }
    }

    /**
     * Reads the course titles from the view model when called. It is called after the courses or
     * details load succeeds, so that the list is filled.
     */
    private fun initCourseAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getCourseTitles()
        )

        autoCompleteCourse?.setAdapter(adapter)
    }

    private fun initAssignmentTypeAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            resources.getStringArray(R.array.fragment_add_assignment_assignment_type)
        )

        autoCompleteAssignmentType?.setAdapter(adapter)
    }

    /**
     * Called again after the details load. This replaces the adapter set at start-up with a new
     * one built from the same string array.
     */
    private fun initPublishToAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            resources.getStringArray(R.array.fragment_assignment_publish_to)
        )

        autoCompletePublishTo?.setAdapter(adapter)
    }

    /**
     * Rebuilt whenever preparations load, so the dropdown shows the titles for the currently
     * chosen course.
     */
    private fun initPreparationAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getPreparationTitles()
        )

        autoCompletePreparations?.setAdapter(adapter)
    }

    /**
     * Success and error are handled for the details load. Loading states are not acted on
     * here.
     */
    private fun handleTeacherAssignmentDetailsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> handleTeacherAssignmentDetailsSuccessResource(resource as Resource.Success<BaseWrapper<AssignmentDetails>>)
            is Resource.Error -> handleTeacherAssignmentDetailsErrorResource(resource)
        }
    }

    private fun handleTeacherAssignmentDetailsLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) {
            buttonCreateAssignment?.isEnabled = false
            View.VISIBLE
        } else {
            buttonCreateAssignment?.isEnabled = true
            View.GONE
        }
    }

    private fun handleTeacherAssignmentDetailsErrorResource(resource: Resource.Error<*>) {
        buttonCreateAssignment?.isEnabled = true
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    /**
     * Relies on the view model already holding the loaded details: the more-options flags,
     * checkboxes and mark below are read from viewModel.assignmentDetails, not from the resource.
     */
    private fun handleTeacherAssignmentDetailsSuccessResource(resource: Resource.Success<BaseWrapper<AssignmentDetails>>) {
        scrollView?.visibility = View.VISIBLE
        // Keeps only the options whose saved flag is true. These become the payload's moreOptions
        // unless the user picks again.
        selectedMoreOptions = getSelectableMoreOptions().filter { it.selected }.toMutableList()

        // Hands the loaded details to the layout's data binding, which fills the views bound in
        // the layout.
        bind<FragmentAddAssignmentBinding> {
            this?.assignmentDetails = resource.data?.data
        }

        initCourseAdapter()
        initPreparationAdapter()
        initPublishToAdapter()
        // Restores course, publish type and entries before the checkbox states below, which fire
        // their visibility listeners.
        handelEditSelectedPublishType()
        buttonCreateAssignment?.setText(R.string.label_fragment_add_assignment_edit)
        checkBoxOtherOptions?.isChecked = viewModel.hasOtherOptions()
        checkBoxAllowMultipleSubmission?.isChecked =
            viewModel.assignmentDetails?.assignment?.allowMultipleSubmissions == true
        // The question-duration flag is stored as text, and only the exact value "1" checks the
        // box.
        checkBoxQuestionDuration?.isChecked = viewModel.assignmentDetails?.assignment?.questionTime == "1"
        editTextNumberOfSubmission?.setText(viewModel.assignmentDetails?.assignment?.maxSubmissionsAllowed)
        autoCompletePreparations?.setText(viewModel.selectedPreparation?.title, false)
        autoCompleteMoreOptions?.setText(
            selectedMoreOptions?.joinToString(", ") { it.title.orEmpty() },
            false
        )

        // A mark of "50" checks the total-mark box, which reveals the input, and fills it in. A
        // null mark or "0" leaves the box as it is.
        val mark = viewModel.assignmentDetails?.assignment?.mark
        if (mark != null && mark != "0") {
            checkBoxSetTotalMark?.isChecked = true
            editTextSetTotalMark?.setText(mark)
        }
    }

    /**
     * The saved publish type index is converted to Int and used to set the local position, the
     * entries hint and the dropdown text from the publish-to array. If the view model returns
     * null, all three are skipped.
     */
    private fun handelEditSelectedPublishType() {
        autoCompleteCourse?.setText(viewModel.selectedCourse?.courseTitle, false)
        viewModel.getSelectedPublishTypeIndex()?.toInt()?.let {
            selectedPublishToPosition = it
            handelAutoCompletePublishToEntriesHint(selectedPublishToPosition!!)
            autoCompletePublishTo?.setText(
                resources.getStringArray(R.array.fragment_assignment_publish_to)[it],
                false
            )
        }
        // Restores the saved entries and shows their titles joined by commas, for example "A, B".
        // A null list leaves selectedEntries null and the field text empty.
        selectedEntries = viewModel.getSelectedEntries()?.toMutableList()
        autoCompletePublishToEntries?.setText(
            selectedEntries?.joinToString(", ") { it.title.orEmpty() },
            false
        )
    }

    /**
     * Also called from the error view's retry, and each call observes a newly returned LiveData.
     */
    private fun handelCoursesObserver() {
        viewModel.getCourses().observe(this, Observer { handleCoursesResource(it) })
    }

    /**
     * Loading disables the submit button while the request runs, which blocks repeat submissions.
     * Error re-enables it, and success leaves the screen.
     */
    private fun handleAddAssignmentResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleAddAssignmentLoadingResource(resource)
            is Resource.Success -> handleAddAssignmentSuccessResource()
            is Resource.Error -> handleAddAssignmentErrorResource(resource)
        }
    }

    private fun handleAddAssignmentLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) {
            buttonCreateAssignment?.isEnabled = false
            View.VISIBLE
        } else {
            buttonCreateAssignment?.isEnabled = true
            View.GONE
        }
    }

    private fun handleAddAssignmentErrorResource(resource: Resource.Error<*>) {
        buttonCreateAssignment?.isEnabled = true
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    /**
     * A confirmation toast appears only when creating. Both add and edit then navigate back.
     */
    private fun handleAddAssignmentSuccessResource() {
        if (!args.isEditMode) {
            context?.let {
                Toast.makeText(
                    it,
                    getString(R.string.message_assignment_created_successfully),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        activity?.onBackPressed()
    }

    private fun handleCoursesResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleCoursesLoadingResource(resource)
            is Resource.Success -> handleCoursesSuccessResource()
            is Resource.Error -> handleCoursesErrorResource(resource)
        }
    }

    /**
     * Course loading only toggles the progress bar. The form stays hidden until success makes the
     * scroll view visible.
     */
    private fun handleCoursesLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    /**
     * The error view is given the failed resource so that it can offer retry, which is wired in
     * initErrorViewListener.
     */
    private fun handleCoursesErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleCoursesSuccessResource() {
        scrollView?.visibility = View.VISIBLE
        initCourseAdapter()
    }

    /**
     * Only errors are acted on. The loaded users are read later through getPublishEntries, when
     * the entries picker opens.
     */
    private fun handlePublishUserResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Error -> handlePublishUserErrorResource(resource)
        }
    }

    private fun handlePublishUserErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    /**
     * Success rebuilds the preparation adapter from the view model's titles. Errors only show a
     * toast.
     */
    private fun handlePreparationResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> initPreparationAdapter()
            is Resource.Error -> handlePreparationErrorResource(resource)
        }
    }

    private fun handlePreparationErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    @Suppress("Deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                PUBLISH_TO_ENTRIES_REQUEST_CODE
            )
        ) {
            selectedEntries = MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                requireContext(),
                viewModel.getPublishEntries()
            )?.toMutableList() ?: mutableListOf()

            autoCompletePublishToEntries?.setText(
                selectedEntries?.joinToString(", ") { it.title.orEmpty() },
                false
            )
        } else if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                MORE_OPTIONS_REQUEST_CODE
            )
        ) {
            // Matched against a freshly built options list. In edit mode this list carries the
            // saved flags, just as when the picker was opened.
            selectedMoreOptions = MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                requireContext(),
                getSelectableMoreOptions()
            )?.toMutableList() ?: mutableListOf()
            autoCompleteMoreOptions?.setText(
                selectedMoreOptions?.joinToString(", ") { it.title.orEmpty() },
                false
            )
        }
    }

    /**
     * Retry repeats the course load only. In edit and view modes the details load is not retried
     * from here.
     */
    private fun initErrorViewListener() {
        errorView?.setOnRetryClickListener { handelCoursesObserver() }
    }

    /**
     * Builds one MoreOption per string in the array, with ids "0", "1" and so on, taken from the
     * position. When details are loaded, the first four entries take their selected flag from the
     * saved assignment in a fixed order, so the array must hold at least four strings in that
     * order.
     */
    private fun getSelectableMoreOptions(): Array<Selectable> {
        val selectable = mutableListOf<Selectable>()
        resources.getStringArray(R.array.fragment_assignment_more_options)
            .forEachIndexed { index, option ->
                selectable.add(
                    MoreOption(
                        id = index.toString(),
                        title = option
                    )
                )
            }

        viewModel.assignmentDetails?.assignment?.let { assignment ->
            selectable[0].selected = assignment.showResponses == true
            selectable[1].selected = assignment.showHints == true
            selectable[2].selected = assignment.viewAnswers == true
            selectable[3].selected = assignment.viewAnswersAfterCutOff == true
        }

        return selectable.toTypedArray()
    }

    /**
     * Replaces the whole field text with the formatted date. The picker's month is zero-based, so
     * 0 is shown as 1. The values are stored so the next dialog opens on this date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        editTextDateTime?.setText(
            getString(
                R.string.label_fragment_add_assignment_date_format,
                year,
                month + 1,
                dayOfMonth
            )
        )
    }

    /**
     * Appends the formatted time and ":00" to whatever the field holds. If the date dialog was
     * dismissed without setting, the time is added after the previous text instead.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        this.hourOfDay = hourOfDay
        this.minute = minute

        val time = getString(R.string.label_fragment_add_assignment_time_format, hourOfDay, minute)
        editTextDateTime?.let {
            it.setText(
                "${it.text} $time" + ":00"
            )
        }
    }

    /**
     * Distinct request codes let onActivityResult tell the entries picker apart from the
     * more-options picker.
     */
    companion object {
        private const val PUBLISH_TO_ENTRIES_REQUEST_CODE = 856
        private const val MORE_OPTIONS_REQUEST_CODE = 857
    }
}
