/*
 * Shows a paged, filterable and searchable list of support tickets. Every load asks the view model
 * for one page, using the current search query and filter key, and sends the returned Resource
 * through handleResource to switch the progress, list and error views. The adapter is created on
 * the first successful load; later successes only refresh it. Filter changes, swipe refresh,
 * search close, retry and the adapter's load-more callback all trigger the same request.
 */
package com.dratelin.support

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Screen("Support")
class SupportFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: SupportViewModel

    private var errorView: ErrorView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var filterView: QuickFilterView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: SupportAdapter? = null
    private var searchView: SearchView? = null
    override val layoutId = R.layout.fragment_support
    private var addSupportTicket: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // To enable the options menu
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViews must run first, because the listener and filter setup use the views it finds;
        // initListeners also starts the first load.
        findViews()
        initListeners()
        initFilter()
    }

    private fun initFilter() {
        filterView?.setAdapter(R.array.support_filter_entries, R.array.support_filter_entry_values)
        // A new filter reloads from the top: paging is reset, the list scrolls to row 0 and page 1
        // is requested.
        filterView?.setOnFilterSelectedListener {
            adapter?.resetPaging()
            recyclerView?.scrollToPosition(0)
            getSupport()
        }
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_support)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_support)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_support)
        errorView = view?.findViewById(R.id.error_view_fragment_support)
        filterView = view?.findViewById(R.id.filter_view_fragment_support)
        addSupportTicket = view?.findViewById(R.id.floating_action_button_fragment_add_support)
    }

    private fun initListeners() {
        addSupportTicket?.setOnClickListener {
            findNavController().navigate(SupportFragmentDirections.addSupportTicket())
        }
        // Swipe refresh builds the page-1 request itself instead of calling getSupport. Its
        // spinner is stopped when a Loading resource arrives with show false.
        swipeRefreshLayout?.setOnRefreshListener {
            adapter?.resetPaging()
            viewModel.getSupport(
                    query = searchView?.query,
                    filterBy = filterView?.getSelectedFilterKey(),
                    page = 1
            ).observe(this, Observer {
                handleResource(it)
            })
        }

        getSupport()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_support, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // A new SupportQueryTextListener is installed on every call, so memory of the last search
        // starts again each time the menu is prepared.
        searchView = menu.findItem(R.id.item_menu_fragment_support_search).actionView as? SearchView
        searchView?.setOnQueryTextListener(SupportQueryTextListener(GlobalScope, this))
        // Closing the search reloads page 1. Returning false leaves the SearchView's default close
        // handling in place.
        searchView?.setOnCloseListener {
            getSupport()
            false
        }
    }

    /**
     * Page 1 resets paging before loading. Higher pages come from load-more and are added after
     * what is already loaded; for example, page 2 keeps the rows of page 1.
     */
    fun getSupport(page: Int = 1) {
        if (page == 1) {
            adapter?.resetPaging()
        }
        // Query and filter are read at call time. Before the menu is prepared, searchView is null
        // and the query sent is null.
        viewModel.getSupport(
                query = searchView?.query,
                filterBy = filterView?.getSelectedFilterKey(),
                page = page
        ).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * show true hides the error view and the list behind the progress bar. show false hides the
     * progress bar, stops the swipe spinner and shows the list.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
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
        // The adapter reads its rows straight from the view model, so later pages only need a full
        // data-set refresh and not a new adapter.
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }

        // finishLoading is called on success and in both error branches.
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        adapter = SupportAdapter(viewModel)
        recyclerView?.adapter = adapter
        // Load-more calls getSupport with the page number the adapter supplies.
        adapter?.setOnLoadMoreListener(::getSupport)
    }

    private fun initAdapterListeners() {
        // The ticket is found again by position in the view model. Its title and id stay null if
        // no ticket is returned, and navigation is launched on the main dispatcher.
        adapter?.setOnItemClickListener { _, position ->
            val supportEntity = viewModel.getSupportTicket(position)
            val ticketId = supportEntity?.getTicketId()
            val ticketTitle = supportEntity?.getTicketTitle()
            val directions = SupportFragmentDirections.actionNavigationFragmentMainSupportDetails(ticketTitle, ticketId)
            GlobalScope.launch(Dispatchers.Main) {
                findNavController().navigate(directions)
            }
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // If rows are already shown, an error only shows a toast and the list stays. Only an empty
        // list gets the full error view, whose retry reloads page 1.
        if ((adapter?.getItemsCount() ?: 0) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }

        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getSupport()
        }
        adapter?.finishLoading()
    }

    private companion object {
        @Deprecated("")
        private const val RECYCLER_VIEW_SCROLL_POSITION = 0
    }

    /**
     * The views and the adapter are released, so the next successful load after the view is
     * recreated builds a fresh adapter.
     */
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
