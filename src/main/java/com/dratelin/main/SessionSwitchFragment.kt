/*
 * Shows a list of session targets and switches to the one that is tapped. onViewCreated finds the
 * views and calls loadList, which observes getList: Loading toggles the progress bar, Success
 * builds the adapter with createAdapter, and Error shows the error view with a retry that loads
 * again. A row tap asks switchTo for a LiveData and observes it the same way; success restarts the
 * app at the splash screen in a fresh task, and failure shows a toast. createAdapter runs only
 * after getList has succeeded, so it can read the loaded items.
 */
package com.dratelin.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Activities
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.intentTo
import com.dratelin.data.network.errorhandling.Resource

/**
 * A list of what the session can switch to (the user's roles, the user's schools): tapping a row
 * switches the session to it and starts the app again.
 */
abstract class SessionSwitchFragment : BaseFragment() {

    /**
     * These views are set only between onViewCreated and onDestroyView, and every use goes through
     * a safe call while they are null.
     */
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var progressBar: ProgressBar? = null

    override val layoutId: Int
        get() = R.layout.fragment_session_switch

    /** Loads the list that the adapter's rows read. */
    protected abstract fun getList(): LiveData<Resource<*>>

    protected abstract fun createAdapter(): BaseAdapter<*>

    /** The switch to the row at [position], or null when that row is what the session has now. */
    protected abstract fun switchTo(position: Int): LiveData<Resource<*>>?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_session_switch)
        errorView = view.findViewById(R.id.error_view_fragment_session_switch)
        progressBar = view.findViewById(R.id.progress_bar_fragment_session_switch)
        loadList()
    }

    private fun loadList() {
        getList().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> handleLoadingResource(resource)
                is Resource.Success<*> -> {
                    errorView?.visibility = View.GONE
                    initAdapter()
                }
                is Resource.Error<*> -> {
                    errorView?.visibility = View.VISIBLE
                    errorView?.setError(resource)
                    // Retry calls getList again and observes the new LiveData.
                    errorView?.setOnRetryClickListener { loadList() }
                }
            }
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    private fun initAdapter() {
        // A new adapter is built on every success, so a retried load replaces the rows.
        val adapter = createAdapter()
        adapter.setOnItemClickListener { _, position ->
            switchTo(position)?.observe(viewLifecycleOwner) { handleSwitchResource(it) }
        }
        recyclerView?.adapter = adapter
    }

    private fun handleSwitchResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> {
                // The app starts again from the splash in a new task, so no screen keeps data of the
                // session as it was.
                val intent = intentTo(Activities.Splash)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }
            is Resource.Error<*> ->
                Toast.makeText(requireContext(), resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The views are dropped before the base class tears down, so the fragment holds none past the
     * lifetime of its view.
     */
    override fun onDestroyView() {
        recyclerView = null
        errorView = null
        progressBar = null
        super.onDestroyView()
    }
}
