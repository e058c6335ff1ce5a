package com.dratelin.home.admin.contentstatistic

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel

import javax.inject.Inject

class AdminHomeContentStatisticsFragment : BaseFragment() {
    @Inject
    lateinit var viewModel: AdminHomeViewModel

    private var recyclerViewContentStatistics: RecyclerView? = null
    private var progressBarContentStatistics: ProgressBar? = null


    /**
     * Layout id of this fragment.
     */
    override val layoutId: Int = R.layout.fragment_admin_home_content_statistics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initViewModelListeners()
    }

    /**
     * Finds and assigns views.
     */
    private fun findViews() {
        recyclerViewContentStatistics =
            view?.findViewById(R.id.recycler_view_admin_home_content_statistics)
        progressBarContentStatistics =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard_content_statistics)
    }

    /**
     * Initializes [AdminHomeViewModel] listeners.
     */
    private fun initViewModelListeners() {
        // Observes with the view lifecycle as owner, so updates stop when the view is destroyed
        // and a recreated view registers a single new observer.
        viewModel.getContentStatistics().observe(viewLifecycleOwner, Observer { resource ->
            handleContentStatisticsResource(resource)
        })
    }

    /**
     * Handles the result of resource [resource].
     *
     * @param resource the resource
     */
    private fun handleContentStatisticsResource(resource: Resource<*>) {
        // Loading, success and error are each handled; any other resource type is ignored.
        if (resource is Resource.Loading) {
            handleContentStatisticsLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            handleContentStatisticsSuccessResource()
        } else if (resource is Resource.Error<*>) {
            handleContentStatisticsErrorResource(resource)
        }
    }

    /**
     * Handles the loading result of resource [resource].
     *
     * @param resource the resource
     */
    private fun handleContentStatisticsLoadingResource(resource: Resource.Loading) {
        // The loading resource carries both states: show true displays the progress bar, false
        // hides it.
        if (resource.isLoading) {
            progressBarContentStatistics?.visibility = View.VISIBLE
        } else {
            progressBarContentStatistics?.visibility = View.GONE
        }
    }

    /**
     * Handles the success result by showing the content statistics list.
     */
    private fun handleContentStatisticsSuccessResource() {
        // A new adapter is set on every success; it holds no copy of the data and reads counts and
        // rows from the view model.
        val adapter = AdminHomeContentStatisticsAdapter(viewModel)
        recyclerViewContentStatistics?.adapter = adapter
    }

    /**
     * Handles the error result of resource [resource].
     *
     * @param resource the resource
     */
    private fun handleContentStatisticsErrorResource(resource: Resource.Error<*>) {
        // Prefers the localized string resource and falls back to the raw error message; message
        // stays null when the fragment is detached.
        val message = context?.let { getStringOrElse(it, resource.error.resourceMessage, resource.error.message) }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        // The toast is shown for every error, including the force-update one, before the dialog.
        handleForceUpdate(resource)
    }

    /**
     * Handles `HTTP_CODE_SERVER_FORCE_UPDATE` error.
     *
     * @param resource the resource
     */
    private fun handleForceUpdate(resource: Resource.Error<*>) {
        // Only status 426 opens the update dialog; other errors end at the toast.
        if (resource.error.code == HTTP_CODE_SERVER_FORCE_UPDATE) {
            val packageName = requireActivity().packageName
            // Not cancelable, so the dialog can only be left by the update button, which opens the
            // store page for this package.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.title_update_application_dialog))
                .setMessage(getString(R.string.message_update_application_dialog))
                .setPositiveButton(R.string.button_positive_update_application_dialog) { _, _ ->
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the view model as a lifecycle observer when the view goes away; views are
        // cleared so the destroyed view is not retained.
        lifecycle.removeObserver(viewModel)
        recyclerViewContentStatistics = null
        progressBarContentStatistics = null
    }

    private companion object {
        // HTTP status the server returns when the application has to be updated
        private const val HTTP_CODE_SERVER_FORCE_UPDATE = 426
    }
}
