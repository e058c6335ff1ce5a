/*
 * Shows a paged list of behaviours that can be filtered and searched, with the view model and
 * adapter supplied by subclasses. onViewCreated binds the views, sets up the quick filter and
 * wires the swipe-refresh and view-model observers. The options menu adds a search view whose text
 * changes go through DebounceQueryTextListener. getStudentBehaviours and refreshBehaviours both
 * pick isTeacher and courseId from the navigation course argument. Each Resource they emit goes to
 * handleResource, which switches between the progress bar, the list and the error view.
 */
package com.dratelin.behaviours

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.behaviours.student.BehavioursStudentFragmentDirections
import com.dratelin.behaviours.teacher.BehavioursTeacherFragmentArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.network.errorhandling.Resource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.GlobalScope

@Screen("Behaviours")
abstract class BehavioursFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_behaviours

    /**
     * Navigation arguments; a null course means a request with empty isTeacher and courseId
     * strings.
     */
    private val args: BehavioursTeacherFragmentArgs by navArgs()

    /**
     * findViews fills these view fields and onDestroyView sets them back to null, so every use
     * goes through ?. and does nothing outside that window.
     */
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var filterView: QuickFilterView? = null
    /**
     * Set in onPrepareOptionsMenu rather than findViews, because it lives in the options menu and
     * not in the layout.
     */
    private var searchView: SearchView? = null

    /**
     * Subclasses provide both; the adapter holds paging state and items, and the view model hands
     * out the LiveData that this fragment observes.
     */
    abstract val behaviorAdapter: BehavioursAdapter<*>
    abstract val behaviorViewModel: BehavioursViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called, so no
        // search view exists.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, since initFilter and initListeners read filterView and
        // swipeRefreshLayout.
        findViews()
        initFilter()
        initListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_behaviours, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe cast yields null when the action view is not a SearchView, and then no
        // listeners are attached.
        searchView = menu.findItem(R.id.item_menu_fragment_behaviours_search)
                .actionView as? SearchView

        if (searchView != null) {
            // Last searched text, shared between the listener and its debounced search
            val searchFor = Ref.ObjectRef<String?>()
            // Starting at "" means a change to blank text (for example "  " trimmed to "") matches
            // and starts no search.
            searchFor.element = ""
            searchView?.setOnQueryTextListener(
                    DebounceQueryTextListener(searchFor = searchFor,scope = GlobalScope,fragment = this))
        }

        // Closing reloads page 1 without a query; returning false keeps the SearchView's default
        // close behaviour.
        searchView?.setOnCloseListener {
            getStudentBehaviours()
            false
        }
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_behaviours)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_behaviours)
        errorView = view?.findViewById(R.id.error_view_fragment_behaviours)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_behaviours)
        filterView = view?.findViewById(R.id.filter_view_fragment_behaviours)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshBehaviours()
        }
        // The view model emits adapter positions, so only that row is redrawn.
        behaviorViewModel.notifyAdapterItemLiveData.observe(viewLifecycleOwner,
            Observer {
                behaviorAdapter.notifyItemChanged(it)
            })

        behaviorViewModel.toastLiveData.observe(viewLifecycleOwner, Observer {
            // The toast payload is either a string resource id (Int) or a ready String.
            val message = if (it is Int) getString(it) else it as String
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        })
    }

    /**
     * Page 1 resets the adapter's paging first, so a new filter, retry or close starts over.
     * Higher page numbers come from the adapter's load-more callback, set in
     * handleSuccessResource.
     */
    fun getStudentBehaviours(pageNumber: Int = 1) {
        if (pageNumber == 1) {
            behaviorAdapter.resetPaging()
        }
        // Any exception raised while reading args or issuing the request falls back to the request
        // made when there is no course.
        try {
            if (args.course == null) {
                behaviorViewModel.getUserBehaviours(
                        query = searchView?.query,
                        filter = filterView?.selectedFilterKey,
                        page = pageNumber, isTeacher = "", courseId = "")
                        .observe(this, Observer { handleResource(it) })
            } else {
                // Co-teachers request with isTeacher "1", others with "0"
                if (args.course?.isCoTeacher == true) {

                    behaviorViewModel.getUserBehaviours(
                            query = searchView?.query,
                            filter = filterView?.selectedFilterKey,
                            page = pageNumber, isTeacher = "1", courseId = args.course?.courseId)
                            .observe(this, Observer { handleResource(it) })

                } else {
                    behaviorViewModel.getUserBehaviours(
                            query = searchView?.query,
                            filter = filterView?.selectedFilterKey,
                            page = pageNumber, isTeacher = "0", courseId = args.course?.courseId)
                            .observe(this, Observer { handleResource(it) })
                }
            }

        } catch (e: Exception) {
            behaviorViewModel.getUserBehaviours(
                    query = searchView?.query,
                    filter = filterView?.selectedFilterKey,
                    page = pageNumber, isTeacher = "", courseId = "")
                    .observe(this, Observer { handleResource(it) })
        }
    }

    /**
     * Same course-based choice of isTeacher and courseId as getStudentBehaviours, but with no page
     * number and no paging reset; used by swipe-to-refresh.
     */
    private fun refreshBehaviours() {
        try {
            if (args.course == null) {
                behaviorViewModel.refreshBehaviours(query = searchView?.query, filter = filterView?.selectedFilterKey, courseId = "", isTeacher = "")
                        .observe(this, Observer { handleResource(it) })
            } else {
                if (args.course?.isCoTeacher == true) {
                    behaviorViewModel.refreshBehaviours(query = searchView?.query, filter = filterView?.selectedFilterKey, isTeacher = "1", courseId = args.course?.courseId)
                            .observe(this, Observer { handleResource(it) })
                } else {
                    behaviorViewModel.refreshBehaviours(query = searchView?.query, filter = filterView?.selectedFilterKey, isTeacher = "0", courseId = args.course?.courseId)
                            .observe(this, Observer { handleResource(it) })
                }
            }
        } catch (e: Exception) {
            behaviorViewModel.refreshBehaviours(query = searchView?.query, filter = filterView?.selectedFilterKey, courseId = "", isTeacher = "")
                    .observe(this, Observer { handleResource(it) })
        }
    }

    private fun initFilter() {
        // The first array holds the labels shown and the second holds the keys later read through
        // selectedFilterKey.
        filterView?.setAdapter(R.array.behaviours_filter_entries, R.array.behaviours_filter_entry_values)
        filterView?.setOnFilterSelectedListener {
            // Scroll to the top before reloading page 1, so the new results start in view.
            recyclerView?.scrollToPosition(0)
            getStudentBehaviours()
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // Loading with show=true hides the error view and the list. show=false also stops the
        // swipe-refresh spinner but leaves the error view as it is.
        if (resource.show) {
            errorView?.isGone = true
            progressBar?.isVisible = true
            recyclerView?.isGone = true
        } else {
            progressBar?.isVisible = false
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.isVisible = true
        }
    }

    private fun handleSuccessResource() {
        // The adapter is reattached and the load-more listener re-registered on each success, then
        // the subclass hook runs last.
        recyclerView?.adapter = behaviorAdapter
        behaviorAdapter.setOnLoadMoreListener { getStudentBehaviours(it) }
        behaviorAdapter.notifyDataSetChanged()

        handleAdapterListeners()
    }

    abstract fun handleAdapterListeners()

    /**
     * A null behaviour does nothing; otherwise its title and the object itself go to the details
     * destination.
     */
    fun navigateToBehaviourDetails(view: View, behavioursResponse: Behaviour?) {
        if (behavioursResponse != null) {
            val directions = BehavioursStudentFragmentDirections.behaviorsDetailsDirection(behavioursResponse.behaviorTitle, behavioursResponse)
            view.findNavController().navigate(directions)
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // With items already shown, an error raises a toast, ends loading and the list stays; the
        // error view appears only for an empty list.
        if (behaviorAdapter.getItemsCount() > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            behaviorAdapter.finishLoading()
            return
        }

        errorView?.isVisible = true
        errorView?.setError(resource)
        // Retry reloads from page 1, which also resets paging.
        errorView?.setOnRetryClickListener {
            getStudentBehaviours()
        }
        // Both error paths end the adapter's loading state.
        behaviorAdapter.finishLoading()
    }

    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        errorView = null
        filterView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
