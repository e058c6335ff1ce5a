/*
 * Drives a teacher's attendance screen as a chain of dropdowns. A date and a course pick load
 * sections, a section pick loads time slots, and a time slot pick loads a paged list of students;
 * a menu action sends chosen photos for face-based attendance. Each view-model request returns a
 * LiveData of Resource values, and a matching handle…Resource method routes Loading, Success and
 * Error to view changes, filling dropdowns from view-model lists such as coursesTitles. Picking a
 * higher field clears and disables the fields below it, so each lower field becomes usable only
 * once its own data has loaded.
 */
package com.dratelin.attendance.teacher

import android.app.Activity
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.dratelin.attendance.R
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.util.Calendar
import javax.inject.Inject

class TakeAttendanceFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    @Inject
    lateinit var viewModel: TakeAttendanceViewModel

    @Inject
    lateinit var prefs: Prefs

    private val args by navArgs<TakeAttendanceFragmentArgs>()
    /**
     * Today's date at creation; it seeds the year, month and day fields below, so the screen opens
     * on today until onDateSet changes them.
     */
    private val currentDayCalendar = Calendar.getInstance()

    private var year = currentDayCalendar.get(Calendar.YEAR)
    /**
     * Zero-based, as Calendar.MONTH is: January is 0, so setDate adds one for display while the
     * view model gets the raw value.
     */
    private var month = currentDayCalendar.get(Calendar.MONTH)
    private var dayOfMonth = currentDayCalendar.get(Calendar.DAY_OF_MONTH)

    override val layoutId: Int
        get() = R.layout.fragment_take_attendance

    private var quickFilterView: QuickFilterView? = null
    private var recyclerView: RecyclerView? = null
    private var editTextDate: EditText? = null
    private var linearLayoutContent: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var progressDialog: ProgressDialog? = null
    private var autoCompleteTextViewCourses: AutoCompleteTextView? = null
    private var autoCompleteTextViewSection: AutoCompleteTextView? = null
    /**
     * Internal rather than private, so code elsewhere in the module can reach it, not only this
     * class.
     */
    internal var autoCompleteTextViewTimeSlot: AutoCompleteTextView? = null
    /**
     * Holds the whole options menu, not one item; it stays null until onCreateOptionsMenu runs, so
     * the menu helpers below have no effect before then.
     */
    private var scanFaceMenuItem: Menu? = null
    /**
     * Null until the first students page arrives; handleStudentsSuccessResource creates it, and
     * the load-more and face-scan paths reuse it.
     */
    private var studentsAdapter: TakeAttendanceStudentsAdapter? = null
    private var coursesLayout: TextInputLayout? = null
    private var sectionLayout: TextInputLayout? = null
    internal var textInputLayoutTimeSlot: TextInputLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's menu, and with it the scan-faces action, is never inflated.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Kept so the scan-faces item can later be hidden, shown, disabled or enabled as
        // selections and loads change.
        scanFaceMenuItem = menu
        inflater.inflate(R.menu.menu_fragment_take_attendance, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews must run before the other setup calls, since they all act on the view fields
        // it fills; reset runs last so the date and fields start from a known state once listeners
        // exist.
        initProgressDialog()
        findViews()
        initFilter()
        handleKeyboardListener()
        initListeners()
        reset()
    }

    /**
     * Order matters: setDate clears every dropdown through resetFields, then the course argument,
     * if any, is written back, and finally section and time slot are emptied and disabled until
     * their data loads. Runs at start and on every quick filter change.
     */
    private fun reset() {
        setDate()
        checkIfTheArgNotEmpty()
        clearSectionAndTimeSlotsFields()
    }

    /**
     * Clicking a dropdown field hides the soft keyboard, so the popup list is not covered while
     * choosing.
     */
    private fun handleKeyboardListener() {
        autoCompleteTextViewCourses?.setOnClickListener {
            autoCompleteTextViewCourses?.hideKeyboard()
        }
        autoCompleteTextViewSection?.setOnClickListener {
            autoCompleteTextViewSection?.hideKeyboard()
        }
        autoCompleteTextViewTimeSlot?.setOnClickListener {
            autoCompleteTextViewTimeSlot?.hideKeyboard()
        }
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext()).apply {
            setMessage(getString(R.string.please_wait))
        }
    }

    /**
     * Every lookup goes through the fragment's view, so this only fills the fields when called
     * after the view exists, as onViewCreated does.
     */
    private fun findViews() {
        quickFilterView = view?.findViewById(R.id.fragment_take_attendence_quick_filter_view)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_take_attendance)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_take_attendance_date)
        linearLayoutContent = view?.findViewById(R.id.linear_layout_fragment_take_attendance_content)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_take_attendance)
        errorView = view?.findViewById(R.id.error_view_fragment_take_attendance)
        autoCompleteTextViewCourses = view?.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_courses)
        autoCompleteTextViewSection = view?.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_section)
        coursesLayout = view?.findViewById(R.id.input_layout_courses)
        sectionLayout = view?.findViewById(R.id.input_layout_section)
        autoCompleteTextViewTimeSlot =
            view?.findViewById(R.id.auto_complete_text_view_fragment_take_attendance_time_slot)
        textInputLayoutTimeSlot =
            view?.findViewById(R.id.text_input_layout_fragment_take_attendance_time_slot)
    }

    private fun initFilter() {
        // Only a teacher with no course passed in gets the own/co-teacher filter and a course
        // list; any other case hides the filter and loads sections straight away, using the
        // co-teacher call only when the passed course says so.
        if (prefs.userRole == UserRole.TEACHER && args.course == null) {
            quickFilterView?.visibility = View.VISIBLE
            quickFilterView?.setEnableMergedView(true)
            quickFilterView?.setAdapter(R.array.courses_filter_entries, R.array.courses_filter_entry_values)
            // Starts on the first entry, which matches the getTeacherCourses call made below.
            quickFilterView?.setSelectedFilter("0")
            quickFilterView?.setOnFilterSelectedListener {
                reset()
                // Position 0 loads the teacher's own courses and 1 the co-taught ones; any other
                // value loads nothing after the reset.
                when (quickFilterView?.getSelectedFilterPosition()) {
                    0 -> getTeacherCourses()
                    1 -> getCoTeacherCourses()
                }
                recyclerView?.scrollToPosition(0)
            }
            getTeacherCourses()
        } else {
            quickFilterView?.visibility = View.GONE
            if (args.course?.isCoTeacher == true) getCoTeacherSections() else getTeacherSections()
        }
    }

    private fun checkIfTheArgNotEmpty() {
        // With a course argument the course field is fixed to that title and locked, and the
        // action bar shows it; passing false to setText keeps the dropdown from filtering and
        // popping up.
        if (args.course != null) {
            autoCompleteTextViewCourses?.setText(args.course?.courseTitle, false)
            autoCompleteTextViewCourses?.isEnabled = false
            coursesLayout?.helperText = null
            (activity as AppCompatActivity).supportActionBar?.title = args.course?.courseTitle
        } else {
            autoCompleteTextViewCourses?.setText("")
        }
    }

    private fun initListeners() {
        editTextDate?.setOnClickListener {
            // Opens on the currently chosen date; this fragment is the listener, so onDateSet
            // receives the pick.
            DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this, year, month, dayOfMonth).apply {
                setOnShowListener {
                    // Set when the dialog shows, so dates after the present moment cannot be
                    // picked.
                    datePicker.maxDate = System.currentTimeMillis()
                }
                editTextDate?.hideKeyboard()
            }.show()
        }

        viewModel.noTimeSlotsLiveData.observe(viewLifecycleOwner) {
            // Animates the error appearing; the non-null assertion needs the time slot layout to
            // have been found in findViews.
            TransitionManager.beginDelayedTransition(textInputLayoutTimeSlot!!)
            textInputLayoutTimeSlot?.isErrorEnabled = true
            textInputLayoutTimeSlot?.error =
                getString(R.string.error_fragment_take_attendance_empty_time_slots)

            autoCompleteTextViewTimeSlot?.addTextChangedListener(
                TimeSlotTextWatcher(this))
        }
        // The view model reports the index of a row whose attendance status changed, and only that
        // row is redrawn.
        viewModel.statusChangedLiveData.observe(viewLifecycleOwner) { position ->
            studentsAdapter?.notifyItemChanged(position)
        }
        viewModel.sectionAlertMessageLiveData.observe(viewLifecycleOwner) {
            it?.let {
                MessageBottomSheetFragment.show(
                    fragment = this,
                    image = R.drawable.ic_info,
                    message = it,
                    buttonLeftText = getString(R.string.ok)
                )
            }
        }
        viewModel.newTimeSlotsLiveData.observe(viewLifecycleOwner) {
            autoCompleteTextViewTimeSlot?.setText("")
            autoCompleteTextViewTimeSlot?.hideKeyboard()
            textInputLayoutTimeSlot?.hideKeyboard()
        }
        viewModel.statusResponseLiveData.observe(viewLifecycleOwner) {
            val message = it
            val context = requireContext()
            // Any message other than the two success strings, compared ignoring case, is shown as
            // a long toast; a success message stays silent.
            if (!message.equals("Success", true) && !message.equals("نجاح", true))
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Stores the picked date, with the month zero-based as DatePicker gives it, then setDate shows
     * it, passes it to the view model and clears the selections made for the previous date.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        setDate()
    }

    private fun setDate() {
        // The format string receives month + 1, so a picker month of 0 is shown as 1 while the
        // view model still gets 0.
        val formattedDate = getString(R.string.text_fragment_take_attendance_date_format, year, month + 1, dayOfMonth)
        editTextDate?.setText(formattedDate)
        viewModel.setDate(year, month, dayOfMonth)
        resetFields()
    }

    /**
     * Both branches hide the student list and clear section and time slot; only the course field
     * differs, either keeping the passed course title or being emptied.
     */
    private fun resetFields() {
        if (args.course != null) {
            autoCompleteTextViewCourses?.setText(args.course?.courseTitle, false)
            autoCompleteTextViewSection?.setText("")
            autoCompleteTextViewTimeSlot?.setText("")
            recyclerView?.visibility = View.GONE
        } else {
            autoCompleteTextViewCourses?.setText("", false)
            autoCompleteTextViewSection?.setText("", false)
            autoCompleteTextViewTimeSlot?.setText("", false)
            recyclerView?.visibility = View.GONE
        }
    }

    private fun getTeacherCourses() {
        // Observed with the fragment itself as lifecycle owner; results go through
        // handleCoursesResource.
        viewModel.getTeacherCourses().observe(this, Observer {
            it?.let(::handleCoursesResource)
        })
    }

    private fun getTeacherSections() {
        viewModel.getTeacherSections().observe(this, Observer {
            it.let(::handleSectionsResource)
        })
    }

    private fun getCoTeacherCourses() {
        viewModel.getCoTeacherCourses().observe(this, Observer {
            it.let(::handleCoursesResource)
        })
    }

    private fun getCoTeacherSections() {
        viewModel.getCoTeacherSections().observe(this, Observer {
            it.let(::handleSectionsResource)
        })
    }

    /**
     * Shared dispatch for both course lists: loading swaps the progress bar with the content,
     * success fills the course dropdown, and an error goes to the error view.
     */
    private fun handleCoursesResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleCoursesLoadingResource(resource)
            is Resource.Success -> handleCoursesSuccessResource()
            is Resource.Error -> handleCoursesErrorResource(resource)
        }
    }

    /**
     * show true hides the content behind the progress bar; show false reverses it.
     */
    private fun handleCoursesLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutContent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutContent?.visibility = View.VISIBLE
        }
    }

    /**
     * Sections use the same full-screen loading swap as courses, but on success they first clear
     * and disable the fields below.
     */
    private fun handleSectionsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSectionsLoadingResource(resource)
            is Resource.Success -> handleSectionsSuccessResource()
            is Resource.Error -> handleSectionsErrorResource(resource)
        }
    }

    private fun handleSectionsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutContent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutContent?.visibility = View.VISIBLE
        }
    }

    private fun handleCoursesSuccessResource() {
        initCoursesAdapter()
    }

    /**
     * Clearing first drops any section and time slot left from an earlier course before the new
     * section list is offered.
     */
    private fun handleSectionsSuccessResource() {
        clearSectionAndTimeSlotsFields()
        initSectionsAdapter()
    }

    /**
     * Leaves the section and time slot fields empty and disabled and hides the student list; each
     * field is re-enabled only by its adapter setup once its data has loaded.
     */
    private fun clearSectionAndTimeSlotsFields() {
        autoCompleteTextViewSection?.setText("")
        autoCompleteTextViewTimeSlot?.setText("")
        autoCompleteTextViewSection?.isEnabled = false
        sectionLayout?.isEnabled = false
        autoCompleteTextViewTimeSlot?.isEnabled = false
        textInputLayoutTimeSlot?.isEnabled = false
        recyclerView?.visibility = View.GONE
    }

    private fun initCoursesAdapter() {
        // Built from the view model's current coursesTitles, so it must run after a course load
        // has succeeded.
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_menu_popup_item, viewModel.coursesTitles
        )
        autoCompleteTextViewCourses?.setAdapter(adapter)
        // Picking a course hides the scan action until students load again, then asks for that
        // course's sections.
        autoCompleteTextViewCourses?.setOnItemClickListener { _, _, position, _ ->

            hideMenuItem()
            autoCompleteTextViewCourses?.hideKeyboard()
            coursesLayout?.hideKeyboard()
            // The dropdown filters as the user types, so the adapter position can differ from the
            // list index; looking the title up in coursesTitles gives the index in the full list,
            // and duplicate titles resolve to the first match.
            viewModel.onCourseSelected(viewModel.coursesTitles.indexOf(adapter.getItem(position))).observe(this, Observer {
                it?.let(::handleSectionsResource)
            })
        }
    }

    private fun initSectionsAdapter() {
        // Enabled here, after sections have loaded, because clearSectionAndTimeSlotsFields left it
        // disabled.
        sectionLayout?.isEnabled = true
        autoCompleteTextViewSection?.isEnabled = true
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_menu_popup_item, viewModel.sectionTitles
        )
        autoCompleteTextViewSection?.setAdapter(adapter)
        autoCompleteTextViewSection?.setOnItemClickListener { _, _, position, _ ->

            hideMenuItem()
            autoCompleteTextViewSection?.hideKeyboard()
            sectionLayout?.hideKeyboard()
            // Clear time slots and hide recycler view when another section is selected
            autoCompleteTextViewTimeSlot?.setText("")
            recyclerView?.visibility = View.GONE
            textInputLayoutTimeSlot?.helperText =
                resources.getString(R.string.helper_text_fragment_take_attendance_time_slots)
            // Same title-to-index lookup as for courses; the result goes to
            // handleTimeSlotsResource.
            viewModel.onSectionSelected(viewModel.sectionTitles.indexOf(adapter.getItem(position))).observe(this, Observer {
                it.let(::handleTimeSlotsResource)
            })
        }
    }

    /**
     * Time slot loads use the modal progress dialog instead of the full-screen swap, so the chosen
     * course and section stay visible; errors are only toasted.
     */
    private fun handleTimeSlotsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleTimeSlotsLoadingResource(resource)
            is Resource.Success -> handleTimeSlotsSuccessResource()
            is Resource.Error -> handleTimeSlotsErrorResource(resource)
        }
    }

    private fun handleTimeSlotsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun handleTimeSlotsSuccessResource() {
        initTimeSlotsAdapter()
    }

    /**
     * Also called after each successful students page, which rebuilds the time slot adapter and
     * listener from the view model's current timeSlotTitles.
     */
    private fun initTimeSlotsAdapter() {
        autoCompleteTextViewTimeSlot?.isEnabled = true
        textInputLayoutTimeSlot?.isEnabled = true
        val adapter = ArrayAdapter<String>(
            requireContext(),
            R.layout.dropdown_menu_popup_item, viewModel.timeSlotTitles
        )
        autoCompleteTextViewTimeSlot?.setAdapter(adapter)
        autoCompleteTextViewTimeSlot?.setOnItemClickListener { _, _, position, _ ->

            hideMenuItem()
            autoCompleteTextViewTimeSlot?.hideKeyboard()
            textInputLayoutTimeSlot?.hideKeyboard()
            // Clears the hint that was set when a section was picked.
            textInputLayoutTimeSlot?.helperText = ""
            val index = viewModel.timeSlotTitles.indexOf(adapter.getItem(position))
            // Stored so the load-more listener can ask for further pages of the same time slot.
            viewModel.setTimeSlotPosition(index)

            // Paging state is reset before page 1 of the newly chosen slot is requested.
            studentsAdapter?.resetPaging()
            viewModel.onTimeSlotSelected(index, 1).observe(this, Observer {
                it.let(::handleStudentsResource)
            })
        }
    }

    /**
     * Takes page results from time slot picks, load-more requests and face scans alike; it is
     * internal so code outside this class in the module can feed it results.
     */
    internal fun handleStudentsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleStudentsLoadingResource(resource)
            is Resource.Success -> handleStudentsSuccessResource(resource)
            is Resource.Error -> handleStudentsErrorResource(resource)
        }
    }

    /**
     * The scan action is disabled while students load and enabled again only by a successful page.
     */
    private fun handleStudentsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressDialog?.show()
            disableMenuItem()
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun handleStudentsSuccessResource(resource: Resource.Success<*>) {
        // A first page gets a new adapter; a later page is added to the one that asked for it.
        if (studentsAdapter?.isFirstPage() != false) initStudentAdapter() else studentsAdapter?.notifyDataSetChanged()
        studentsAdapter?.finishLoading()
        // A page with no rows is past the last one.
        if ((resource.element<BaseWrapper<List<*>>>()?.data).isNullOrEmpty()) studentsAdapter?.finishPaging()
        // Re-enables the time slot field, then shows and enables the scan action once students are
        // listed.
        initTimeSlotsAdapter()
        showMenuItem()
        enableMenuItem()
    }

    /**
     * These four helpers look up the scan-faces item in the saved menu on each call; before the
     * menu exists they have no effect.
     */
    private fun hideMenuItem() {
        scanFaceMenuItem?.findItem(R.id.item_menu_fragment_take_attendance_scan_faces)?.isVisible = false
    }

    private fun showMenuItem() {
        scanFaceMenuItem?.findItem(R.id.item_menu_fragment_take_attendance_scan_faces)?.isVisible = true
    }

    private fun disableMenuItem() {
        scanFaceMenuItem?.findItem(R.id.item_menu_fragment_take_attendance_scan_faces)?.isEnabled = false
    }
    
    private fun enableMenuItem() {
        scanFaceMenuItem?.findItem(R.id.item_menu_fragment_take_attendance_scan_faces)?.isEnabled = true
    }

    /**
     * Makes the list visible and replaces any earlier adapter; its load-more callback passes the
     * page number it wants and reuses the stored time slot position, or 0 if none is stored.
     */
    private fun initStudentAdapter() {
        recyclerView?.visibility = View.VISIBLE
        studentsAdapter = TakeAttendanceStudentsAdapter(viewModel, this)
        studentsAdapter?.setOnLoadMoreListener {
            viewModel.onTimeSlotSelected(viewModel.getTimeSlotPosition() ?: 0, it)
                .observe(this, StudentsResourceObserver(
                    this))
        }
        recyclerView?.adapter = studentsAdapter
    }

    /**
     * On error the student list is hidden, and the toast text comes from the error inside the
     * resource.
     */
    private fun handleStudentsErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        recyclerView?.visibility = View.GONE
    }

    private fun handleTimeSlotsErrorResource(error: Resource.Error<*>) {
        Toast.makeText(requireContext(), error.error.message, Toast.LENGTH_LONG).show()
    }

    /**
     * Section and course errors go to the shared error view instead of a toast.
     */
    private fun handleSectionsErrorResource(error: Resource.Error<*>) {
        errorView?.setError(error)
    }

    private fun handleCoursesErrorResource(error: Resource.Error<*>) {
        errorView?.setError(error)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The scan action opens the image picker with image capture allowed and files, audio and
        // video hidden; the request code ties the result back in onActivityResult.
        if (item.itemId == R.id.item_menu_fragment_take_attendance_scan_faces) {
            Intent(requireContext(), FilePickerActivity::class.java).apply {
                putExtra("CONFIGS", Configurations.Builder()
                    .setMaxSelection(-1)
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setShowImages(true)
                    .setShowAudios(false)
                    .setShowVideos(false)
                    .enableImageCapture(true)
                    .setSkipZeroSizeFiles(true).build())
            }.also {
                startActivityForResult(it, ATTACH_ATTACHMENT_REQUEST_CODE)
            }
        }
        // Returns the superclass result even when the scan action was handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an accepted result from this request, with data, is used; a cancelled picker does
        // nothing.
        if (requestCode == ATTACH_ATTACHMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val files = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")

            // Paths and MIME types are built as two parallel lists in the same order, and a null
            // entry becomes an empty string in both, so index i of each list describes the same
            // image; three picked photos give three paths and three types.
            val filePaths = arrayListOf<String>()
            files?.forEach {
                filePaths.add(it?.path ?: "")
            }
            val extensions = arrayListOf<String>()
            files?.forEach {
                extensions.add(it?.mimeType ?: "")
            }
            // The face-scan reply is handled like a students page, so paging is reset first.
            studentsAdapter?.resetPaging()
            viewModel.takeAttendanceByFace(filePaths, extensions)
                .observe(this, Observer {
                    handleStudentsResource(it)
                })
        }
    }

    private companion object {
        /**
         * Tags the picker launch so onActivityResult can tell its result apart.
         */
        const val ATTACH_ATTACHMENT_REQUEST_CODE = 104
    }
}
