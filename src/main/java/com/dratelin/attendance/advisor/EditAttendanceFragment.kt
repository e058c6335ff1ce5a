/*
 * Drives the advisor's edit-attendance screen. Three drop-downs pick course, section and time slot
 * in that order, and a date picker picks the day. Each pick asks EditAttendanceViewModel for a
 * LiveData, and the shared observe helper turns its Loading, Success and Error resources into the
 * progress bar, a refreshed list or a toast. The view model owns every list, so the fragment only
 * rebuilds adapters from its title lists once a call succeeds. Leave with permission opens the
 * attachment screen. The student id it returns arrives through this entry's saved state handle and
 * is removed once applied.
 */
package com.dratelin.attendance.advisor

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attendance.R
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import java.util.Calendar
import javax.inject.Inject

/**
 * An advisor's edit of attendance already taken: the course, section, time slot and day pick the
 * students, whose statuses are changed in place; leave with permission goes to its attachment
 * screen, which tells this one (through its back stack entry) whose leave it sent.
 */
class EditAttendanceFragment : BaseFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Supplied by EditAttendanceFragmentModule, which scopes the view model to this fragment, so
     * its lists outlive this view while the fragment waits on the back stack.
     */
    @Inject
    lateinit var viewModel: EditAttendanceViewModel

    override val layoutId: Int = R.layout.fragment_edit_attendance

    private var editTextDate: EditText? = null
    private var courses: AutoCompleteTextView? = null
    private var sections: AutoCompleteTextView? = null
    private var timeSlots: AutoCompleteTextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var adapter: EditAttendanceStudentsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextDate = view.findViewById(R.id.edit_text_fragment_edit_attendance_date)
        courses = view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_courses)
        sections = view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_section)
        timeSlots = view.findViewById(R.id.auto_complete_text_view_fragment_edit_attendance_time_slot)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_edit_attendance)
        progressBar = view.findViewById(R.id.progress_bar_fragment_edit_attendance)
        editTextDate?.setText(viewModel.date)
        editTextDate?.setOnClickListener { showDatePicker() }
        // Picking a course empties the lower fields, whose items belonged to the previous course.
        // The false argument keeps the emptied text from filtering the drop-down.
        courses?.setOnItemClickListener { _, _, position, _ ->
            sections?.setText("", false)
            timeSlots?.setText("", false)
            // The clicked title is looked up in the view model's title list because the adapter
            // position counts only the possibly filtered drop-down items. A title not found gives
            // -1, which the view model's getOrNull turns into no course. With two equal titles,
            // the first course is the one selected.
            observe(viewModel.onCourseSelected(viewModel.coursesTitles.indexOf(courses?.adapter?.getItem(position)))) { setItems(sections, viewModel.sectionTitles) }
        }
        sections?.setOnItemClickListener { _, _, position, _ ->
            timeSlots?.setText("", false)
            adapter?.notifyDataSetChanged()
            // The same title-to-index lookup as for courses, here choosing the section whose time
            // slots fill the last drop-down.
            observe(viewModel.onSectionSelected(viewModel.sectionTitles.indexOf(sections?.adapter?.getItem(position)))) { setItems(timeSlots, viewModel.timeSlotTitles) }
        }
        timeSlots?.setOnItemClickListener { _, _, position, _ ->
            observe(viewModel.onTimeSlotSelected(viewModel.timeSlotTitles.indexOf(timeSlots?.adapter?.getItem(position)))) { showStudents() }
        }
        // Courses are fetched again on every view creation, and the drop-down is rebuilt from the
        // refilled titles when they arrive.
        observe(viewModel.getCourses()) { setItems(courses, viewModel.coursesTitles) }
        // Back from the attachment screen: the students already read show again, with the leave.
        setItems(sections, viewModel.sectionTitles)
        setItems(timeSlots, viewModel.timeSlotTitles)
        // The old adapter belonged to the destroyed view's RecyclerView. Clearing it makes
        // showStudents build and attach a new one here.
        adapter = null
        if (viewModel.getItemsCount() > 0) showStudents()
        // The attachment screen puts the student id under this key on this entry's handle.
        // Removing it after use stops the same id from being applied again when a later view
        // observes the handle anew.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(EditAttendanceAttachmentFragment.LEAVE_WITH_PERMISSION_KEY)
            ?.observe(viewLifecycleOwner) { studentId ->
                if (studentId != null) {
                    adapter?.updateStudentStatus(studentId)
                    findNavController().currentBackStackEntry?.savedStateHandle
                        ?.remove<String>(EditAttendanceAttachmentFragment.LEAVE_WITH_PERMISSION_KEY)
                }
            }
    }

    /**
     * Each call adds an observer tied to the view's lifecycle, and every view model call returns a
     * new LiveData, so one observer serves one request. An error shows the server's message, or
     * the error's string resource when there is none.
     */
    private fun observe(liveData: LiveData<Resource<*>>, onSuccess: () -> Unit) {
        liveData.observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                is Resource.Success<*> -> onSuccess()
                is Resource.Error<*> -> Toast.makeText(
                    requireContext(),
                    resource.error.message ?: getString(resource.error.resourceMessage),
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Replacing the adapter is how a drop-down picks up titles the view model has just refilled.
     */
    private fun setItems(field: AutoCompleteTextView?, titles: List<String>) {
        field?.setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, titles))
    }

    /**
     * Builds the adapter the first time students are shown for this view, and only signals a data
     * change after that. The adapter gets the view model and calls onLeftWithPermissionClicked
     * with a row position.
     */
    private fun showStudents() {
        if (adapter == null) {
            adapter = EditAttendanceStudentsAdapter(viewModel, viewLifecycleOwner, ::onLeftWithPermissionClicked)
            recyclerView?.adapter = adapter
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The picker always opens at today's date, not at the day already chosen.
     */
    private fun showDatePicker() {
        val calendar = Calendar.getInstance()
        DatePickerDialog(
            requireContext(),
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    /**
     * The month arrives zero-based, and setDate turns it into the text shown here and sent to the
     * server. Students reload only if a section and time slot are already picked.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val students = viewModel.setDate(year, month, dayOfMonth)
        editTextDate?.setText(viewModel.date)
        observe(students) { showStudents() }
    }

    /**
     * A stale position yields no student and the click is ignored. A missing date, id or section
     * is passed on as an empty string.
     */
    private fun onLeftWithPermissionClicked(position: Int) {
        val student = viewModel.getStudent(position) ?: return
        findNavController().navigate(
            EditAttendanceFragmentDirections.editAttendanceAttachmentDirection(
                viewModel.date.orEmpty(),
                student.fullName,
                student.id.orEmpty(),
                viewModel.sectionId.orEmpty()
            )
        )
    }
}
