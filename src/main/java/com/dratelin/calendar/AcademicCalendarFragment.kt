/*
 * Shows one month of events and moves between months. onViewCreated picks the view model by role,
 * wires the adapter, buttons and month arrows, then loads. Each load observes the view model's
 * resource for the month's first and last day, and handleResource turns that into progress, error
 * and list state. The month lives on this fragment, while the events live in the view model that
 * the adapter reads.
 */
package com.dratelin.calendar

import android.os.Bundle
import android.view.View
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.calendar.add.AddEventFragmentArgs
import com.dratelin.calendar.student.AcademicCalenderStudentViewModel
import com.dratelin.calendar.teacher.AcademicCalenderTeacherViewModel
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toString
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar
import javax.inject.Inject

/**
 * The academic calendar: the events of one month (a student's or a guardian's child's events, or
 * a teacher's), month by month; teachers add events from here, and an event's creator edits or
 * deletes it from its row's menu.
 */
@Screen("Academic Calendar")
class AcademicCalendarFragment : BaseFragment() {

    @Inject
    lateinit var factory: AcademicCalendarViewModelFactory

    @Inject
    lateinit var prefs: Prefs

    private lateinit var viewModel: AcademicCalendarViewModel

    override val layoutId: Int = R.layout.fragment_academic_calendar

    private var textViewMonth: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var textViewNoEvents: TextView? = null
    private var buttonAdd: FloatingActionButton? = null

    private var adapter: AcademicCalendarAdapter? = null

    /**
     * The first day of the month shown.
     */
    private val month: Calendar = Calendar.getInstance().apply {
        set(Calendar.DAY_OF_MONTH, 1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Students and guardians get the student view model and every other role gets the teacher
        // one. Both come from the same factory, keyed by class in this fragment's store.
        viewModel = when (prefs.userRole) {
            UserRole.STUDENT, UserRole.GUARDIAN ->
                ViewModelProvider(this, factory)[AcademicCalenderStudentViewModel::class.java]
            else -> ViewModelProvider(this, factory)[AcademicCalenderTeacherViewModel::class.java]
        }
        findViews()
        adapter = AcademicCalendarAdapter(viewModel).apply { setOnItemClickListener(::onEventClicked) }
        recyclerView?.adapter = adapter
        (viewModel as? AcademicCalenderTeacherViewModel)?.eventDeleted?.observe(viewLifecycleOwner) { showEvents() }
        // A null from hideFabButton shows the button; only true hides it.
        buttonAdd?.visibility = if (viewModel.hideFabButton() == true) View.GONE else View.VISIBLE
        buttonAdd?.setOnClickListener {
            // A null event opens the form for a new event.
            findNavController().navigate(
                R.id.addEventFragment,
                AddEventFragmentArgs(getString(R.string.title_fragment_add_event), null).toBundle()
            )
        }
        view.findViewById<View>(R.id.image_view_fragment_academic_calendar_previous_month).setOnClickListener {
            // The month stays on day 1, so adding or taking away one month never skips a month.
            // From January it goes back to December of the year before.
            month.add(Calendar.MONTH, -1)
            getEvents()
        }
        view.findViewById<View>(R.id.image_view_fragment_academic_calendar_next_month).setOnClickListener {
            month.add(Calendar.MONTH, 1)
            getEvents()
        }
        errorView?.setOnRetryClickListener { getEvents() }
        getEvents()
    }

    private fun onEventClicked(clicked: View, position: Int) {
        val event = viewModel.getEvent(position)
        // Only taps on the row's menu button open the menu; a position whose event is gone is
        // ignored.
        if (clicked.id != R.id.image_view_row_academic_calendar_event_more || event == null) return
        PopupMenu(requireContext(), clicked).apply {
            val edit = menu.add(R.string.title_row_discussion_post_edit)
            menu.add(R.string.title_row_discussion_post_delete)
            setOnMenuItemClickListener {
                // Menu items are compared by identity with the edit item, and any other item
                // deletes.
                if (it == edit) {
                    // The list holds a copy for each day an event spans; the form edits the event.
                    findNavController().navigate(
                        R.id.addEventFragment,
                        AddEventFragmentArgs(event.title, viewModel.getEventById(event.id)).toBundle()
                    )
                } else {
                    // The row shows deletion progress through the event's property. For teachers,
                    // eventDeleted then redraws the list.
                    viewModel.deleteEvent(position)
                }
                true
            }
        }.show()
    }

    private fun findViews() {
        // Called after super.onViewCreated, when view is already set. If view were null, every
        // field would stay null and the safe calls below would do nothing.
        textViewMonth = view?.findViewById(R.id.text_view_fragment_academic_calendar_month)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_academic_calendar)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_academic_calendar)
        errorView = view?.findViewById(R.id.error_view_fragment_academic_calendar)
        textViewNoEvents = view?.findViewById(R.id.text_view_fragment_academic_calendar_no_events)
        buttonAdd = view?.findViewById(R.id.fab_fragment_academic_calendar_add)
    }

    private fun getEvents() {
        val first = month.time
        // A copy is used so that month itself stays on day 1. Example: for February in a leap year
        // the last day is the 29th, so the request runs from the 1st to the 29th in yyyy-MM-dd.
        val last = (month.clone() as Calendar).apply {
            set(Calendar.DAY_OF_MONTH, getActualMaximum(Calendar.DAY_OF_MONTH))
        }.time
        textViewMonth?.text = first.toString("MMMM yyyy")
        // Each call observes a new LiveData tied to the view's lifecycle.
        viewModel.getUserEvents(first.toString("yyyy-MM-dd"), last.toString("yyyy-MM-dd"))
            .observe(viewLifecycleOwner) { handleResource(it) }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                showEvents()
            }
            is Resource.Error<*> -> {
                // The list is redrawn even on error, so the screen matches what the view model
                // holds, and the error view is then shown over it.
                showEvents()
                errorView?.visibility = View.VISIBLE
                errorView?.setError(resource)
            }
        }
    }

    private fun showEvents() {
        // updateEvents(null) runs before the adapter is told to redraw, because the adapter reads
        // the count and items from the view model.
        viewModel.updateEvents(null)
        adapter?.notifyDataSetChanged()
        textViewNoEvents?.visibility = if (viewModel.getEventsCount() == 0) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Views are dropped here because the fragment can outlive its view, for example on the
        // back stack; onViewCreated finds them again.
        textViewMonth = null
        recyclerView = null
        progressBar = null
        errorView = null
        textViewNoEvents = null
        buttonAdd = null
        adapter = null
        super.onDestroyView()
    }
}
