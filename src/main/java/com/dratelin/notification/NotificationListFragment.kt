/*
 * Shows the user's notifications with loading, pull-to-refresh, paging and error states. After the
 * view is created, the fragment finds its views, sets the refresh listener and requests page 0.
 * Each request returns LiveData of a Resource, which handleResource dispatches to the loading,
 * success or error handler. The adapter is created on the first success and only then gets its
 * load-more and click listeners. A tap marks the notification, may save announcement data, and
 * then routes through NavigationHandler.
 */
package com.dratelin.notification

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.notification.AnnouncementNotificationBody
import com.dratelin.data.models.notification.NotificationMessage
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.notigation.NavigationHandler
import com.google.gson.Gson
import javax.inject.Inject

@Screen("Notification List")
class NotificationListFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: NotificationListViewModel
    @Inject
    lateinit var navigationHandler: NavigationHandler
    /**
     * Null until the first successful load, and reset in onDestroyView so a recreated view builds
     * a fresh adapter bound to the new RecyclerView.
     */
    private var adapter: NotificationListAdapter? = null


    override val layoutId = R.layout.fragment_notification_list

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
        getNotificationList()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_notification_list)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_notification_list)
        swipeRefreshLayout =view?.findViewById(R.id.swipe_refresh_layout_fragment_notification_list)
        errorView = view?.findViewById(R.id.error_view_fragment_notification_list)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener { getNotificationList() }
    }

    /**
     * Page 0 is a fresh load and resets paging on an existing adapter; the default lets refresh
     * and retry call this without an argument, and the same function is the adapter's load-more
     * callback.
     */
    internal fun getNotificationList(pageNumber: Int = 0) {
        if (pageNumber == 0) {
            adapter?.resetPaging()
        }
        viewModel.getUserNotifications(pageNumber).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // While shown, the list and error view are hidden behind the spinner; on hide only the
        // list is revealed, so an error shown later stays visible, and the swipe indicator is
        // stopped.
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * Later successes only notify, because the adapter reads items live from the view model;
     * finishLoading runs in both branches so paging can request the next page.
     */
    private fun handleSuccessResource() {
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        adapter = NotificationListAdapter(viewModel)
        recyclerView?.adapter = adapter
        adapter?.setOnLoadMoreNotificationListener(::getNotificationList)
    }

    private fun initAdapterListeners(){
        adapter?.setOnItemClickListener { _, position ->
            viewModel.updateNotificationStatus(viewModel.getNotificationItem(position)?.uuid ?: "")
            try {
                // Round-trips the body through JSON to read it as AnnouncementNotificationBody;
                // any failure is printed and skipped, so navigation below still runs.
                val body: String = Gson().toJson(viewModel.getNotificationItem(position)?.body)
                val bodyObject: AnnouncementNotificationBody = Gson().fromJson(body, AnnouncementNotificationBody::class.java)
                // Only bodies with a non-empty url cause the uuid and targetApp to be saved.
                if (!bodyObject.url.isNullOrEmpty()) {
                    viewModel.saveAnnouncementNotificationData(viewModel.getNotificationItem(position)?.uuid
                        ?: "", bodyObject.targetApp)
                }

            } catch (ex: Exception) {
                System.out.print(ex.message)
            }
            handelNotificationNavigation(viewModel.getNotificationItem(position))
        }
    }

    private fun handelNotificationNavigation(notification: NotificationMessage?) {
        if(notification != null) {
            val navOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
            // First brings the notification list destination forward with single-top, so it is not
            // stacked twice, then the handler navigates from that point with the same controller.
            requireActivity().findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation).navigate(
                R.id.item_menu_fragment_main_navigation_notification_list,
                null,
                navOptions
            )
            // A missing event is passed as an empty string and the body as JSON.
            navigationHandler.process(notification.event ?: "", Gson().toJson(notification.body),
                requireActivity().findNavController(com.dratelin.main.R.id.fragment_activity_main_navigation)
            )
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // With rows already shown (for example, a later page failing), only a toast appears and
        // the list stays; with no adapter the count is 0 and the full error view with a retry that
        // reloads page 0 is shown instead.
        if ((adapter?.getItemsCount() ?: 0) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.onRetryClickListener = {
            getNotificationList()
        }
        adapter?.finishLoading()
    }

    /**
     * Drops the view references before super so the destroyed view hierarchy is not retained by
     * the fragment.
     */
    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        swipeRefreshLayout = null
        adapter = null
        errorView = null
        super.onDestroyView()
    }
}
