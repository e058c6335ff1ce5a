/*
 * Lists school ambassadors from a single view model stream. On Loading, each Resource update
 * toggles the progress bar. On Success it installs a new adapter that reads from the view model,
 * and on Error it shows a long toast.
 */
package com.dratelin.home.admin.schoolambassadors

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import javax.inject.Inject

/**
 * Unlike the active users screen there is no filter: one stream from the view model is observed
 * for the life of the fragment's view.
 */
class AdminHomeSchoolAmbassadorsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AdminHomeViewModel

    override val layoutId = R.layout.fragment_admin_home_school_ambassadors
    private var recyclerViewActiveUsers: RecyclerView? = null
    private var progressBarSchoolActiveUser: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initViewModelListeners()
    }

    /**
     * This must run after the view exists, because findViewById goes through the fragment's view;
     * an absent id yields null.
     */
    private fun findViews() {
        recyclerViewActiveUsers = view?.findViewById(R.id.recycler_view_admin_home_school_ambassador)
        progressBarSchoolActiveUser = view?.findViewById(R.id.progress_bar_fragment_home_dashboard_school_ambassador)
    }

    private fun initViewModelListeners() {

        // The observer is tied to the fragment's view, so it is removed when the view is destroyed
        // and only one is active each time the view is rebuilt.
        viewModel.schoolAmbassadors.observe(viewLifecycleOwner, Observer {
            handleSchoolAmbassadorsResource(it)
        })

    }

    private fun handleSchoolAmbassadorsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSchoolAmbassadorsLoadingResource(resource)
            is Resource.Success<*> -> handleSchoolAmbassadorsSuccessResource()
            is Resource.Error<*> -> handleSchoolAmbassadorsErrorResource(resource)
        }
    }

    private fun handleSchoolAmbassadorsLoadingResource(resource: Resource.Loading) {
        // The flag read here is isLoading: true shows the bar, and false removes it from layout
        // with GONE.
        if (resource.isLoading) {
            progressBarSchoolActiveUser?.visibility = View.VISIBLE
        } else {
            progressBarSchoolActiveUser?.visibility = View.GONE
        }
    }

    private fun handleSchoolAmbassadorsSuccessResource() {
        // The Success payload is ignored. The new adapter takes its count and items from the view
        // model and replaces any earlier adapter along with its state.
        val adapter = AdminHomeSchoolAmbassadorsAdapter(viewModel)
        recyclerViewActiveUsers?.adapter = adapter
    }

    private fun handleSchoolAmbassadorsErrorResource(resource: Resource.Error<*>) {
        // With no attached context the message is null too.
        val message = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // removeObserver does nothing if the view model was never added to this lifecycle.
        lifecycle.removeObserver(viewModel)
        // These are cleared so the destroyed views are not held; onViewCreated looks them up again
        // for the next view.
        recyclerViewActiveUsers = null
        progressBarSchoolActiveUser = null
    }
}
