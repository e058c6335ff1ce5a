/*
 * Shows a list of chat users, loaded through ChatUsersViewModel, and opens a conversation when a
 * row is tapped. Every load, search, filter or refresh call returns a Resource stream that is
 * observed and handed to handleResource. That method toggles the progress bar and list, shows
 * errors in ErrorView, or rebuilds the adapter on success. Toolbar search waits 500 ms after
 * typing stops before refreshing, and the filter item opens FilterActivity, whose result arrives
 * in onActivityResult. View references are looked up in onViewCreated and cleared in
 * onDestroyView.
 */
package com.dratelin.chat.users

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import androidx.lifecycle.Observer
import androidx.lifecycle.observe
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.chat.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.filter.FilterActivity
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Screen("Chat Users")
class ChatUsersFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ChatUsersViewModel

    private var searchView: SearchView? = null

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ChatUsersAdapter? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override val layoutId: Int
        get() = R.layout.fragment_chat_users

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the menu callbacks below are never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found before listeners are attached to them, and both before the first
        // load can report into them.
        findViews()
        initListeners()
        getThreads(CHAT_LIMIT)
        getRoles()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_chat_users, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The listeners are set again each time the menu is prepared; searchFor is a fresh local
        // each time, starting as "".
        searchView = menu.findItem(R.id.item_menu_fragment_chat_search).actionView as? SearchView

        searchView?.let {
            var searchFor: String? = ""
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {
                    val search = newText?.trim()?.toString()
                    // If the query has not changed, do nothing
                    if (search == searchFor) {
                        return true
                    }
                    searchFor = search
                    // Debounce: only refresh if the query is unchanged after the delay
                    GlobalScope.launch(Dispatchers.Main) {
                        // Typing "an" and then "ann" within 500 ms makes the "an" coroutine find
                        // searchFor is "ann" and return, so only the last query is sent.
                        delay(500)
                        if (search != searchFor) {
                            return@launch
                        }
                        viewModel.refreshUsers(CHAT_LIMIT, query = searchView?.query)
                            .observe(this@ChatUsersFragment, Observer {
                                handleResource(it)
                            })
                    }
                    return true
                }

                // Returning false leaves submit to SearchView's default handling; searching is
                // driven only by text changes.
                override fun onQueryTextSubmit(query: String?) = false
            })
        }
        searchView?.setOnCloseListener {
            viewModel.refreshUsers(CHAT_LIMIT, query = searchView?.query).observe(this, Observer {
                handleResource(it)
            })
            // Returning false lets SearchView carry on with its default clearing and closing.
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_fragment_chat_filter) {
            FilterActivity.start(this, viewModel.getFilterRoles())
        }
        // Every item, the filter included, is still passed to super.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result leaves the list unchanged.
        if (FilterActivity.isDone(requestCode, resultCode, data)) {
            val filter = FilterActivity.getSelectedFilter(data)

            viewModel.refreshUsers(CHAT_LIMIT, query = searchView?.query, roleId = filter?.filterId)
                .observe(this, Observer {
                    handleResource(it)
                })
        } else if (FilterActivity.isAll(requestCode, resultCode, data)) {
            // Choosing all omits roleId, so refreshUsers applies its own default.
            viewModel.refreshUsers(CHAT_LIMIT, query = searchView?.query)
                .observe(this, Observer {
                    handleResource(it)
                })
        }
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_chat_users)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_chat_users)
        errorView = view?.findViewById(R.id.error_view_fragment_chat_users)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_chat_users)
    }

    private fun initListeners() {
        // Retry and swipe refresh pass only the limit, so the current search text and role filter
        // are not reapplied.
        errorView?.setOnRetryClickListener {
            getThreads(CHAT_LIMIT)
        }

        swipeRefreshLayout?.setOnRefreshListener {
            getThreads(CHAT_LIMIT)
        }
    }

    private fun getRoles() {
        // Observed only to keep the roles loaded for the filter
        viewModel.getRoles().observe(this) { }
    }

    private fun getThreads(
        limit: String,
        pagination: String? = null,
        query: CharSequence? = "",
        roleId: String? = ""
    ) {
        viewModel.getUsers(limit, pagination, query, roleId).observe(this, Observer {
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
        // show true hides the list behind the spinner; false also stops the swipe-refresh
        // indicator.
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
        // Each success creates a fresh adapter, which reads the count and rows from the view model
        // at bind time.
        initAdapter()
    }

    private fun initAdapter() {
        adapter = ChatUsersAdapter(viewModel)
        initAdapterListener()
        recyclerView?.adapter = adapter
    }

    private fun navigateToChatMessages(user: Thread?) {
        // A null user yields null title, thread and creator arguments; isGroup is always false
        // from this screen.
        val directions: NavDirections = ChatUsersFragmentDirections.chatMessagesDirection(
            title = user?.fullName,
            threadId = user?.threadId,
            isGroup = false,
            creatorID = user?.userId
        )
        findNavController().navigate(directions)
    }

    private fun initAdapterListener() {
        adapter?.setOnItemClickListener { _, position ->
            navigateToChatMessages(viewModel.getUser(position))
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so these references are dropped to avoid holding
        // destroyed views.
        searchView = null
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Kept as a string because getThreads and refreshUsers take the limit as a String.
         */
        const val CHAT_LIMIT = "1000"
    }
}
