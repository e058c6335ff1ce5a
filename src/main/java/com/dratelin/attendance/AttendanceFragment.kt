/*
 * Shows a paged list of absences with pull-to-refresh, a quick filter strip and a fuller filter
 * chosen in FilterActivity. Every load goes through getAttendance or getAbsencesListByFilter, and
 * their LiveData results all reach handleResource, which switches between the progress bar, the
 * list and the error view. The adapter is built on the first successful result and requests
 * further pages through its load-more listener. resetPaging is called before each reload that
 * starts again from page one.
 */
package com.dratelin.attendance

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attendance.filter.AbsencesFilter
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.filter.FilterActivity
import javax.inject.Inject

@Screen("Take Attendance")
class AttendanceFragment : BaseFragment() {

    /**
     * Created by initAdapter on the first successful load and dropped in onDestroyView, so a
     * recreated view builds a fresh adapter.
     */
    private var adapter: AttendanceAdapter? = null

    /**
     * View references are nullable so onDestroyView can release them, and every use goes through a
     * safe call.
     */
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var filterView: QuickFilterView? = null
    /**
     * Cached in onPrepareOptionsMenu so handleSuccessResource can enable the filter action once
     * data arrives.
     */
    private var menuItemFilter: MenuItem? = null
    /**
     * Holds the whole inflated menu, and onActivityResult swaps the icon of its first item to show
     * whether a filter is active.
     */
    private var menuItem: Menu? = null

    @Inject
    lateinit var viewModel: AttendanceViewModel

    override val layoutId: Int = R.layout.fragment_attendance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the options menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_attendance, menu)
        menuItem = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menuItemFilter = menu.findItem(R.id.item_menu_fragment_attendance_filter)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_attendance_filter -> {
                // Opens the filter screen with the two absence options and the view model's
                // current selection. The choice comes back through onActivityResult.
                FilterActivity.start(this, initializeFilter().toTypedArray(), viewModel.getSelectedFilter())
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initializeFilter(): List<AbsencesFilter>{
        // Each add inserts at index 0, so the final order is reversed: unexcused (key "0") comes
        // first, then excused (key "1").
        return mutableListOf<AbsencesFilter>().apply {
            this.add(0, AbsencesFilter("1", context?.getString(R.string.action_row_take_attendance_excused), false))
            this.add(0, AbsencesFilter("0", context?.getString(R.string.label_attendance_fragment_unexcused), false))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            FilterActivity.isDone(requestCode, resultCode, data) -> {
                val selectedFilter = FilterActivity.getSelectedFilter(data)
                swipeRefreshLayout?.isRefreshing = true
                adapter?.resetPaging()

                // The filtered list is observed separately from getAttendance; the load-more
                // listener's getAbsencesList keeps the filter the view model now holds.
                viewModel.getAbsencesListByFilter(selectedFilter)?.observe(this, Observer {
                    handleResource(it)
                })
                // Shows the badge icon while a filter from the filter screen is applied.
                menuItem?.getItem(0)?.setIcon(R.drawable.menu_item_with_badge)
            }
            FilterActivity.isAll(requestCode, resultCode, data) -> {
                // Clearing the selection and reloading page one returns to the unfiltered list,
                // and the plain filter icon is restored.
                viewModel.setSelectedFilter(null)
                adapter?.resetPaging()
                getAttendance()
                menuItem?.getItem(0)?.setIcon(R.drawable.ic_filter)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up first because initFilter and initListeners use the fields set here.
        findViews()
        initFilter()
        initListeners()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_assignments)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_assignments)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_assignments)
        errorView = view?.findViewById(R.id.error_view_fragment_assignments)
        filterView = view?.findViewById(R.id.filter_view_fragment_assignments)

    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            adapter?.resetPaging()
            getAttendance()
        }
        // Starts the first load as soon as the view is created.
        getAttendance()
    }

    /**
     * Defaults to page 1. The quick filter's selected key goes with every request, including
     * load-more pages, so paging keeps the current quick filter.
     */
    private fun getAttendance(pageNumber: Int = 1) {
        viewModel.getAbsencesList(filterView?.getSelectedFilterKey(), pageNumber).observe(
            this,
            Observer {
                handleResource(it)
            }
        )
    }

    private fun initFilter() {
        filterView?.setAdapter(R.array.attendance_filter_entries, R.array.attendance_filter_entry_values)
        // A new quick filter restarts paging and scrolls to the top before page one is requested.
        filterView?.setOnFilterSelectedListener {
            adapter?.resetPaging()
            recyclerView?.scrollToPosition(0)
            getAttendance()
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource(resource)
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {

        // When show is true, a load has started and the progress bar replaces the list and any
        // error. When false, the load has ended and the swipe spinner is also stopped.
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

    private fun handleSuccessResource(resource: Resource.Success<*>) {
        menuItemFilter?.isEnabled = true

        // The adapter is given the view model rather than the rows, so later results only trigger
        // notifyDataSetChanged.
        if (adapter == null) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Ends the adapter's loading state on every success, whether or not rows came back.
        adapter?.finishLoading()
        // A page with no rows is past the last one.
        if ((resource.element<BaseWrapper<List<*>>>()?.data).isNullOrEmpty()) {
            adapter?.finishPaging()
        }
    }

    private fun initAdapter() {
        adapter = AttendanceAdapter((viewModel))
        recyclerView?.adapter = adapter

        adapter?.setOnLoadMoreListener { page ->
            getAttendance(page)
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // With items already shown, only a toast is displayed instead of the error view
        if (adapter?.getItemsCount() ?: 0 > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(resource)
            errorView?.setOnRetryClickListener {
                // Retry reloads page one with the current quick filter.
                getAttendance()
            }
            adapter?.finishLoading()
        }
    }

    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        filterView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
