/*
 * Shows a paged list of assignments that can be searched and filtered, and opens some of them in a
 * custom tab. onViewCreated finds the views, applies role-based visibility, sets up the quick
 * filter and listeners, then requests page one. Every request goes through the view model, and its
 * LiveData result reaches handleResource, which toggles the progress, list and error views and
 * builds the adapter on the first success. Search changes, quick filter picks, swipe refresh and
 * the filtration sheet's result all reset adapter paging before fetching again. Filter state
 * shared by both filter paths lives in the view model.
 */
package com.dratelin.assignments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.BaseRecyclerView
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.AssignmentStatus
import com.dratelin.data.models.assignments.AssignmentsResponse
import com.dratelin.data.models.courses.Course
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.filter.FilterActivity
import com.dratelin.teacher.filtrationbottomsheet.FiltrationBottomSheetFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Screen("Assignments")
class AssignmentsFragment : BaseFragment() {

    /**
     * onCreate registers this as a lifecycle observer right after super.onCreate, so it must
     * already be injected by then or the lateinit access throws.
     */
    @Inject
    lateinit var viewModel: AssignmentsViewModel

    /**
     * Used only by handleOtherStatuses to open the assignment page.
     */
    @Inject
    lateinit var customTabsIntent: CustomTabsIntent

    /**
     * Supplies the user role that gates menus, layouts and clicks, plus the token and child id
     * placed in the assignment link.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * View references stay null until findViews runs after the view exists, so every use goes
     * through safe calls; onDestroyView clears most of them again.
     */
    private var progressBar: ProgressBar? = null
    private var searchView: SearchView? = null
    private var recyclerView: BaseRecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * selectedFilter preselects the quick filter, course scopes every request by its id, and
     * isFromCourse is forwarded to the filtration sheet.
     */
    private val args by navArgs<AssignmentsFragmentArgs>()
    private var errorView: ErrorView? = null
    private var filterView: QuickFilterView? = null
    private var txtViewFilters: TextView? = null
    private var menuItemFilter: MenuItem? = null
    private var filtrationLayout: ConstraintLayout? = null
    /**
     * Holds the whole Menu, not one item; onActivityResult swaps the icon of the item at index 1
     * to show whether a filter is applied.
     */
    private var menuItem: Menu? = null

    /**
     * The adapter of the recycler view.
     *
     */
    private var adapter: AssignmentsAdapter? = null
    override val layoutId: Int = R.layout.fragment_assignments

