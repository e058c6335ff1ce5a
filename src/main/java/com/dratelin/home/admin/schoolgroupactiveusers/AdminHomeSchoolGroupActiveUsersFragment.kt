/*
 * Lists a school group's active users filtered by a role picked in a QuickFilterView.
 * onViewCreated finds the views and then fills the filter; each selection calls
 * getSchoolActiveUsers, which replaces the observed LiveData with the view model's result for that
 * key. Loading resources toggle the progress bar, Success attaches a fresh adapter that reads the
 * list straight from the view model, and Error shows a toast. onDestroyView detaches the view
 * model and drops the view references.
 */
package com.dratelin.home.admin.schoolgroupactiveusers

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.LifecycleObserver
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

class AdminHomeSchoolGroupActiveUsersFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AdminHomeViewModel

    override val layoutId: Int = R.layout.fragment_admin_home_school_group_active_users

    private var recyclerViewActiveUsers: RecyclerView? = null
    private var progressBarSchoolActiveUser: ProgressBar? = null
    var quickFilterView: QuickFilterView? = null
    private var schoolGroupActiveUsersData: LiveData<*>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before initFilter, which uses quickFilterView; in the other order the safe
        // calls would skip the filter setup without any error.
        findViews()
        initFilter()
    }

    private fun findViews() {
        recyclerViewActiveUsers =
            view?.findViewById(R.id.recycler_view_admin_home_school_group_active_users)
        progressBarSchoolActiveUser =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard_school_group_active_users)
        quickFilterView = view?.findViewById(R.id.filter_view_admin_home_school_group_active_users)
    }

    /**
     * Observers of the previous request are removed before the new data is observed, so only the
     * latest role picked delivers results to this fragment.
     */
    fun getSchoolActiveUsers(key: String) {
        schoolGroupActiveUsersData?.removeObservers(this)
        val data = viewModel.getSchoolGroupActiveUsers(key)
        schoolGroupActiveUsersData = data
        // The owner is the fragment, not its view; the handlers use safe calls on the view fields,
        // so a result arriving after onDestroyView leaves the views untouched.
        data.observe(this, Observer { handleSchoolGroupActiveUsersResource(it) })
    }


    private fun initFilter() {
        // The first array supplies what the filter shows and the second its values.
        quickFilterView?.setAdapter(R.array.admin_dashboard_roles_entry_entries
            , R.array.admin_dashboard_roles_entry_values)

        // The selected String is passed through unchanged as the request key.
        quickFilterView?.onFilterSelectedListener = { entry ->
            getSchoolActiveUsers(entry)
        }
    }


    /**
     * Any Resource subtype other than the three handled is ignored.
     */
    private fun handleSchoolGroupActiveUsersResource(resource: Resource<*>) {
        return when {
            resource is Resource.Loading -> handleSchoolGroupActiveUsersLoadingResource(
                resource
            )
            resource is Resource.Success<*> -> handleSchoolGroupActiveUsersSuccessResource()
            resource is Resource.Error<*> -> handleSchoolGroupActiveUsersErrorResource(resource)
            else -> Unit
        }

    }

    private fun handleSchoolGroupActiveUsersLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBarSchoolActiveUser?.visibility = View.VISIBLE
        } else {
            // GONE also frees the bar's layout space, unlike INVISIBLE.
            progressBarSchoolActiveUser?.visibility = View.GONE
        }
    }

    private fun handleSchoolGroupActiveUsersSuccessResource() {
        // The Success payload is not read here: a new adapter makes RecyclerView rebind every row
        // from the view model's current count and items.
        val adapter = AdminHomeSchoolGroupActiveUsersAdapter(viewModel)
        recyclerViewActiveUsers?.adapter = adapter
    }

    private fun handleSchoolGroupActiveUsersErrorResource(resource: Resource.Error<*>) {
        // getStringOrElse chooses the shown text from the error's resource message and its plain
        // message.
        Toast.makeText(context, context?.getStringOrElse(resource.error.resourceMessage, resource.error.message),Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cast throws ClassCastException if AdminHomeViewModel does not implement
        // LifecycleObserver.
        lifecycle.removeObserver(viewModel as LifecycleObserver)
        // The fragment instance can outlive its view, so these references are cleared to avoid
        // holding the destroyed hierarchy.
        recyclerViewActiveUsers = null
        progressBarSchoolActiveUser = null
        quickFilterView = null
    }
}
