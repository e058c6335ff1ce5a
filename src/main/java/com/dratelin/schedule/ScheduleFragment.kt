/*
 * Shows schedule days and their time slots, driven by the LiveData that the injected view model
 * returns. Once the view exists, the views are looked up and the fragment observes that data,
 * sending each emitted Resource to a loading, success or error handler. Success builds the days
 * adapter first and then builds the slots adapter from the day it selects. Clicking a day rebuilds
 * the slots adapter, and onDestroyView drops every view and adapter reference.
 */
package com.dratelin.schedule

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.schedule.days.DaysAdapter
import javax.inject.Inject

@Screen("Schedule")
class ScheduleFragment : BaseFragment() {

    /**
     * Injected field that has to be set before onViewCreated, because getSchedules reads it there.
     */
    @Inject
    lateinit var viewModel: ScheduleViewModel

    /**
     * Both adapters are replaced on every success, and the slots adapter again on each day click,
     * so these fields hold only the latest instances.
     */
    private var daysAdapter: DaysAdapter? = null
    private var slotsAdapter: SchedulesAdapter? =null

    private var progressBar: ProgressBar? = null
    private var recyclerViewDays: RecyclerView? = null
    private var recyclerViewSlots: RecyclerView? = null
    private var errorView: ErrorView? = null

    override val layoutId: Int = R.layout.fragment_schedule

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up before observing, so that a value delivered at once finds them
        // already set.
        findViews()
        getSchedules()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_schedule)
        recyclerViewDays = view?.findViewById(R.id.recycler_view_fragment_schedule_days)
        recyclerViewSlots = view?.findViewById(R.id.recycler_view_fragment_schedule_slots)
        errorView = view?.findViewById(R.id.error_view_fragment_schedule)
    }

    private fun getSchedules() {
        // Each call adds another observer to the returned LiveData; the retry listener calls this
        // again.
        viewModel.getSchedules().observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // When show is true the progress bar replaces both lists; when it is false the lists come
        // back and the bar is hidden.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            recyclerViewDays?.visibility = View.GONE
            recyclerViewSlots?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            recyclerViewDays?.visibility = View.VISIBLE
            recyclerViewSlots?.visibility = View.VISIBLE
        }
    }

    /**
     * The success payload is not read here; both adapters take their data from the view model.
     */
    private fun handleSuccessResource() {
        initAdapter()
    }

    private fun initAdapter() {
        daysAdapter = DaysAdapter(viewModel)
        recyclerViewDays?.adapter = daysAdapter
        // The days adapter chooses the initial day; the slots adapter is built with that same
        // position, so both lists start on one day.
        val selectedPosition = daysAdapter!!.selectedPosition
        slotsAdapter = SchedulesAdapter(viewModel, selectedPosition)
        recyclerViewSlots?.adapter = slotsAdapter
        initAdapterListener()
    }


    private fun initAdapterListener() {
        // A click swaps in a new slots adapter for the clicked position instead of updating the
        // current one.
        daysAdapter?.setOnItemClickListener { _, position->
            slotsAdapter  = SchedulesAdapter(viewModel, position)
            recyclerViewSlots?.adapter = slotsAdapter

        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
        // Retry subscribes again through getSchedules.
        errorView?.setOnRetryClickListener { getSchedules() }
    }

    /**
     * References are cleared so the fragment holds nothing from a destroyed view hierarchy;
     * handlers use safe calls, so they skip the view updates while these are null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        daysAdapter = null
        slotsAdapter = null
        errorView = null
        progressBar = null
        recyclerViewDays = null
        recyclerViewSlots = null
    }
}