    /**
     * TAG to filter Log in Logcat when checking for debouncing clicks
     */
    private val clickTag = "__click__"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the options menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews has to run first because the init steps read those fields; getAssignments runs
        // last so it can read the quick filter's preselected key.
        findViews()
        initViewsVisibility()
        initFilter()
        initListeners()
        getAssignments()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_assignments, menu)
        menuItem = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val menuItem = menu.findItem(R.id.item_menu_fragment_assignments_search)
        this.menuItemFilter = menu.findItem(R.id.item_menu_fragment_assignments_filter)
        // Needs menuItemFilter assigned on the line above, otherwise the teacher check would have
        // nothing to hide.
        initMenuVisibility()
        searchView = menuItem.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            val scope = GlobalScope
            // Remembers the last trimmed query so edits that only change surrounding spaces skip
            // the reload; for example, "math" then "math " both trim to "math" and return without
            // fetching.
            var searchFor: String? = ""

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // fetching already happens on every text change.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                val newSearchText = newText?.trim()

                if (newSearchText == searchFor)
                    return true

                searchFor = newSearchText
                adapter?.resetPaging()

                // The request reads searchView.query itself, not searchFor, so the text sent is
                // the SearchView's current value.
                scope.launch(Dispatchers.Main) {
                    getAssignments()
                }
                return true
            }
        })
        // Reloads when the search closes; returning false keeps the SearchView's default close
        // behavior.
        searchView?.setOnCloseListener {
            getAssignments()
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_fragment_assignments_filter) {
            // The current filters and selection go to the activity, and its answer comes back
            // through onActivityResult.
            FilterActivity.start(
                this,
                filters = viewModel.getFilters(),
                selectedFilter = viewModel.selectedFilter
            )
        }
        // Returns the superclass result, so this click is not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    private fun initMenuVisibility() {
        // Teachers filter through the filtration layout instead; a TEACHER_SUPERVISOR keeps this
        // item and also gets the layout.
        if (prefs.userRole == UserRole.TEACHER) {
            menuItemFilter?.isVisible = false
        }
    }

    private fun initViewsVisibility() {
        if (prefs.userRole == UserRole.TEACHER || prefs.userRole == UserRole.TEACHER_SUPERVISOR) {
            // Only ever made visible here, so other roles keep the visibility set in the layout.
            filtrationLayout?.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A chosen filter loads a filtered list and marks the menu icon with a badge, while "all"
        // clears the selection and reloads the normal list.
        if (FilterActivity.isDone(requestCode, resultCode, data)) {
            val selectedFilter = FilterActivity.getSelectedFilter(data)
            swipeRefreshLayout?.isRefreshing = true
            // The call may return null, in which case no observer is attached; paging is not reset
            // in this branch.
            viewModel.getAssignmentsListByFilter(selectedFilter)?.observe(this,
                Observer {
                    handleResource(it)
                })
            menuItem?.getItem(1)?.setIcon(R.drawable.menu_item_with_badge)
        }else if (FilterActivity.isAll(requestCode, resultCode, data)) {
            // Cleared before getAssignments so later requests and the next FilterActivity start no
            // longer see the old selection.
            viewModel.selectedFilter = null
            adapter?.resetPaging()
            getAssignments()
            menuItem?.getItem(1)?.setIcon(R.drawable.ic_filter)
        }
    }
    /**
     * Initialize the views.
     *
     */
    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_assignments)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_assignments)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_assignments)
        errorView = view?.findViewById(R.id.error_view_fragment_assignments)
        filterView = view?.findViewById(R.id.filter_view_fragment_assignments)
        txtViewFilters = view?.findViewById(R.id.txtView_filters)
        filtrationLayout = view?.findViewById(R.id.constraint_layout_filter)
    }

    /**
     * In this function we init the quick filter.
     *
     */
    private fun initFilter() {
        // The second array gives the keys that getSelectedFilterKey later returns for the entries
        // shown from the first.
        filterView?.setAdapter(R.array.assignments_filter_entries, R.array.assignments_filter_entry_values)
        filterView?.setSelectedFilter(args.selectedFilter)
        filterView?.setOnFilterSelectedListener {
            adapter?.resetPaging()
            // Scrolls back to the top so the new first page is in view instead of an old scroll
            // position.
            recyclerView?.scrollToPosition(0)
            getAssignments(pageNumber = 1)
        }
    }

    /**
     * Initialize the views Listeners.
     *
     */
    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            adapter?.resetPaging()
            // Swipe refresh also drops the sheet's choices, setting no courses and "1" for course
            // and work type, the values showFiltrationDialog will then pass on.
            viewModel.courses = ArrayList()
            viewModel.courseType = "1"
            viewModel.workType = "1"
            getAssignments()
        }
        // Debounced so a quick double tap does not navigate to the sheet twice.
        txtViewFilters?.blockingClickListener {
            showFiltrationDialog()
        }
    }
    /**
     * Prevent the user from clicking the target view more than once in a given amount of time
     */
    private fun View.blockingClickListener(
        debounceTime: Long = 1200L,
        action: () -> Unit
    ) {

        this.setOnClickListener(object : View.OnClickListener {

            // Kept per listener and starting at 0, so the first click compares against time since
            // boot and passes.
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val timeElapsed = SystemClock.elapsedRealtime() - lastClickTime

                Log.d(
                    clickTag, """
                        DebounceTime: $debounceTime
                        Time Elapsed: $timeElapsed
                        Is within debounce time: ${timeElapsed < debounceTime}
                    """.trimIndent()
                )

                // With the default 1200 ms, clicks at 5000 and 5800 give 800 elapsed, so the
                // second is dropped.
                if (timeElapsed < debounceTime) {
                    Log.d(clickTag, "Double click shielded")
                    return
                } else {
                    Log.d(clickTag, "Click happened")
                    action()
                }

                // Reached only after an accepted click, so dropped clicks do not extend the
                // window; clicks at 5000, 5800 and 6300 run the action at 5000 and 6300.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        })
    }

    /**
     * Get the assignments list using the view model. The response states are handled in
     * [handleResource].
     *
     */
    internal fun getAssignments(pageNumber: Int = 1) {
        // Passes the quick filter key, the search text, the course id from args and the page, and
        // observes with the fragment itself as lifecycle owner.
        viewModel.getAssignmentsList(
            filterView?.getSelectedFilterKey(),
            searchView?.query ?: "", args.course?.courseId, pageNumber
        ).observe(this, Observer {
            handleResource(it)
        })
    }

    /**
     * This method is invoked whenever a resource state has been changed.
     *
     * @param resource the current state of the request.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource(resource as Resource.Success<BaseWrapper<AssignmentsResponse>>)
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // show=true hides the error and list behind the progress bar; show=false also stops the
        // swipe spinner.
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

    private fun handleSuccessResource(success: Resource.Success<BaseWrapper<AssignmentsResponse>>) {
        val assignmentList = success.data?.data?.assignment
        // Toasts the server message only for an empty list whose message is neither the success
        // nor the no-data string; a null list has no size, so no toast.
        if (assignmentList?.size == 0 && (success.data?.message != resources.getString(R.string.success) && success.data?.message != resources.getString(R.string.no_data_found))) {
            val message = success.data?.message
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
        // The filter item is enabled only after a successful load.
        menuItemFilter?.isEnabled = true
        // The adapter is built on the view model, so later successes only notify it rather than
        // creating a new one.
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    /**
     * Initialize the adapter and set it to the recycler view. Also, initialize a load more listener to
     * know when it should load more data.
     *
     */
    private fun initAdapter() {
        adapter = AssignmentsAdapter(viewModel)
        recyclerView?.setAdapter(adapter)
        // The page number given by the adapter is passed straight to getAssignments.
        adapter?.setOnLoadMoreListener {
            getAssignments(it)
        }
    }

    /**
     * Initialize the adapter listeners.
     *
     */
    private fun initAdapterListeners() {
        adapter?.setOnItemClickListener { view, position ->
            when (view.id) {
                R.id.button_row_assignment_second_action -> {
                    // Teachers tapping the second action get no response at all.
                    if (prefs.userRole != UserRole.TEACHER)
                        handleOtherStatuses(position, isSubmission = "true")
                }
                R.id.button_row_assignment_action  -> {
                    handleItemClicked(position)
                }
            }
        }
    }

    private fun handleItemClicked(position: Int) {
        // MISSED and NOT_ATTEMPTED show a dialog; SUBMISSION_GRADE opens the submission view for
        // non-teachers; any other status, including null, opens only for students and otherwise
        // shows a not-allowed toast.
        when (viewModel.getAssignment(position)?.status) {

            AssignmentStatus.MISSED -> {
                val title = getString(R.string.title_dialog_missed_exam)
                val message = getString(R.string.message_dialog_missed_exam)
                handleAssignmentErrorStatus(title, message)
            }

            AssignmentStatus.NOT_ATTEMPTED -> {
                val title = getString(R.string.title_dialog_not_attempted_exam)
                val message = getString(R.string.message_dialog_not_attempted_exam)
                handleAssignmentErrorStatus(title, message)
            }

            AssignmentStatus.SUBMISSION_GRADE -> {
                if (prefs.userRole != UserRole.TEACHER)
                    handleOtherStatuses(position, isSubmission = "true")
            }
            else -> {
                if(prefs.userRole == UserRole.STUDENT)
                    handleOtherStatuses(position, isSubmission = "false")
                else
                    showMessageYourNotAllowed()
            }
        }
    }
    private fun showMessageYourNotAllowed(){
        Toast.makeText(requireContext(), getString(R.string.your_not_allowed_message), Toast.LENGTH_LONG).show()
    }
    private fun handleAssignmentErrorStatus(title: String, message: String) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun handleOtherStatuses(position: Int, isSubmission: String) {
        val item = viewModel.getAssignment(position)
        try {
            // Fills the link's four placeholders in order: assignment id, token, the isSubmission
            // flag and child id, with all but the flag URI-encoded.
            customTabsIntent.launchUrl(
                requireContext(), Uri.parse(
                    String.format(getExamsLink(),
                        Uri.encode(item?.id?.toString()),
                        Uri.encode(prefs.authenticationToken?.toString()),
                        isSubmission,
                        Uri.encode(prefs.childId?.toString())
                    )
                )
            )
        } catch (activityNotFound: ActivityNotFoundException) {
            // Reached when no installed app can open the link.
            Toast.makeText(
                requireContext(),
                R.string.message_do_not_have_browser,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Errors only replace the screen when nothing is listed yet and the resource carries an
        // element; with items already shown, the error leaves the list as it is.
        if (viewModel.getAssignmentsCount() == 0 && resource.element() != null) {
            try {
                Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
                errorView?.visibility = View.VISIBLE
                errorView?.setError(resource)
                errorView?.setOnRetryClickListener {
                    getAssignments()
                }
                adapter?.finishLoading()
            } catch (e: Exception) {
                Toast.makeText(
                    context,
                    resources.getString(R.string.err_network_client_message),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }


    private fun showFiltrationDialog() {
        val isFromCourse = args.isFromCourse
        // Throws IllegalStateException if courseType is null; swipe refresh sets it to "1".
        val courseType = checkNotNull(viewModel.courseType)
        val workType = viewModel.workType
        val courses = viewModel.courses?.toMutableList()


        // Both result listeners are set before navigating so the sheet's answers arrive here;
        // registering again under the same key replaces the earlier listener.
        setFragmentResultListener("filtration_request_key") { _, bundle ->
            val courseList = bundle["courses"] as Array<Course>?
            val courseTypeResult = bundle["course_type"] as String
            val workTypeResult = bundle["work_type"] as String

            // Stored in the view model so the next opening of the sheet starts from these choices.
            viewModel.courses = courseList?.toMutableList()
            viewModel.courseType = courseTypeResult
            viewModel.workType = workTypeResult
            adapter?.resetPaging()
            recyclerView?.scrollToPosition(0)
            getAssignments(pageNumber = 1)
        }

        setFragmentResultListener("dismiss_request_key") { _, bundle ->
            val isDismissed = bundle.get("is_dismissed") as Boolean
            handleDismissDialog(isDismissed)
        }
        // Passes the current choices and the result key; null entries are removed from the course
        // list first.
        findNavController()
            .navigate(
                AssignmentsFragmentDirections.assignmentFiltrationDirection(
                    courseType,
                    workType,
                    "filtration_request_key",
                    courses?.filterNotNull()?.toTypedArray(),
                    isFromCourse
                )
            )

        FiltrationBottomSheetFragment().apply {
            arguments = bundleOf(
                "course_type" to courseType,
                "work_type" to workType,
                "isFromCourse" to isFromCourse
            )
        }


    }

    private fun handleDismissDialog(isDismiss: Boolean) {
        // Only stores the flag in the view model.
        viewModel.isDismiss = isDismiss
    }
    /**
     * Cleanup when the view is destroyed.
     *
     */
    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        // Nulling the adapter makes the first success after a new view build a fresh adapter for
        // the new RecyclerView.
        adapter = null
        errorView = null
        filterView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

     /**
      * Returns a template with four %s placeholders that handleOtherStatuses fills with
      * String.format.
      */
     private fun getExamsLink(): String {
        return "https://school.example//courses/redirect_from_mobile" +
                "?assignment_id=%s" +
                "&Authtoken=%s" +
                "&grade=%s" +
                "&user_id=%s"
    }
}
