/*
 * Shows the user's courses in a list, loading them through CoursesViewModel and reacting to each
 * Loading, Success or Error resource that the returned LiveData emits. onViewCreated runs
 * findViews first because every later setup step works on the cached views. The quick filter,
 * shown only to teachers, switches between master-teacher and co-teacher courses, and
 * swipe-to-refresh, a filter change and the error view's retry all call getCourses again. The
 * adapter is created on the first success and reused after that. Tapping a row sends students and
 * guardians to course details and everyone else to an action dialog.
 */
package com.dratelin.courses

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.actionsheetbottomdialog.ActionDialog
import java.util.Locale
import javax.inject.Inject

@Screen("Courses")
class CoursesFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: CoursesViewModel

    override val layoutId: Int = R.layout.fragment_courses

    /**
     * Its type string decides the user's role. It is uppercased with Locale.ENGLISH so that
     * UserRole.valueOf matches the enum names on any device locale. valueOf throws if the string
     * names no UserRole.
     */
    private val navArguments by navArgs<CoursesFragmentArgs>()

    private var quickFilterView: QuickFilterView? = null
    /**
     * These views are looked up once in findViews and set to null again in onDestroyView.
     */
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null

    /**
     * Stays null until the first successful load, so handleSuccessResource can use it to tell the
     * first result from later ones.
     */
    private var adapter: CoursesAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initFilter()
        initListeners()
        getCourses()
    }

    private fun findViews() {
        quickFilterView = view?.findViewById(R.id.fragment_courses_quick_filter_view)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_courses)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_courses)
        errorView = view?.findViewById(R.id.error_view_fragment_courses)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_courses)
    }

    private fun initFilter() {
        quickFilterView?.apply {
            isEnableMergedView = true
            setAdapter(R.array.courses_filter_entries, R.array.courses_filter_entry_values)
            // Key "0" is preselected, so the first getCourses call loads master-teacher courses.
            // This also holds for non-teachers, whose filter is hidden but still set.
            setSelectedFilter("0")
            setOnFilterSelectedListener {
                getCourses()
                // The list now holds a different set of courses, so it jumps back to the top.
                recyclerView?.scrollToPosition(0)
            }
        }
        when (UserRole.valueOf(navArguments.type.uppercase(Locale.ENGLISH))) {
            UserRole.TEACHER -> quickFilterView?.visibility = View.VISIBLE
            else -> quickFilterView?.visibility = View.GONE
        }
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            getCourses()
        }
    }

    private fun getCourses() {
        // With no filter view the key is "", and getCourses requests nothing. Only "0" (master
        // teacher) and "1" (co-teacher) start a load; any other key is ignored.
        val selectedFilterKey = quickFilterView?.selectedFilterKey ?: ""
        if (selectedFilterKey == "0") {
            // Each emission is passed to handleResource while this fragment's lifecycle is active.
            viewModel.getMasterTeacherCourses().observe(this, Observer { handleResource(it) })
        } else if (selectedFilterKey == "1") {
            viewModel.getCoTeacherCourses().observe(this, Observer { handleResource(it) })
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // show=true hides the error and the list behind the spinner. show=false ends both the
        // spinner and the swipe-refresh indicator and reveals the list.
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource() {
        // Later successes only notify the existing adapter, because it reads courses and their
        // count straight from the view model.
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    private fun initAdapter() {
        adapter = CoursesAdapter(viewModel)
        recyclerView?.adapter = adapter
    }

    private fun initAdapterListeners() {
        // The position is looked up in the view model at click time, so the row maps to whatever
        // course the view model currently holds there.
        adapter?.setOnItemClickListener { _, position ->
            navigateToCourseDetails(viewModel.getCourse(position))
        }
    }

    private fun navigateToCourseDetails(course: Course?) {
        // STUDENT and GUARDIAN open course details. TEACHER and any other role get the action
        // dialog.
        when (UserRole.valueOf(navArguments.type.uppercase(Locale.ENGLISH))) {
            UserRole.STUDENT -> handleStudentDirection(course)
            UserRole.GUARDIAN -> handleStudentDirection(course)
            else -> showTeacherDialog(course)
        }
    }

    private fun showTeacherDialog(course: Course?) {
        val dialog = ActionDialog(requireContext())
        dialog.title = getString(R.string.choose_option)
        dialog.addAction(getString(R.string.action_fragment_course_actions_bottom_sheet_assignments))
        dialog.addAction(getString(R.string.action_fragment_course_actions_bottom_sheet_take_attendance))
        dialog.addAction(getString(R.string.action_fragment_course_actions_bottom_sheet_manage_content))
        dialog.addAction(getString(R.string.action_fragment_course_actions_bottom_sheet_add_behavior))
        dialog.show()
        // The listener is attached after show(), and it tells the actions apart only by title.
        dialog.setEventListener(object : ActionDialog.OnEventListener {
            override fun onCancelItemClick(dialog: ActionDialog) {

            }

            override fun onActionItemClick(dialog: ActionDialog, item: ActionDialog.ActionItem, itemPosition: Int) {
                // Each title is compared with the same string resource used in addAction above, so
                // both texts must stay identical for the branch to match. itemPosition is not
                // used.
                if (item.title == getString(R.string.action_fragment_course_actions_bottom_sheet_assignments)) {
                    findNavController().navigate(
                        CoursesFragmentDirections.assignmentDirection(
                            course,
                            true
                        )
                    )
                } else if (item.title == getString(R.string.action_fragment_course_actions_bottom_sheet_take_attendance)) {
                    val direction = CoursesFragmentDirections.takeAttendanceDirection(course)
                    findNavController().navigate(direction)
                } else if (item.title == getString(R.string.action_fragment_course_actions_bottom_sheet_manage_content)) {
                    // The course title is passed as its own argument and is null when the course
                    // is null.
                    val direction = CoursesFragmentDirections.manageContentDirection(course?.courseTitle, course)
                    findNavController().navigate(direction)
                } else if (item.title == getString(R.string.action_fragment_course_actions_bottom_sheet_add_behavior)) {
                    findNavController().navigate(CoursesFragmentDirections.addBehaviorDirection(course))
                }
            }
        })
    }

    private fun handleStudentDirection(course: Course?) {
        findNavController().navigate(CoursesFragmentDirections.courseDetailsDirection(
            course?.courseTitle ?: getString(R.string.title_course_bar),
            course
        ))
    }

    private fun handleTeacherDirection(course: Course?) {
        findNavController().navigate(
            CoursesFragmentDirections.courseActionDirection(course)
        )
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // When courses are already listed, they stay visible and the error appears only as a
        // toast. When the list is empty, the full error view with a retry button is shown.
        val itemsCount = adapter?.getItemsCount() ?: 0
        if (itemsCount > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(resource)
            errorView?.setOnRetryClickListener {
                getCourses()
            }
        }
    }

    override fun onDestroyView() {
        // The view references are released before super.onDestroyView, so the fragment does not
        // hold the destroyed view hierarchy.
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
