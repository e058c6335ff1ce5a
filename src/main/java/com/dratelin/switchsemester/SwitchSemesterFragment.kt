/*
 * Shows a paged, searchable and refreshable list of semesters and switches to the one the user
 * taps. Each load goes through viewModel.getSemesterList(), and its Resource states drive the
 * progress bar, error view and list. The adapter is created on the first successful load and only
 * notified on later ones, because it reads rows straight from the view model. A tap calls
 * generateSemester, shows a dialog while that loads, and on success restarts at the splash
 * activity in a fresh task. Search text waits 500 ms before paging is reset and the list is
 * reloaded with the new text.
 */
package com.dratelin.switchsemester

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dratelin.core.Activities
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.intentTo
import com.dratelin.data.network.errorhandling.Resource

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Screen("Switch Semester")
class SwitchSemesterFragment : BaseFragment() {

    /**
     * Shared with the adapter, which reads its count and rows from it, so the fragment and the
     * list see the same data.
     */
    @Inject
    lateinit var viewModel: SwitchSemesterViewModel

    private var searchView: SearchView? = null
    private var adapter: SwitchSemesterAdapter? = null
    /**
     * Built once in onCreate; unlike the view fields, it is not cleared in onDestroyView.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Found in onViewCreated and nulled in onDestroyView, so every use goes through ?. and does
     * nothing while no view exists.
     */
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var progressBar: ProgressBar? = null

    override val layoutId: Int
        get() = R.layout.fragment_switch_semester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu, which set up search, are not
        // called.
        setHasOptionsMenu(true)
        initProgressDialog()
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(requireContext())
            .apply {
                setMessage(getString(R.string.please_wait))
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initListeners starts the first load, and its handlers write to the views
        // found here.
        findViews()
        initListeners()
    }

    private fun findViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_switch_semester)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_switch_semester)
        errorView = view?.findViewById(R.id.error_view_fragment_switch_semester)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_switch_semester)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            // Paging is reset before the reload, so a pull-to-refresh asks for the list from its
            // start.
            adapter?.resetPaging()
            getSemesterList()
        }
        getSemesterList()
        // Redraws every row whenever the view model emits on this LiveData, separately from the
        // load results handled in handleResource.
        val notifyAdapterObserver = Observer<Unit> {
            adapter?.notifyDataSetChanged()
        }
        viewModel.getNotifyAdapterLiveData().observe(this, notifyAdapterObserver)
    }

    private fun getSemesterList() {
        // Each call observes the LiveData that this call to getSemesterList returns, so loads,
        // retries and searches each add an observer.
        val observer = Observer<Resource<*>> {
            handleResource(it)
        }
        viewModel.getSemesterList()
            .observe(this, observer)
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // show=true hides the list and error view behind the spinner. show=false stops both the
        // spinner and the swipe indicator and shows the list, but leaves the error view as it is.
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

    fun handleSuccessResource() {
        // A new adapter is needed only when none exists, for example after onDestroyView cleared
        // it. Otherwise a notify is enough, because the rows come from the view model.
        if (adapter == null) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Retry requests the list again without resetting paging, unlike refresh and search.
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getSemesterList()
        }
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        adapter = SwitchSemesterAdapter(viewModel)
        // The row is looked up by position in the view model. A semester with a null semesterId is
        // ignored.
        adapter?.setOnItemClickListener { _, position ->
            val semesterId = viewModel.getSemester(position).semesterId
            semesterId?.let {
                // Each tap observes a new LiveData from generateSemester, with results going to
                // handleAuthResponse.
                viewModel.generateSemester(it)
                    .observe(this, Observer { resource -> handleAuthResponse(resource) })
            }
        }
        recyclerView?.adapter = adapter
    }

    fun handleAuthResponse(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleAuthLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            handleAuthSuccessResource()
        } else if (resource is Resource.Error<*>) {
            handleAuthErrorResource(resource)
        }
    }

    private fun handleAuthLoadingResource(resource: Resource.Loading) {
        // hide keeps the dialog instance, so the same one is shown again on the next tap.
        if (resource.show) {
            progressDialog?.show()
        } else {
            progressDialog?.hide()
        }
    }

    private fun handleAuthSuccessResource() {
        val intent = intentTo(Activities.Splash)
        // NEW_TASK with CLEAR_TASK empties the back stack, so the user cannot go back to screens
        // from before the switch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun handleAuthErrorResource(resource: Resource.Error<*>) {
        // A failed switch only shows a toast, and the list state is left unchanged.
        Toast.makeText(requireContext(), resource.error.resourceMessage, Toast.LENGTH_LONG)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(
            R.menu.menu_fragment_switch_semester,
            menu
        )
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // as? gives null if the action view is not a SearchView, and then neither listener is set.
        searchView = menu.findItem(R.id.item_menu_fragment_switch_semester_search)
            .actionView as? SearchView
        searchView?.run {
            // Holds the latest trimmed query. The listener and its coroutines share it, and
            // because it starts as "", an initial empty change is ignored.
            var searchFor: String? = ""
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    val query = newText?.trim()
                    // Text that trims to the current query starts no search. For example, "math "
                    // trims to "math", which matches.
                    if (query == searchFor) {
                        return true
                    }
                    searchFor = query

                    // Debounce: after typing "ma" then "mat" within 500 ms, the "ma" coroutine
                    // wakes, sees searchFor is "mat", and returns, so only "mat" reloads.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(500)
                        if (query != searchFor) {
                            return@launch
                        }
                        adapter?.resetPaging()
                        // The view model gets the untrimmed text, while the debounce compares
                        // trimmed text.
                        viewModel.setSearchFor(newText)
                        getSemesterList()
                    }
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to the SearchView's default handling, because
                    // searching already runs on text change.
                    return false
                }
            })
        }

        searchView?.setOnCloseListener {
            getSemesterList()
            // Returning false lets the SearchView carry out its own close after the reload has
            // been requested.
            false
        }
    }

    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        // Clearing the adapter makes the next success after the view is recreated build a new
        // adapter and attach it to the new RecyclerView.
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
