/*
 * Lists a parent's children from the injected ParentChildViewModel and, when one is tapped, stores
 * it and starts Main as a fresh task. onCreate binds the views and then calls initListeners, which
 * makes the first request. Each request observes a LiveData of Resource. Loading values toggle the
 * progress bar and the list. The first Success creates the adapter and later ones refresh it.
 * Error values feed the error view. The adapter reads its rows from the view model. Back is
 * refused with a toast while no child id is saved, unless the launching intent sets "close" to
 * false.
 */
package com.dratelin.main.parent

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Activities
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.intentTo
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.main.R
import com.dratelin.main.parent.adapter.ParentChildListAdapter
import javax.inject.Inject

class ParentChildActivity : BaseToolbarActivity() {

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var adapter: ParentChildListAdapter? = null
    /**
     * Must be injected before onCreate reaches initListeners, because that first load uses it.
     */
    @Inject
    lateinit var viewModel: ParentChildViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_child)
        findViews()
        initListeners()
    }

    override fun onBackPressed() {
        // The extra defaults to true, so without it back is blocked until a child has been picked.
        if (prefs.childId.isNullOrBlank() && intent.getBooleanExtra("close", true)) {
            Toast.makeText(this, getString(R.string.please_select_child), Toast.LENGTH_LONG).show()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Find all views by its id.
     */
    private fun findViews() {
        progressBar = findViewById(R.id.progress_bar_fragment_parent_child_list)
        recyclerView = findViewById(R.id.recycler_view_fragment_parent_child_list)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout_fragment_parent_child_list)
        errorView = findViewById(R.id.error_view_fragment_parent_child_list)
    }

    /**
     * Attach all kind of listeners here.
     */
    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            // The adapter's paging is reset before the fresh request is made.
            adapter?.resetPaging()
            getChildList()
        }
        // Initial load as the activity is created.
        getChildList()
    }

    /**
     * Get the child list.
     */
    private fun getChildList() {
        // Each call observes a new LiveData with this activity as owner, so a refresh or retry
        // adds another observer alongside the earlier ones.
        viewModel.getParentChildList().observe(this, Observer(::handleResource))
    }

    /**
     * Handle the resource.
     *
     * @param resource The resource to handle.
     */
    private fun handleResource(resource: Resource<*>?) {
        // A null resource, or any other subtype, is ignored.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Handle loading resource.
     *
     * @param resource The loading resource.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        // show=true hides the list and the error view behind the progress bar. show=false removes
        // the progress bar, stops the pull-to-refresh spinner and shows the list again.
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
     *  Initialize the adapter.
     */
    private fun initAdapter() {
        adapter = ParentChildListAdapter(viewModel)
        // The position indexes the view model's list. The flags clear the task so that back can't
        // return to this chooser.
        adapter?.setOnItemClickListener { _, position ->
            viewModel.saveChildIdAndImage(position)
            intentTo(Activities.Main).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(this)
            }
        }
        recyclerView?.adapter = adapter
    }

    /**
     * Handle success resource.
     */
    private fun handleSuccessResource() {
        // The first success creates the adapter. Later ones only notify it, because the view model
        // refills the same list in place.
        if (adapter == null) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    /**
     * Handle error resource.
     *
     * @param resource The error resource.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Retry repeats the full request, and its result goes through handleResource again.
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getChildList()
        }
        adapter?.finishLoading()
    }
}
