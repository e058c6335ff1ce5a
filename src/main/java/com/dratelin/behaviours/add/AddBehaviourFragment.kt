/*
 * Drives a form for creating or editing a behaviour record, loading its choices step by step
 * through the injected view model. Courses load first. Picking a course loads lectures, picking a
 * lecture loads students, and picking a behaviour group loads behaviours and optional actions.
 * Each request returns observable Resource values that are routed to Loading, Success and Error
 * handlers, which fill dropdown adapters, toggle a progress dialog or show a toast. The view model
 * holds the selections and the behaviour being edited, and Saripaar annotations gate submission,
 * which builds a parameter map and calls add or edit. When a behaviour argument is present, the
 * selectors that fix who and where are hidden, and the stored values are shown instead.
 */
package com.dratelin.behaviours.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.dratelin.behaviours.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.core.utils.android.onItemClicked
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.behaviours.teacher.CoStudentWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Every flow goes through the view model: item clicks report positions to it, and submission reads
 * ids back from it. Edit mode is decided by viewModel.isEditMode(), which branches layout, data
 * loading and the submitted parameters.
 */
@Screen("Add Behaviour")
class AddBehaviourFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var viewModel: AddBehaviourViewModel

    private val args by navArgs<AddBehaviourFragmentArgs>()

    /**
     * Starts as today and is moved to each picked date, so it always matches the year, month and
     * day fields below.
     */
    private val currentDayCalendar = Calendar.getInstance()
    /**
     * These three fields seed the date picker, so a reopened dialog starts on the last chosen
     * date. The month is zero-based, as Calendar returns it.
     */
    private var year = currentDayCalendar.get(Calendar.YEAR)
    private var month = currentDayCalendar.get(Calendar.MONTH)
    private var dayOfMonth = currentDayCalendar.get(Calendar.DAY_OF_MONTH)

    @field:NotEmpty(message = "validation_fragment_add_behaviour_course")
    private var textViewCourse: AppCompatAutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_fragment_add_behaviour_lecture")
    private var textViewLecture: AppCompatAutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_fragment_add_behaviour_group")
    private var textViewBehaviorGroup: AppCompatAutoCompleteTextView? = null

    private var textViewBehaviorsActions: AppCompatAutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_fragment_add_behaviour_behaviour")
    private var textViewBehaviors: AppCompatAutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_fragment_add_behaviour_student")
    private var textViewStudent: AppCompatAutoCompleteTextView? = null

    private var textViewTopTitle: AppCompatTextView? = null
    private var radioGroupBehaviorTypes: RadioGroup? = null

    @field:NotEmpty(message = "validation_fragment_add_behaviour_date")
    private var editTextDate: EditText? = null

    private var editTextDetails: EditText? = null
    private var imageViewAttachment: ImageView? = null
    private var textViewAttachmentName: TextView? = null
    private var buttonSubmit: Button? = null
    private var progressBar: ProgressBar? = null

    private var textInputLayoutCourses: TextInputLayout? = null
    private var textInputLayoutLecture: TextInputLayout? = null
    private var textInputLayoutBehaviourGroup: TextInputLayout? = null
    private var textInputLayoutStudents: TextInputLayout? = null
    private var textViewInputBehaviorsActions: TextInputLayout? = null
    private var checkboxShowToGuardian: CheckBox? = null
    private var checkboxShowToStudent: CheckBox? = null

    private var quickFilterView: QuickFilterView? = null

    /**
     * Holds the single file picked in the file picker, or null. It supplies the path and MIME type
     * sent on submit, and reset() clears it.
     */
    private var file: MediaFile? = null
    /**
     * One shared dialog that the courses, behaviour group and behaviour/action loading handlers
     * show and dismiss in turn.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Set to 0 or 1 right before each lecture or student request and passed along with it; see
     * getLecturesByCourse for how the value is chosen.
     */
    private var mainCourse = 0

    override val layoutId: Int = R.layout.fragment_add_behaviour

    /**
     * Order matters here. The behaviour argument goes into the view model first, because
     * getBehaviorGroup and later handlers read viewModel.behaviour. Views are found before any
     * method uses them; otherwise every ?. call on a view would silently do nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null argument here means create mode; a non-null one carries the existing record whose
        // values fill the form.
        viewModel.behaviour = args.behaviour
        initProgressDialog()
        findViews()
        initFilter()
        initListeners()
        handleEditModeViews()
        getCourses()
        getBehaviorGroup()
        checkIfTheArgNotEmpty()
        (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.title_menu_activity_main_navigation_view_discipline_and_behavior)
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext())
        progressDialog?.setMessage(getString(R.string.please_wait))
    }

    /**
     * Tapping an autocomplete field hides the soft keyboard, because these fields are used as pick
     * lists rather than typed into.
     */
    private fun findViews() {
        textViewStudent = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_student)
        textInputLayoutStudents = view?.findViewById(R.id.text_input_layout__view_fragment_add_behaviour_student)
        textViewStudent?.setOnClickListener { textViewStudent?.hideKeyboard() }
        textViewCourse = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_course)
        textViewLecture = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_lecture)
        textInputLayoutCourses = view?.findViewById(R.id.text_input_layout_view_fragment_add_behaviour_course)
        textInputLayoutLecture = view?.findViewById(R.id.text_input_layout_view_fragment_add_behaviour_lecture)
        textViewCourse?.setOnClickListener { textViewCourse?.hideKeyboard() }
        textViewBehaviorGroup = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_group)
        textInputLayoutBehaviourGroup = view?.findViewById(R.id.text_input_layout_view_fragment_add_behaviour_group)
        textViewBehaviorGroup?.setOnClickListener { textViewBehaviorGroup?.hideKeyboard() }
        textViewBehaviors = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_behaviors)
        textViewBehaviors?.setOnClickListener { textViewBehaviors?.hideKeyboard() }
        textViewBehaviorsActions = view?.findViewById(R.id.auto_complete_text_view_fragment_add_behaviour_actions)
        textViewBehaviorsActions?.setOnClickListener { textViewBehaviorsActions?.hideKeyboard() }
        textViewInputBehaviorsActions = view?.findViewById(R.id.text_input_text_view_fragment_add_behaviour_actions)
        textViewInputBehaviorsActions?.setOnClickListener { textViewInputBehaviorsActions?.hideKeyboard() }
        textViewTopTitle = view?.findViewById(R.id.text_view_fragment_add_behaviour_top_title)
        radioGroupBehaviorTypes = view?.findViewById(R.id.radio_group_fragment_add_behavior_types)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_behavior)
        editTextDetails = view?.findViewById(R.id.edit_text_fragment_add_behavior_details)
        imageViewAttachment = view?.findViewById(R.id.image_view_fragment_add_behaviour_attachment)
        textViewAttachmentName = view?.findViewById(R.id.text_view_fragment_add_behaviour_file_name)
        buttonSubmit = view?.findViewById(R.id.button_fragment_add_behaviour_submit)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_add_behaviour)
        checkboxShowToGuardian = view?.findViewById(R.id.checkbox_fragment_add_behavior_show_to_guardian)
        checkboxShowToStudent = view?.findViewById(R.id.checkbox_fragment_add_behavior_show_to_student)
        quickFilterView = view?.findViewById(R.id.fragment_add_behavior_quick_filter_view)
    }

    /**
     * In edit mode the behaviour type, course, lecture, student and quick filter stay hidden. The
     * student and lecture are then submitted from the stored behaviour rather than from a new
     * choice.
     */
    private fun handleEditModeViews() {
        if (viewModel.isEditMode()) {
            radioGroupBehaviorTypes?.visibility = View.GONE
            textInputLayoutCourses?.visibility = View.GONE
            textInputLayoutLecture?.visibility = View.GONE
            textInputLayoutBehaviourGroup?.visibility = View.GONE
            textInputLayoutStudents?.visibility = View.GONE
            quickFilterView?.visibility = View.GONE
        }
    }

    /**
     * Copies the stored behaviour into the fields. setText with filter set to false fills each
     * dropdown without opening its suggestion popup. It then asks for the students and behaviours
     * lists, using the positions the view model reports for the stored course and group.
     */
    private fun fillViewsInEditMode() {
        if (args.behaviour != null) {
            buttonSubmit?.text = getString(R.string.title_menu_behavior_teacher_actions_edit)
            textViewTopTitle?.text = getString(R.string.title_menu_behavior_teacher_actions_edit_behaviour)
            textViewCourse?.setText(viewModel.behaviour?.courseTitle, false)
            textViewBehaviorGroup?.setText(viewModel.behaviour?.behaviorGroupTitle, false)
            textViewStudent?.setText(viewModel.behaviour?.studentName, false)
            textViewBehaviors?.setText(viewModel.behaviour?.behaviorTitle, false)
            textViewBehaviorsActions?.setText(viewModel.behaviour?.actionTitle, false)
            editTextDate?.setText(viewModel.behaviour?.date)
            editTextDetails?.setText(viewModel.behaviour?.details)
            // Comparing with true maps both a null behaviour and a null flag to unchecked.
            checkboxShowToGuardian?.isChecked = viewModel.behaviour?.showToGuardian == true
            checkboxShowToStudent?.isChecked = viewModel.behaviour?.showToStudent == true
            getStudentsByCourse(viewModel.getSelectedCoursePosition())
            getBehaviorsAndActions(viewModel.getSelectedBehaviourGroupPosition())
        }
    }

    private fun initListeners() {
        // Switching between positive and negative reloads the groups for the new type and clears
        // the group text, since the old group may not belong to the new list.
        radioGroupBehaviorTypes?.setOnCheckedChangeListener { _, _ ->
            getBehaviorGroup()
            textViewBehaviorGroup?.setText(null)
        }
        editTextDate?.setOnClickListener {
            // The dialog opens on the last chosen date, or on today, and reports back through
            // onDateSet on this fragment.
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            )
            datePickerDialog.show()
        }

        // Opens the file picker in single-choice mode for files and images, with camera capture
        // off and zero-size files skipped. The result comes back in onActivityResult under
        // FILE_REQUEST_CODE.
        imageViewAttachment?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(
                FilePickerActivity.CONFIGS,
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(true)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .build()
            )
            startActivityForResult(intent, FILE_REQUEST_CODE)
        }

        // With true, Saripaar validates asynchronously and then calls onValidationSucceeded, or
        // the failure callback handled in the base class.
        buttonSubmit?.setOnClickListener { validator.validate(true) }
        // Each dropdown reports the clicked position to the matching view model handler, which
        // records the selection whose id is read on submit.
        textViewStudent?.onItemClicked(viewModel::onStudentSelected)
        textViewCourse?.onItemClicked(viewModel::onCourseSelected)
        textViewBehaviors?.onItemClicked(viewModel::onBehaviourSelected)
        textViewBehaviorsActions?.onItemClicked(viewModel::onActionSelected)
        textViewBehaviorGroup?.onItemClicked(viewModel::onGroupSelected)
        textViewLecture?.onItemClicked(viewModel::onLectureSelected)

        // A non-null message in create mode locks most inputs and shows it in a bottom sheet. The
        // lock is lifted by enabledViews when another course is picked or a students list loads.
        viewModel.sectionAlertMessageLiveData.observe(viewLifecycleOwner) { message ->
            if (message != null && !viewModel.isEditMode()) {
                disabledViews()
                MessageBottomSheetFragment.show(
                    fragment = this,
                    image = R.drawable.ic_info,
                    message = message,
                    buttonLeftText = getString(R.string.ok)
                )
            }
        }
    }

    /**
     * Hides submit and disables the behaviour, action, group, date and details inputs. Course,
     * lecture and student stay usable, so the user can choose again.
     */
    private fun disabledViews() {
        buttonSubmit?.visibility = View.GONE
        textViewBehaviors?.isEnabled = false
        textViewBehaviorsActions?.isEnabled = false
        textViewBehaviorGroup?.isEnabled = false
        editTextDate?.isEnabled = false
        editTextDetails?.isEnabled = false
        textInputLayoutBehaviourGroup?.isEnabled = false
        textViewInputBehaviorsActions?.isEnabled = false
    }

    /**
     * Exact inverse of disabledViews, restoring each view it changed.
     */
    private fun enabledViews() {
        buttonSubmit?.visibility = View.VISIBLE
        textViewBehaviors?.isEnabled = true
        textViewBehaviorsActions?.isEnabled = true
        textViewBehaviorGroup?.isEnabled = true
        editTextDate?.isEnabled = true
        editTextDetails?.isEnabled = true
        textInputLayoutBehaviourGroup?.isEnabled = true
        textViewInputBehaviorsActions?.isEnabled = true
    }

    /**
     * In edit mode the group type comes from the stored behaviour, or an empty string when it is
     * missing. Otherwise it comes from the checked radio button.
     */
    private fun getBehaviorGroup() {
        val behaviorGroupType = if (viewModel.isEditMode()) {
            viewModel.behaviour?.behaviorGroupType ?: ""
        } else {
            getBehaviorGroupType()
        }
        // Observed with the fragment as owner, so each call adds one more observer on whatever
        // LiveData the view model returns.
        viewModel.getBehaviorGroup(behaviorGroupType).observe(this) { resource ->
            handleBehaviorGroupResource(resource)
        }
    }

    /**
     * Stores the picked values, moves the calendar and writes the date as yyyy-MM-dd in the US
     * locale. For example, month index 2 and day 5 print as "-03-05" after the year, because
     * SimpleDateFormat shows months one-based.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth
        currentDayCalendar.set(Calendar.YEAR, year)
        currentDayCalendar.set(Calendar.MONTH, month)
        currentDayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        editTextDate?.setText(format.format(currentDayCalendar.time))
    }

    /**
     * Ignores other request codes and cancelled pickers, so a cancel keeps any file already
     * chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AddBehaviourFragment.FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                // Single-choice mode means at most one entry is expected. firstOrNull leaves file
                // null if the list is empty or missing.
                val files: ArrayList<MediaFile>? = it.getParcelableArrayListExtra(FilePickerActivity.MEDIA_FILES)
                file = files?.firstOrNull()
                textViewAttachmentName?.text = file?.name
            }
        }
    }

    private fun getCourses() {
        viewModel.getCourses().observe(this) { resource ->
            handleCoursesResource(resource)
        }
    }

    /**
     * Loads the courses where the user is a co-teacher. These share the courses handlers, so they
     * replace the course dropdown contents.
     */
    private fun getCoTeacherCourses() {
        viewModel.getCoTeacherCourses().observe(this) { resource ->
            handleCoursesResource(resource)
        }
    }

    /**
     * Maps the positive button to "1" and the negative one to "2". Any other state, including no
     * check, falls back to "1".
     */
    private fun getBehaviorGroupType(): String {
        return when (radioGroupBehaviorTypes?.checkedRadioButtonId) {
            R.id.radio_button_fragment_add_behavior_positive_type -> "1"
            R.id.radio_button_fragment_add_behavior_negative_type -> "2"
            else -> "1"
        }
    }

    private fun handleCoursesResource(resource: Resource<*>) = when (resource) {
        is Resource.Loading -> handleCoursesLoadingResource(resource)
        is Resource.Success -> handleCoursesSuccessResource()
        is Resource.Error -> handleCoursesErrorResource(resource)
        else -> Unit
    }

    /**
     * Lecture loading has no Loading branch, so no progress dialog shows while lectures are
     * fetched.
     */
    private fun handleLectureResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> handleLectureSuccessResource()
            is Resource.Error -> handleLectureErrorResource(resource)
        }
    }

    private fun handleBehaviorGroupResource(resource: Resource<*>) = when (resource) {
        is Resource.Loading -> handleBehaviorGroupLoadingResource(resource)
        is Resource.Success -> handleBehaviorGroupSuccessResource()
        is Resource.Error -> handleBehaviorGroupErrorResource(resource)
        else -> Unit
    }

    private fun handleBehaviorGroupLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun handleCoursesLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * Rebuilds the course dropdown from the view model's titles. Every courses Success, including
     * one after a quick-filter change, also refills the edit-mode fields and shows the submit
     * button.
     */
    private fun handleCoursesSuccessResource() {
        val coursesResultAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getCourseTitles()
        )
        coursesResultAdapter.notifyDataSetChanged()
        textViewCourse?.setAdapter(coursesResultAdapter)
        // Picking a course clears the lecture and student, because both lists depend on the course.
        // It then loads that course's lectures.
        textViewCourse?.setOnItemClickListener { _, _, position, _ ->
            enabledViews()
            textViewLecture?.setText(null)
            textViewStudent?.setText(null)
            getLecturesByCourse(position)
        }
        // In create mode this does nothing, because the behaviour argument is null.
        fillViewsInEditMode()
        buttonSubmit?.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the lecture dropdown. Picking a lecture clears the student and loads students for
     * that position.
     */
    private fun handleLectureSuccessResource() {
        val coursesResultAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getLectureTitles()
        )
        coursesResultAdapter.notifyDataSetChanged()
        textViewLecture?.setAdapter(coursesResultAdapter)
        textViewLecture?.setOnItemClickListener { _, _, position, _ ->
            textViewStudent?.setText(null)
            getStudentsByCourse(position)
        }
    }

    /**
     * Rebuilds the behaviour group dropdown. Picking a group loads its behaviours and actions and
     * clears both old choices, which may not belong to the new group.
     */
    private fun handleBehaviorGroupSuccessResource() {
        val coursesResultAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getBehaviorGroupTitles()
        )
        textViewBehaviorGroup?.setAdapter(coursesResultAdapter)
        textViewBehaviorGroup?.setOnItemClickListener { _, _, position, _ ->
            getBehaviorsAndActions(position)
            textViewBehaviorsActions?.setText(null)
            textViewBehaviors?.setText(null)
        }
    }

    /**
     * Without a course argument, filter position 0 (own courses) gives mainCourse 0, because (1
     * xor 1) is 0. Any other position gives (0 xor 1) = 1. With a course argument, the value is 1
     * for a co-teacher course and 0 otherwise, and the request uses the course id instead of the
     * list position.
     */
    private fun getLecturesByCourse(position: Int) {
        if (args.course == null) {
            mainCourse = (if (quickFilterView?.getSelectedFilterPosition() == 0) 1 else 0) xor 1
            viewModel.getLecturesByCourse(position, mainCourse)
                .observe(this) { resource ->
                    handleLectureResource(resource)
                }
        } else {
            mainCourse = if (args.course?.isCoTeacher == true) 1 else 0
            viewModel.getLectureByCourseId(args.course?.courseId.toString(), mainCourse)
                .observe(this) { resource ->
                    handleLectureResource(resource)
                }
        }
    }

    /**
     * Uses the same mainCourse rule as getLecturesByCourse. In both branches the position is
     * passed to the view model together with mainCourse.
     */
    private fun getStudentsByCourse(position: Int) {
        if (args.course == null) {
            mainCourse = (if (quickFilterView?.getSelectedFilterPosition() == 0) 1 else 0) xor 1
            viewModel.getStudentsByCourse(position, mainCourse)
                .observe(this) { resource ->
                    handleStudentsResource(resource)
                }
        } else {
            mainCourse = if (args.course?.isCoTeacher == true) 1 else 0
            viewModel.getStudentsByCourseId(position, mainCourse)
                .observe(this) { resource ->
                    handleStudentsResource(resource)
                }
        }
    }

    private fun getBehaviorsAndActions(position: Int) {
        viewModel.getBehaviors(position).observe(this) { resource ->
            handleBehaviorActionsResource(resource)
        }
    }

    /**
     * A students Success unlocks the form before filling the student dropdown. Loading states are
     * ignored here.
     */
    private fun handleStudentsResource(resource: Resource<BaseWrapper<CoStudentWrapper>>) {
        when (resource) {
            is Resource.Success -> {
                enabledViews()
                handleStudentsSuccessResource(resource)
            }
            is Resource.Error -> handleStudentsErrorResource(resource)
        }
    }

    private fun handleBehaviorActionsResource(resource: Resource<*>) = when (resource) {
        is Resource.Loading -> handleBehaviorActionsLoadingResource(resource)
        is Resource.Success -> handleBehaviorActionsSuccessResource()
        is Resource.Error -> handleBehaviorActionsErrorResource(resource)
        else -> Unit
    }

    private fun handleBehaviorActionsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun handleStudentsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * A null wrapper or a null list yields an empty adapter, so the previous students are cleared
     * rather than kept.
     */
    private fun handleStudentsSuccessResource(resource: Resource.Success<BaseWrapper<CoStudentWrapper>>) {
        textViewStudent?.setAdapter(
            StudentsAdapter(
                resource.data?.data?.studentList ?: emptyList()
            )
        )
    }

    /**
     * The actions views are hidden first if there are no action titles. After that, actionsFound()
     * decides their final visibility.
     */
    private fun handleBehaviorActionsSuccessResource() {

        if (viewModel.getBehaviorActionsTitles().isEmpty()) {
            textViewBehaviorsActions?.visibility = View.GONE
            textViewInputBehaviorsActions?.visibility = View.GONE
        }
        val behaviorsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getBehaviorsTitles()
        )
        val actionAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getBehaviorActionsTitles()
        )
        // set data to the AutoCompleteTextView
        textViewBehaviors?.setAdapter(behaviorsAdapter)
        // setText in edit mode fires no item click, so the stored behaviour's position is reported
        // to the view model here. Submit can then read its id through getSelectedBehaviourId.
        if (viewModel.isEditMode()) {
            viewModel.onBehaviourSelected(viewModel.getSelectedBehaviourPosition())
        }
        // handle visibility of actions views
        if (viewModel.actionsFound()) {
            textViewBehaviorsActions?.visibility = View.VISIBLE
            textViewInputBehaviorsActions?.visibility = View.VISIBLE
            // set data to the AutoCompleteTextView
            textViewBehaviorsActions?.setAdapter(actionAdapter)
            textViewBehaviorsActions?.visibility = View.VISIBLE
            textViewInputBehaviorsActions?.visibility = View.VISIBLE
            // Restores the stored action selection for the same reason, but only when actions
            // exist for this group.
            if (viewModel.isEditMode())
                viewModel.onActionSelected(viewModel.getSelectedActionPosition())
        } else {
            textViewBehaviorsActions?.visibility = View.GONE
            textViewInputBehaviorsActions?.visibility = View.GONE
        }
    }

    private fun handleStudentsErrorResource(resource: Resource.Error<*>) {
        resource.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Submit is shown even after a failed courses load, as it is after a successful one.
     */
    private fun handleCoursesErrorResource(resource: Resource.Error<*>) {
        resource.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
        buttonSubmit?.visibility = View.VISIBLE
    }

    private fun handleLectureErrorResource(resource: Resource.Error<*>) {
        resource.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    private fun handleBehaviorGroupErrorResource(resource: Resource.Error<*>) {
        resource.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A failed behaviours load hides the action views, because no actions can be offered.
     */
    private fun handleBehaviorActionsErrorResource(resource: Resource.Error<*>) {
        textViewBehaviorsActions?.visibility = View.GONE
        textViewInputBehaviorsActions?.visibility = View.GONE
        resource.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Flags go out as "1" or "0", and the path and MIME type fall back to empty strings when no
     * file is attached. action_id is added only when the current group has actions.
     */
    override fun onValidationSucceeded() {
        val showToGuardian = if (checkboxShowToGuardian?.isChecked == true) "1" else "0"
        val showToStudent = if (checkboxShowToStudent?.isChecked == true) "1" else "0"
        val path = file?.path ?: ""
        val mimeType = file?.mimeType ?: ""
        val params = mutableMapOf<String, Any?>(
            "date" to editTextDate?.text?.toString(),
            "semester_id" to viewModel.getSemesterId(),
            "show_to_student" to showToStudent,
            "show_to_guardian" to showToGuardian,
            "details" to editTextDetails?.text?.toString()
        )
        // Create mode takes student, lecture, behaviour and optional action ids from the current
        // dropdown selections.
        if (!viewModel.isEditMode()) {
            if (viewModel.actionsFound()) {
                params["action_id"] = viewModel.getSelectedActionId()
            }
            params["student_id"] = viewModel.getSelectedStudentId()
            params["lecture_id"] = viewModel.getSelectedLectureId()
            params["behavior_id"] = viewModel.getSelectedBehaviourId()
            viewModel.addBehaviour(params, path, mimeType).observe(this) { resource ->
                handleAddBehaviourResource(resource)
            }
        } else {
            // Edit mode tries the newly selected action first and falls back to the stored action
            // id if reading the selection throws.
            if (viewModel.actionsFound()) {
                try {
                    params["action_id"] = viewModel.getSelectedActionId()
                } catch (e: Exception) {
                    params["action_id"] = viewModel.behaviour?.actionId
                }

            }
            // The record id, student and lecture come from the stored behaviour, since their
            // selectors are hidden in edit mode. The behaviour id still comes from the current
            // selection.
            params["id"] = viewModel.behaviour?.id
            params["student_id"] = viewModel.behaviour?.studentId
            params["lecture_id"] = viewModel.behaviour?.lectureId
            params["behavior_id"] = viewModel.getSelectedBehaviourId()
            viewModel.editBehaviour(params, path, mimeType).observe(this) { resource ->
                handleAddBehaviourResource(resource)
            }
        }
    }

    private fun handleAddBehaviourResource(resource: Resource<*>) =
        when (resource) {
            is Resource.Loading -> handleAddBehaviourLoadingResource(resource)
            is Resource.Success -> handleAddBehaviourSuccessResource()
            is Resource.Error -> handleAddBehaviourErrorResource(resource)
            else -> Unit
        }

    /**
     * The quick filter appears only for teachers who opened the form without a fixed course. Its
     * first entry is preselected. Every filter change clears the form, then reloads own courses at
     * position 0 or co-teacher courses at position 1.
     */
    private fun initFilter() {
        if (prefs.userRole == UserRole.TEACHER && args.course == null) { // This if for teacher only
            quickFilterView?.visibility = View.VISIBLE
            quickFilterView?.setEnableMergedView(true)
            quickFilterView?.setAdapter(
                R.array.courses_filter_entries,
                R.array.courses_filter_entry_values
            )
            quickFilterView?.setSelectedFilter("0")
            quickFilterView?.setOnFilterSelectedListener { _ ->
                reset()
                when (quickFilterView?.getSelectedFilterPosition()) {
                    0 -> getCourses()
                    1 -> getCoTeacherCourses()
                }
            }
        } else {
            quickFilterView?.visibility = View.GONE
        }
    }

    /**
     * Clears every input and the attachment and removes validation errors. The casts need each
     * field to be present and nested two levels under a TextInputLayout, or they throw.
     */
    private fun reset() {
        textViewCourse?.setText("")
        textViewLecture?.setText("")
        textViewStudent?.setText("")
        textViewBehaviors?.setText("")
        textViewBehaviorsActions?.setText("")
        textViewBehaviorGroup?.setText("")
        editTextDate?.setText("")
        editTextDetails?.setText("")
        checkboxShowToGuardian?.isChecked = false
        checkboxShowToStudent?.isChecked = false
        file = null
        textViewAttachmentName?.setText("")
        removeError(textViewCourse?.parent?.parent as TextInputLayout)
        removeError(textViewStudent?.parent?.parent as TextInputLayout)
        removeError(textViewBehaviors?.parent?.parent as TextInputLayout)
        removeError(textViewBehaviorsActions?.parent?.parent as TextInputLayout)
        removeError(textViewBehaviorGroup?.parent?.parent as TextInputLayout)
        removeError(editTextDate?.parent?.parent as TextInputLayout)
        removeError(editTextDetails?.parent?.parent as TextInputLayout)
    }

    /**
     * While saving, the submit button loses its label and is disabled, so it cannot be pressed
     * twice. When saving ends, its label is restored to match the current mode.
     */
    private fun handleAddBehaviourLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            buttonSubmit?.text = null
            buttonSubmit?.isEnabled = false
            progressBar?.visibility = View.VISIBLE
        } else {
            buttonSubmit?.text = if (viewModel.isEditMode()) {
                getString(R.string.title_menu_behavior_teacher_actions_edit)
            } else {
                getString(R.string.button_fragment_add_behaviour)
            }
            buttonSubmit?.isEnabled = true
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * A successful save leaves the form by popping the navigation back stack.
     */
    private fun handleAddBehaviourSuccessResource() {
        findNavController().popBackStack()
    }

    private fun handleAddBehaviourErrorResource(error: Resource.Error<*>) {
        error.error.message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * With a course argument, the course field is filled and locked. Its list position is then
     * looked up by title and used to load lectures directly, skipping a course pick. Without the
     * argument, the course text is cleared.
     */
    private fun checkIfTheArgNotEmpty() {
        args.course?.let {
            textViewCourse?.setText(args.course?.courseTitle, false)
            textViewCourse?.isEnabled = false
            textInputLayoutCourses?.isEnabled = false
            // remove view helper
            textInputLayoutCourses?.helperText = null
            (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.title_menu_activity_main_navigation_view_discipline_and_behavior)
            val coursePosition =
                viewModel.getSelectedCoursePositionByTitle(args.course?.courseTitle)
            getLecturesByCourse(coursePosition)
        } ?: kotlin.run {
            textViewCourse?.setText("")
        }
    }

    private companion object {
        /**
         * Identifies the file picker result in onActivityResult.
         */
        private const val FILE_REQUEST_CODE = 20
    }
}
