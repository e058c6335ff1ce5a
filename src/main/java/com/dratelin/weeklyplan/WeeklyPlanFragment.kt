/*
 * Displays a weekly plan: a row of week days and, below it, the preparations of the selected day,
 * with arrows that step one week forward or back. Each week request returns LiveData from the view
 * model, and its Resource states drive the screen. Loading swaps a progress bar against the
 * content, Success binds the plan and rebuilds both adapters, and Error shows an error view with
 * retry. Views are looked up once after creation and released when the view is destroyed.
 */
package com.dratelin.weeklyplan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.weeklyplan.WeeklyPlanWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.weeklyplan.WeeklyPlanViewModel.Week
import com.dratelin.weeklyplan.databinding.FragmentWeeklyPlanBinding
import javax.inject.Inject

@Screen("Weekly Plan")
class WeeklyPlanFragment : BaseBindingFragment() {

    private var weekDaysAdapter: WeekDaysAdapter? = null
    private var dayPreparationAdapter: DayPreparationAdapter? = null

    private var progressBar: ProgressBar? = null
    private var recyclerViewWeekDays: RecyclerView? = null
    private var recyclerViewPreparations: RecyclerView? = null
    private var imageViewNextWeek: ImageView? = null
    private var imageViewPreviousWeek: ImageView? = null
    private var textViewMonthTitle: TextView? = null
    private var errorView: ErrorView? = null

    /**
     * Must be injected before onViewCreated, because the first week request reads it there.
     */
    @Inject
    lateinit var viewModel: WeeklyPlanViewModel

    override val layoutId: Int = R.layout.fragment_weekly_plan

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initListeners because the click listeners attach to these views; a view that
        // is not found makes its safe call skip silently.
        findViews()
        initListeners()
        getWeekDays(Week.FIRST)
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_weekly_plan)
        recyclerViewWeekDays = view?.findViewById(R.id.recycler_view_fragment_weekly_plan_week_days)
        recyclerViewPreparations = view?.findViewById(R.id.recycler_view_fragment_weekly_plan_preparations)
        imageViewNextWeek = view?.findViewById(R.id.image_view_fragment_weekly_plan_next_week)
        imageViewPreviousWeek = view?.findViewById(R.id.image_view_fragment_weekly_plan_previous_week)
        textViewMonthTitle = view?.findViewById(R.id.text_view_fragment_weekly_plan_month_title)
        errorView = view?.findViewById(R.id.error_view_fragment_weekly_plan)
    }

    private fun initListeners() {
        imageViewNextWeek?.setOnClickListener {
            getWeekDays(Week.NEXT)
        }

        imageViewPreviousWeek?.setOnClickListener {
            getWeekDays(Week.PREVIOUS)
        }
    }

    /**
     * Without an argument the week is null, which is what retry sends; the view model decides what
     * null means. The observer uses this fragment as its lifecycle owner.
     */
    private fun getWeekDays(week: Week? = null) {
        viewModel.getWeekDays(week).observe(this, Observer {
            // Generic types are erased, so at runtime this cast only checks that the value is a
            // Resource, not its payload type.
            @Suppress("UNCHECKED_CAST")
            handleResource(it as Resource<BaseWrapper<WeeklyPlanWrapper>>)
        })
    }

    private fun handleResource(resource: Resource<BaseWrapper<WeeklyPlanWrapper>>) {
        when (resource) {
            is Resource.Loading -> handleWeekDaysLoadingResource(resource)
            is Resource.Success -> handleWeekDaysSuccessResource(resource)
            is Resource.Error -> handleWeekDaysErrorResource(resource)
        }
    }

    private fun handleWeekDaysLoadingResource(resource: Resource.Loading) {
        // When show is true the progress bar is the only one of these views left visible; when it
        // is false the five content views return and the bar is hidden.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            recyclerViewWeekDays?.visibility = View.GONE
            recyclerViewPreparations?.visibility = View.GONE
            imageViewNextWeek?.visibility = View.GONE
            imageViewPreviousWeek?.visibility = View.GONE
            textViewMonthTitle?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            recyclerViewWeekDays?.visibility = View.VISIBLE
            recyclerViewPreparations?.visibility = View.VISIBLE
            imageViewNextWeek?.visibility = View.VISIBLE
            imageViewPreviousWeek?.visibility = View.VISIBLE
            textViewMonthTitle?.visibility = View.VISIBLE
        }
    }

    private fun handleWeekDaysSuccessResource(success: Resource.Success<BaseWrapper<WeeklyPlanWrapper>>) {
        bind<FragmentWeeklyPlanBinding> {
            // The binding and both data levels may be null; in that case no plan is set.
            this?.plan = success.data?.data
        }
        // Runs after every success, including week changes, so a newly loaded week always starts
        // on day 0 with that day's preparations.
        initWeekDaysAdapter()
    }

    private fun initWeekDaysAdapter() {
        weekDaysAdapter = WeekDaysAdapter(viewModel)
        recyclerViewWeekDays?.adapter = weekDaysAdapter
        // This is 0 for a freshly created adapter, so the first day is shown.
        val currentSelectedPosition = weekDaysAdapter!!.selectedPosition
        dayPreparationAdapter = DayPreparationAdapter(viewModel, currentSelectedPosition)
        recyclerViewPreparations?.adapter = dayPreparationAdapter
        initWeekDaysAdapterListener()
    }

    private fun initWeekDaysAdapterListener() {
        // Picking a day replaces the preparations adapter with one fixed to that day's index
        // rather than updating the existing one.
        weekDaysAdapter?.setOnItemClickListener { _, position ->
            dayPreparationAdapter = DayPreparationAdapter(viewModel, position)
            recyclerViewPreparations?.adapter = dayPreparationAdapter
        }
    }

    /**
     * The original error is not shown; it is replaced by a business error carrying the no-events
     * message and code 0, keeping only the failed resource's element.
     */
    private fun handleWeekDaysErrorResource(resource: Resource.Error<BaseWrapper<WeeklyPlanWrapper>>) {
        // Every error is shown as the "no events added" message
        errorView?.setError(
            Resource.Error(NetworkException.Business(getString(R.string.no_events_added), 0), resource.element())
        )
        // Retry requests the week without an argument, so the week passed is null.
        errorView?.onRetryClickListener = {
            getWeekDays()
        }
    }

    /**
     * Drops view and adapter references, because the fragment instance can outlive its view
     * hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        weekDaysAdapter = null
        dayPreparationAdapter = null

        progressBar = null
        recyclerViewWeekDays = null
        recyclerViewPreparations = null
        imageViewNextWeek = null
        imageViewPreviousWeek = null
        textViewMonthTitle = null
    }
}
