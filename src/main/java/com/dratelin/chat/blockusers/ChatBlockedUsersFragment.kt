/*
 * Shows the blocked users of a chat in a list and lets the user unblock one through a confirmation
 * dialog. The first load, retry from the error view and pull-to-refresh all call the view model,
 * observe the LiveData it returns and pass each Resource to handleResource. That handler switches
 * between the progress bar, the list and the refresh spinner, shows errors, or on success builds a
 * new adapter that reads its rows straight from the view model.
 */
package com.dratelin.chat.blockusers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.chat.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import javax.inject.Inject

/**
 * The fragment that responsible for handling the show the list of
 * blocked users and un-block them
 *
 * @constructor Create empty Chat blocked users fragment
 * @see [BaseFragment]
 */
@Screen("Chat Blocked Users")
class ChatBlockedUsersFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ChatBlockedUsersViewModel

    override val layoutId = R.layout.fragment_chat_blocked_users

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ChatBlockedUsersAdapter? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registers this fragment to take part in the host's options menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views and listeners must be set up before getBlockedUsers runs. Otherwise the first
        // Resource updates would reach null view fields, and the safe calls would silently drop
        // them.
        findViews()
        initListeners()

        getBlockedUsers()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_chat_blocked_users)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_chat_blocked_users)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_chat_blocked_users)
        errorView = view?.findViewById(R.id.error_view_fragment_chat_blocked_users)
    }

    private fun initListeners() {
        errorView?.setOnRetryClickListener { getBlockedUsers() }
        swipeRefreshLayout?.setOnRefreshListener { getBlockedUsers() }
    }

    /**
     * To handle the get Blocked Users event
     */
    private fun getBlockedUsers() {
        // Each call starts a new request and adds a fresh observer tied to the fragment's
        // lifecycle, so the list is rebuilt on every Success it emits.
        viewModel.getBlockedUsers()
            .observe(this, Observer { handleResource(it) })
    }

    /**
     * To handle toggle Blocked Users event
     */
    private fun toggleUserBlockStatus(userBlockID: String?) {
        // Reuses the same handler as loading, so a successful toggle rebuilds the adapter from
        // whatever list the view model then holds.
        viewModel.toggleUserBlockStatus(userBlockID)
            .observe(this, Observer { handleResource(it) })
    }

    private fun handleResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            handleSuccessResource()
        } else if (resource is Resource.Error) {
            handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // show = true means a request is running, so the list is hidden behind the progress bar.
        // show = false ends both the initial spinner and any pull-to-refresh spinner.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleSuccessResource() {
        initAdapter()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    /**
     * Replaces any previous adapter instead of notifying it of changes. The adapter keeps no copy
     * of the data and asks the view model for the count and each row.
     */
    private fun initAdapter() {
        adapter = ChatBlockedUsersAdapter(viewModel)
        initAdapterListener()
        recyclerView?.adapter = adapter
    }

    private fun initAdapterListener() {
        adapter?.setOnItemClickListener { _, position ->
            showUnblockUserDialog(position)
        }
    }

    private fun showUnblockUserDialog(position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.title_menu_chat_blocked_users))
            .setMessage(
                getString(
                    R.string.message_chat_blocked_users_dialog,
                    getString(R.string.message_chat_unblock_word)
                )
            )
            .setPositiveButton(android.R.string.yes) { _, _ ->
                val blockedUser = viewModel.getBlockedUser(position)
                // The user is looked up by position only when Yes is tapped, so it is whatever the
                // view model holds at that index at that moment. A null user passes a null id on.
                toggleUserBlockStatus(userBlockID = blockedUser?.id)
            }
            .show()
    }

    /**
     * The fragment can outlive its view, so every view reference is cleared here to stop it
     * holding the destroyed hierarchy.
     */
    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
