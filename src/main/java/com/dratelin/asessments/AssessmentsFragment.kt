/*
 * Lists assessments with paging, search and pull-to-refresh, and reflects the state of each
 * Resource that the view model's LiveData emits. onViewCreated looks up the views and then issues
 * the first page request. Each request carries the current SearchView query. The adapter is
 * created on the first Success; from then on, later pages are requested through its load-more
 * callback, and row clicks open the details screen. Loading, Success and Error switch between the
 * progress bar, the list and the error view, and onDestroyView drops every view reference.
 */
package com.dratelin.asessments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.onDebounceQueryTextChange
import com.dratelin.data.models.assessments.Assessment
import com.dratelin.data.network.errorhandling.Resource
import javax.inject.Inject

@Screen("Assessments")
class AssessmentsFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: AssessmentsViewModel

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var adapter: AssessmentsAdapter? = null
    private var searchView: SearchView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override val layoutId: Int = R.layout.fragment_assessment


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are looked up before initListeners issues the first request, because the results
        // of that request are shown in these views.
        initViews();
        initListeners();
    }

    private fun initViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_assessments)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_assessments)
        errorView = view?.findViewById(R.id.error_view_fragment_assessment)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_assessments)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshAssessments();
        }
        getAssessments()
    }

    /**
     * Gets Assessments
     *
     * @param pageNumber the page number
     */
    fun getAssessments(pageNumber: Int = 1) {
        // Page 1 means a fresh query (first load, a new search, a closed search or a retry), so
        // the adapter's paging is reset first. Before the first Success the adapter is null, and
        // nothing is reset.
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }
        // searchView is set only in onPrepareOptionsMenu, so until the menu is prepared the query
        // is null.
        val searchFor = searchView?.query
        viewModel.getAssessment(searchFor, pageNumber)
            .observe(this, Observer(::handleResource))
    }

    /**
     * Unlike getAssessments, this sends no page number and leaves the adapter's paging state as it
     * is.
     */
    private fun refreshAssessments() {
        val searchFor = searchView?.query
        viewModel.refreshAssessment(
            searchFor,
        ).observe(this, Observer(::handleResource))
    }

    /**
     * Runs each time the menu is prepared, so searchView is reassigned and its listeners are
     * installed again.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchItem = menu.findItem(R.id.item_menu_fragment_assessments_search)
        // If the action view is not a SearchView, the safe cast leaves searchView null and every
        // later query is null.
        searchView = (searchItem.actionView as? SearchView)?.apply {
            onDebounceQueryTextChange {
                // A query change reloads from page 1 with the new text.
                getAssessments()
            }
        }

        searchView?.setOnCloseListener {
            getAssessments()
            // Returning false keeps SearchView's default close behaviour of clearing the text and
            // dismissing the view.
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called, and
        // search is never set up.
        setHasOptionsMenu(true)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_assessments, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initItemClickListener() {
        adapter?.setOnItemClickListener { view, position ->
            navigateToAssessmentDetails(view, viewModel.getAssessment(position))
        }
    }

    /**
     * If the assessment is null, both navigation arguments are null.
     */
    private fun navigateToAssessmentDetails(view: View, classroom: Assessment?) {
        val assessmentId = classroom?.id
        val title = classroom?.title
        view.findNavController().navigate(AssessmentsFragmentDirections.assessmentDetailsDirection(assessmentId, title))
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // When loading stops, the error view is not touched, because it was already hidden when
        // loading began.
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

    /**
     * The Success payload is not read, because rows come from the view model. The adapter is built
     * on the first Success and notified on each later one.
     */
    private fun handleSuccessResource() {
        if (adapter == null) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        adapter = AssessmentsAdapter((viewModel))
        recyclerView?.adapter = adapter
        // The adapter supplies the page number. Page 1 goes through the default argument, which
        // resets paging.
        adapter?.setOnLoadMoreListener {
            if (it == 1) {
                getAssessments()
            } else {
                getAssessments(it)
            }
        }
        // Item clicks can only be wired once the adapter exists.
        initItemClickListener()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // A null adapter counts as 0 rows. For example, a failure on page 3 with 40 rows shown
        // only shows a toast, while a failure on the first load shows the full error view.
        if ((adapter?.getItemsCount() ?: 0 ) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        // A retry restarts from page 1.
        errorView?.setOnRetryClickListener {
            getAssessments()
        }
        adapter?.finishLoading()
    }


    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Listeners and references are cleared because the fragment can outlive its view. A new
     * adapter is created on the next Success after the view is recreated.
     */
    override fun onDestroyView() {
        errorView?.setOnRetryClickListener(null)
        errorView = null
        progressBar = null
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        swipeRefreshLayout = null
        searchView = null
        super.onDestroyView()
    }

}
