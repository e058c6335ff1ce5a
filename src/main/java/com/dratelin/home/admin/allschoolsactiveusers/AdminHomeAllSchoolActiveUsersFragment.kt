package com.dratelin.home.admin.allschoolsactiveusers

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

/**
 * The [AdminHomeAllSchoolActiveUsersFragment] responsible for handling the logic of the active users in all schools .
 *
 */
class AdminHomeAllSchoolActiveUsersFragment : BaseFragment() {

    /**
     * The viewModel object.
     */
    @Inject
    lateinit var viewModel: AdminHomeViewModel

    /**
     * The layoutId of the fragment.
     */
    override val layoutId: Int = R.layout.fragment_admin_home_all_school_active_users


    /**
     * The [RecyclerView] to display the all school active users .
     */
    private var recyclerViewActiveUsers: RecyclerView? = null

    /**
     * The quickFilterView.
     */
    var quickFilterView: QuickFilterView? = null

    /**
     * The progressBarSchoolActiveUser responsible for handling the loading resource of [getAllSchoolActiveUsers] .
     */
    private var progressBarSchoolActiveUser: ProgressBar? = null

    /**
     * The LiveData currently observed for the all school active users.
     */
    private var allSchoolActiveUsersLiveData: LiveData<*>? = null

    /**
     * Nothing loads here directly. Active users are requested only from the filter listener, so
     * the views and the filter must be set up first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initFilter()
    }

    /**
     * Initialize view.
     */
    private fun findViews() {
        recyclerViewActiveUsers =
            view?.findViewById(R.id.recycler_view_admin_home_all_school_active_users)
        progressBarSchoolActiveUser =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard_all_school_active_users)
        // Left non-private, unlike the other views, so code outside this fragment can reach the
        // filter.
        quickFilterView =
            view?.findViewById(R.id.filter_view_admin_home_all_school_active_users)
    }

    /**
     * Load and observe the all school active users for the given filter key.
     */
    internal fun getAllSchoolActiveUsers(key: String?) {
        // Each call asks the view model for the given key and observes the LiveData it returns in
        // place of the one observed before, so only the latest key delivers results.
        allSchoolActiveUsersLiveData?.removeObservers(viewLifecycleOwner)
        allSchoolActiveUsersLiveData = viewModel.getAllSchoolActiveUsers(key).also { liveData ->
            liveData.observe(viewLifecycleOwner, Observer { handleAllSchoolActiveUsersResource(it) })
        }
    }

    /**
     * Initialize the roles filter and load the active users on each selection.
     */
    private fun initFilter() {
        // The entries array supplies the labels shown and the values array supplies the keys. The
        // two must stay the same length and in the same order.
        quickFilterView?.apply {
            setAdapter(
                R.array.admin_dashboard_roles_entry_entries,
                R.array.admin_dashboard_roles_entry_values
            )
            // The selected value is passed as the key, which may be null, and each selection
            // triggers a new load.
            setOnFilterSelectedListener { getAllSchoolActiveUsers(it) }
        }
    }

    /**
     * check all school active users resources
     * @param resource [Resource] object.
     */
    private fun handleAllSchoolActiveUsersResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleAllSchoolActiveUsersLoadingResource(resource)
            is Resource.Success -> handleAllSchoolActiveUsersSuccessResource()
            is Resource.Error -> handleAllSchoolActiveUsersErrorResource(resource)
        }
    }

    /**
     * Hide/show the school active users progress bar.
     *
     * @param resource show/hide resource.
     */
    private fun handleAllSchoolActiveUsersLoadingResource(
        resource: Resource.Loading
    ) {
        // One Loading kind both shows and hides the bar, driven by its show flag.
        if (resource.show) {
            progressBarSchoolActiveUser?.visibility = View.VISIBLE
        } else {
            progressBarSchoolActiveUser?.visibility = View.GONE
        }
    }

    /**
     * init recycleViewer adapter
     */
    private fun handleAllSchoolActiveUsersSuccessResource() {
        // A new adapter is set on every Success. It reads from the view model, so it shows
        // whatever the last completed load stored.
        val result  =
            AdminHomeAllSchoolActiveUsersAdapter(viewModel)
        recyclerViewActiveUsers?.adapter = result
    }
    /**
     * Show error message.
     *
     * @param resource [Resource.Error] object.
     */
    private fun handleAllSchoolActiveUsersErrorResource(resource: Resource.Error<*>) {
        // Prefers the string resource and falls back to the raw message. If the fragment is
        // detached, context is null and so is the message.
        val errorMessage =
            context?.getStringOrElse(resource.error.resourceMessage, resource.error.message)
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Clearing all three references, including the public filter, keeps the destroyed views from
     * being held by the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        recyclerViewActiveUsers = null
        progressBarSchoolActiveUser = null
        quickFilterView = null
    }
}
