/*
 * Base screen for a paged list of virtual classrooms. Subclasses supply the adapter, the view
 * model, the filter values and the load call, while this class connects the quick filter,
 * pull-to-refresh, the toolbar search and retry to those loads. Each load goes through
 * callVirtualClassRooms, which observes the view model's result for the view's lifetime and routes
 * Loading, Success and Error resources to handlers that switch the progress, list, empty-state and
 * error views. A first page cancels the view model's running job and rebuilds the adapter and its
 * listeners, while later pages only notify the adapter. The adapter's load-more callback asks for
 * the page after the view model's current one.
 */
package com.dratelin.vcr

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.vcr.admin.VcrAdminFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope

@Screen("VCR")
abstract class VcrFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_vcr

    protected var quickFilterView: QuickFilterView? = null

    private var progressBar: ProgressBar? = null

    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var searchView: SearchView? = null
    private var constraintLayoutList: ConstraintLayout? = null
    protected var constraintLayoutAddVCR: ConstraintLayout? = null
    var startMaterialButton: MaterialButton? = null
    var floatingActionButtonAdd: FloatingActionButton? = null
    private var vcrMessage: MaterialTextView? = null

    /**
     * Read for the user role and the parent-access flag, which pick the empty-state text and
     * decide whether list items take clicks.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * findViews must run first, because initFilter and initListeners use the fields it fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        findViews()
        initFilter()
        initListeners()
    }

    /**
     * Looks up every view in the inflated layout. An id missing from the layout leaves its field
     * null, so every later use goes through a safe call.
     */
    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_vcr)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_vcr)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_vcr)
        errorView = view?.findViewById(R.id.error_view_fragment_vcr)
        quickFilterView = view?.findViewById(R.id.filter_view_fragment_vcr)
        constraintLayoutList = view?.findViewById(R.id.fragment_vcr_constraint_layout_list)
        constraintLayoutAddVCR = view?.findViewById(R.id.fragment_vcr_constraint_layout_addVcr)
        startMaterialButton = view?.findViewById(R.id.fragment_vcr_button_start)
        floatingActionButtonAdd = view?.findViewById(R.id.floating_action_button_fragment_vcr_add)
        vcrMessage = view?.findViewById(R.id.row_vcr_txt_view_create)
    }

    private fun initListeners() {
        // The VcrAdminFragment subclass gets neither pull-to-refresh nor the initial load from
        // here.
        if (this is VcrAdminFragment){
            return
        }
        // Paging is reset before the reload so the adapter starts again from page one, which
        // matches the default pageNumber.
        swipeRefreshLayout?.setOnRefreshListener {
            getVcrAdapter().resetPaging()
            getVirtualClassRooms()
        }
        getVirtualClassRooms()
    }

    protected open fun isOtherVcrs(): Boolean {
        return false
    }

    /**
     * Only a first-page request cancels the view model's job, so a new filter or search replaces
     * an earlier load while load-more pages leave it running. The current search query is sent
     * with the request and is null until the menu has been prepared. Each call adds another
     * observer, which is bound to viewLifecycleOwner.
     */
    protected fun callVirtualClassRooms(filterKey: String?, pageNumber: Int = 1, teacherType: String? = null) {
        if (pageNumber == 1) {
            cancelJob()
        }
        getVcrViewModel()
            .getVirtualClassRooms(
                teacherType,
                filterKey,
                pageNumber,
                searchView?.query
            )
            .observe(viewLifecycleOwner, Observer { resource ->
                handleResource(resource)
            })
    }

    /**
     * Labels come from the array resource and values from the subclass, and filter "0" is selected
     * at start. Picking a filter resets paging and scrolls to the top before page one is loaded.
     */
    private fun initFilter() {
        quickFilterView?.setEnableMergedView(true)
        quickFilterView?.setAdapter(R.array.vcr_filter_entries, entriesValues())
        quickFilterView?.setSelectedFilter("0")
        quickFilterView?.setOnFilterSelectedListener {
            getVcrAdapter().resetPaging()
            recyclerView?.scrollToPosition(0)
            getVirtualClassRooms()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_vcr_toolbar, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs on every menu preparation, so each time the search view gets a new listener that
        // holds this fragment.
        searchView = menu.findItem(R.id.item_menu_fragment_vcr_rooms_search).actionView as? SearchView
        searchView?.setOnQueryTextListener(
            DebouncedQueryTextListener(
                GlobalScope, this
            )
        )
        // The visible-password variation usually turns off keyboard suggestions and autocorrect
        // for the query.
        searchView?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Returning false lets SearchView carry out its default close behaviour after the reload
        // has been started.
        searchView?.setOnCloseListener {
            getVirtualClassRooms()
            return@setOnCloseListener false
        }
    }

    abstract fun getVcrAdapter(): VcrAdapter<*>

    abstract fun getVcrViewModel(): VcrViewModel

    abstract fun entriesValues(): Int

    abstract fun isEnableMergedView(): Boolean

    /**
     * Called by the initial load, refresh, the filter, search close, retry and load-more. Only
     * load-more passes a page other than 1.
     */
    abstract fun getVirtualClassRooms(pageNumber: Int = 1)

    /**
     * The cast assumes that every success carries a BaseWrapper of a VcrResponse list. A resource
     * of any other type is ignored.
     */
    private fun handleResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            @Suppress("UNCHECKED_CAST")
            handleSuccessResource(resource as Resource.Success<BaseWrapper<List<VcrResponse>>>)
        } else if (resource is Resource.Error<*>) {
            handleErrorResource(resource)
        }
    }

    /**
     * While show is true, only the spinner is visible. When loading ends, the spinner and the
     * refresh indicator stop and the list is shown again.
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

    /**
     * The empty state appears only when the response is empty and the adapter holds no items. For
     * example, an empty page 2 after 20 loaded rows keeps the list visible. A null list also takes
     * the else branch, because null?.isEmpty() is not true.
     */
    private fun handleSuccessUIVisibility(vcrResponseList: List<VcrResponse>?) {
        if (vcrResponseList?.isEmpty() == true && getVcrAdapter().getItemsCount() == 0) {
            constraintLayoutAddVCR?.visibility = View.VISIBLE
            errorView?.visibility = View.GONE
            if (prefs.userRole == UserRole.STUDENT) {
                vcrMessage?.text = getString(R.string.no_results_found)
            } else {
                vcrMessage?.text = getString(R.string.create_your_virtual_classroom)
            }
        } else {
            constraintLayoutList?.visibility = View.VISIBLE
            constraintLayoutAddVCR?.visibility = View.GONE
        }
    }

    /**
     * finishLoading runs after both branches, so the adapter always leaves its loading state on
     * success.
     */
    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<List<VcrResponse>>>) {
        val vcrResponseList = resource.data?.data
        handleSuccessUIVisibility(vcrResponseList)
        if (getVcrViewModel().getCurrentPage() == 1) {
            initAdapter()
            handleAdapterListeners()
        } else {
            getVcrAdapter().notifyDataSetChanged()
        }
        getVcrAdapter().finishLoading()
    }

    /**
     * The adapter is attached only when the RecyclerView exists, but the load-more listener is set
     * either way. After page 3 has loaded, load-more requests page 4.
     */
    private fun initAdapter() {
        recyclerView?.let {
            val vcrAdapter = getVcrAdapter()
            vcrAdapter.setOthersVcrs(isOtherVcrs())
            it.adapter = vcrAdapter
        }
        getVcrAdapter().setOnLoadMoreListener {
            getVirtualClassRooms(getVcrViewModel().getCurrentPage() + 1)
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Once items are on screen, an error becomes only a toast, and the list stays as it is.
        if (getVcrAdapter().getItemsCount() > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG)
                .show()
            return
        }
        // For these two codes, both retry and the add button are hidden.
        if (resource.error.code == NO_COURSES_ASSIGNED_TO_YOU
            || resource.error.code == NOT_HAS_A_PERMISSION_TO_ADD_VCR) {
            errorView?.setRetryButtonVisibility(View.GONE)
            floatingActionButtonAdd?.visibility = View.GONE
        }
        errorView?.visibility = View.VISIBLE
        constraintLayoutAddVCR?.visibility = View.GONE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getVirtualClassRooms()
        }
        getVcrAdapter().finishLoading()
    }

    /**
     * Drops these view references along with the view; findViews fills them again on the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        errorView = null
        quickFilterView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    /**
     * Items take clicks for students, teachers, or when allowParentAccessToSmartClass equals "1"
     * ignoring case; otherwise no click listener is set. Runs only on page-one successes.
     */
    private fun handleAdapterListeners() {
        if (prefs.userRole == UserRole.STUDENT
            || prefs.userRole == UserRole.TEACHER
            ||
            prefs.allowParentAccessToSmartClass.equals("1", true)
        ) {
            getVcrAdapter().setOnItemClickListener { view, position ->
                handleItemClicked(view, position)
            }
        }
    }

    private fun cancelJob() {
        getVcrViewModel().cancelJob()
    }

    /**
     * Does nothing by default; subclasses override it to react to a clicked row.
     */
    open fun handleItemClicked(view: View, position: Int) {

    }

    /**
     * Server error codes that handleErrorResource compares against resource.error.code.
     */
    companion object{
        const val NO_COURSES_ASSIGNED_TO_YOU = 2001
        const val NOT_HAS_A_PERMISSION_TO_ADD_VCR = 2000
    }
}
