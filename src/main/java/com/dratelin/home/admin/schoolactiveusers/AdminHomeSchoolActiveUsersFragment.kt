/*
 * Shows school active users for the role picked in a quick filter. Each selection lowercases the
 * chosen value and asks the view model for a new LiveData. Before observing it, the fragment drops
 * its observers on the previous one. Resource updates then toggle the progress bar, install a
 * fresh list adapter on success, or show a toast on error. View references exist only between
 * onViewCreated and onDestroyView.
 */
package com.dratelin.home.admin.schoolactiveusers

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import javax.inject.Inject

class AdminHomeSchoolActiveUsersFragment  : BaseFragment(){

    @Inject
    lateinit var viewModel: AdminHomeViewModel

    override val layoutId = R.layout.fragment_admin_home_school_active_users
    private var recyclerViewActiveUsers: RecyclerView? = null
    private var progressBarSchoolActiveUser: ProgressBar? = null
    private var quickFilterView: QuickFilterView? = null
    /**
     * The stream currently observed, kept so the next selection can detach from it; null until the
     * first selection.
     */
    private var schoolActiveUsersData: LiveData<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initFilter()
    }

    /**
     * The views are read through the fragment's view, which exists only after onCreateView, so
     * this runs from onViewCreated. A missing id leaves the field null, and later safe calls skip
     * it.
     */
    private fun findViews() {
        recyclerViewActiveUsers = view?.findViewById(R.id.recycler_view_admin_home_school_active_users)
        progressBarSchoolActiveUser = view?.findViewById(R.id.progress_bar_fragment_home_dashboard_school_active_users)
        quickFilterView = view?.findViewById(R.id.filter_view_admin_home_school_active_users)
    }

    fun getSchoolActiveUsers(key: String) {
        // Observers of the previous request are removed before the new data is observed, so only
        // the latest selection delivers results to this fragment.
        schoolActiveUsersData?.removeObservers(this)
        val data = viewModel.getSchoolActiveUsers(key)
        schoolActiveUsersData = data
        data.observe(this, Observer {
            handleSchoolActiveUsersResource(it)
        })

    }

    private fun initFilter() {

        quickFilterView?.setAdapter(R.array.admin_dashboard_roles_entry_entries, R.array.admin_dashboard_roles_entry_values)
        // The selected value is lowercased with Kotlin's locale-independent lowercase() before it
        // becomes the request key.
        quickFilterView?.setOnFilterSelectedListener { value ->
            getSchoolActiveUsers(value.lowercase())
        }
    }

    private fun handleSchoolActiveUsersResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSchoolActiveUsersLoadingResource(resource)
            is Resource.Success<*> -> handleSchoolActiveUsersSuccessResource()
            is Resource.Error<*> -> handleSchoolActiveUsersErrorResource(resource)
        }
    }

    private fun handleSchoolActiveUsersLoadingResource(resource: Resource.Loading) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if (resource.show) {
            progressBarSchoolActiveUser?.visibility = View.VISIBLE
        } else {
            progressBarSchoolActiveUser?.visibility = View.GONE
        }
    }

    private fun handleSchoolActiveUsersSuccessResource() {
        // The Success payload is not read. The new adapter pulls its count and rows from the view
        // model, so the list shows whatever the view model holds at this point.
        val adapter = AdminHomeSchoolActiveUsersAdapter(viewModel)
        recyclerViewActiveUsers?.adapter = adapter
    }

    private fun handleSchoolActiveUsersErrorResource(resource: Resource.Error<*>) {
        // context is null once the fragment is detached, which makes message null as well.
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
        // Removing a lifecycle observer that was never added has no effect.
        lifecycle.removeObserver(viewModel)
        // The references are dropped so the fragment keeps no destroyed views; findViews fills
        // them again for the next view.
        recyclerViewActiveUsers = null
        progressBarSchoolActiveUser = null
        quickFilterView = null
    }
}
