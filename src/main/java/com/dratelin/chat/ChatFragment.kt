/*
 * Shows the user's chat threads and their own online status, driving the views from the LiveData
 * resources that ChatViewModel returns. onViewCreated binds the views, wires the listeners and
 * then starts loading threads, roles and the user status. The initial load, retry, swipe refresh,
 * search, search close and filter results all observe a thread request through handleResource.
 * That method toggles the progress bar and list, rebuilds the adapter on success or shows the
 * error view. Menu items open the filter screen, navigate elsewhere or toggle the user's appear
 * status.
 */
package com.dratelin.chat

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.chat.Status
import com.dratelin.data.models.chat.UserStatus
import com.dratelin.data.models.chat.UserStatusWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.filter.FilterActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Screen("Chat")
class ChatFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_chat

    companion object {
        /**
         * Sent as text as the limit of every thread request made here.
         */
        const val CHAT_LIMIT = "1000"
    }

    @Inject
    lateinit var viewModel: ChatViewModel

    /**
     * Set in onPrepareOptionsMenu; its query becomes searchName for the filter and close
     * refreshes, and it stays null until the menu is prepared.
     */
    private var searchView: SearchView? = null

    /**
     * These view references are filled by findViews and cleared in onDestroyView; every use goes
     * through ?., so calls made without a view do nothing.
     */
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: ChatAdapter? = null
    private var errorView: ErrorView? = null
    private var floatingButtonChatAdd: FloatingActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the menu callbacks below are never called, and the search, filter and
        // status items never appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views must be found before listeners are attached to them, and both must be ready before
        // the loads below deliver results.
        findViews()
        initListeners()
        getThreads(CHAT_LIMIT)
        getRoles()
        getUserStatus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_chat, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val chatSearch = menu.findItem(R.id.item_menu_fragment_chat_search)
        // The safe cast gives null if the action view is not a SearchView, and then no search
        // listeners are set.
        searchView = chatSearch.actionView as? SearchView
        searchView?.let {
            // Last trimmed text, shared by the listener and every delayed coroutine. Example: "a"
            // then "ab" typed within 500 ms: searchFor becomes "ab", the "a" coroutine wakes, sees
            // a mismatch and returns, so only "ab" is searched.
            var searchFor: String? = ""
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String?): Boolean {

                    val searchText = newText?.trim()
                    // Text that trims to the same value, such as an added trailing space, starts
                    // no new search.
                    if (searchText == searchFor) return true

                    searchFor = searchText

                    // Runs on the main thread, so searchFor is read and written on one thread and
                    // the observer can touch views.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(500)
                        // Only search if the text did not change during the delay
                        if (searchText != searchFor) return@launch
                        // The request uses the SearchView's current query, not the trimmed
                        // searchText.
                        viewModel.refreshThreads(
                            limit = CHAT_LIMIT,
                            searchName = searchView?.query
                        ).observe(this@ChatFragment, Observer { handleResource(it) })
                    }

                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit to SearchView's default handling; searches
                    // start only from text changes.
                    return false
                }
            })
        }

        // Returning false lets SearchView carry on with its own close behaviour after the refresh
        // is started.
        searchView?.setOnCloseListener {
            viewModel.refreshThreads(
                CHAT_LIMIT,
                searchName = searchView?.query
            ).observe(this, Observer { handleResource(it) })

            return@setOnCloseListener false
        }
        val chatUserInverseStatus = menu.findItem(R.id.item_menu_chat_appear_status)

        // The appear-status item is handed to ChatUserInverseStatusObserver, which is notified
        // when chatUserInverseStatus changes.
        viewModel.chatUserInverseStatus.observe(
            this,
            ChatUserInverseStatusObserver(chatUserInverseStatus, this)
        )
    }

    /**
     * Every branch falls through to super, whose result is returned whatever item was handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.item_menu_fragment_chat_filter) {
            val roles = viewModel.getFilterRoles()
            // The filter result comes back through onActivityResult.
            FilterActivity.start(this, roles)
        } else if (item.itemId == R.id.item_menu_chat_blocked_users)
            navigateToChatBlockedUsers()
        else if (item.itemId == R.id.item_menu_chat_appear_status)
            updateUserStatus()
        else if (item.itemId == R.id.item_menu_chat_new_group)
            navigateToChatGroupUsers()
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A chosen filter refreshes with its filterId as roleID; "all" refreshes with no roleID;
        // any other result leaves the list as it is.
        if (FilterActivity.isDone(requestCode, resultCode, data)) {

            val selectedFilter = FilterActivity.getSelectedFilter(data)
            viewModel.refreshThreads(
                CHAT_LIMIT,
                searchName = searchView?.query,
                roleID = selectedFilter?.filterId
            ).observe(this, Observer { handleResource(it) })

        } else if (FilterActivity.isAll(requestCode, resultCode, data)) {
            viewModel.refreshThreads(
                CHAT_LIMIT,
                searchName = searchView?.query
            ).observe(this, Observer { handleResource(it) })
        }
    }

    private fun navigateToChatUsers() {
        findNavController().navigate(ChatFragmentDirections.chatUsersDirection())
    }

    private fun navigateToChatBlockedUsers() {
        findNavController().navigate(ChatFragmentDirections.chatBlockedUsersDirection())
    }

    private fun navigateToChatGroupUsers() {
        findNavController().navigate(
            ChatFragmentDirections.chatGroupUsersDirection(null)
        )
    }

    private fun navigateToChatMessages(
        fullName: String?,
        threadId: String?,
        isGroup: Boolean,
        idCreator: String?
    ) {
        findNavController().navigate(
            ChatFragmentDirections.chatMessagesDirection(fullName, threadId, isGroup, idCreator)
        )
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_chat)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_chat)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_chat)
        errorView = view?.findViewById(R.id.error_view_fragment_chat)
        floatingButtonChatAdd = view?.findViewById(R.id.floating_action_button_fragment_chat_add)
    }

    private fun initListeners() {
        errorView?.setOnRetryClickListener {
            getThreads(CHAT_LIMIT)
        }
        floatingButtonChatAdd?.setOnClickListener {
            navigateToChatUsers()
        }
        // Only the ONLINE name gives the online label; OFFLINE or any other value, such as null,
        // falls back to offline.
        viewModel.chatUserStatus.observe(
            this, androidx.lifecycle.Observer { chatUserStatus ->
                (activity as AppCompatActivity).supportActionBar?.title = getString(
                    R.string.title_chat_fragment_user_status,
                    when {
                        chatUserStatus == UserStatus.OFFLINE.name -> getString(R.string.label_offline)
                        chatUserStatus == UserStatus.ONLINE.name -> getString(R.string.label_online)
                        else -> getString(R.string.label_offline)
                    }
                )
            }
        )
        swipeRefreshLayout?.setOnRefreshListener {
            getThreads(CHAT_LIMIT)
        }
    }

    private fun getRoles() {
        viewModel.getRoles().observe(this, RolesObserver())
    }

    /**
     * The initial load, retry and swipe refresh all rely on these defaults: no pagination, empty
     * search and empty role.
     */
    private fun getThreads(limit: String, pagination: String? = null, searchName: CharSequence? = "", roleID: String? = "") {
        viewModel.getThreads(limit, pagination, searchName = searchName, roleID = roleID)
            .observe(
                this,
                Observer { handleResource(it) }
            )
    }

    private fun getUserStatus() {
        viewModel.getUserStatus().observe(this, Observer { handleUserStatusResource(it) })
    }

    /**
     * Loading and Error are ignored, so a failed status load leaves the title as the
     * chatUserStatus observer last set it.
     */
    private fun handleUserStatusResource(resource: Resource<*>) {
        if (resource is Resource.Success)
            @Suppress("UNCHECKED_CAST")
            handleUserStatusSuccessResource(resource as Resource.Success<UserStatusWrapper<Status>>)
    }

    private fun updateUserStatus() {
        viewModel.updateUserStatus().observe(
            this,
            Observer {
                handleUpdateUserStatusResource(it)
            })
    }

    /**
     * Success makes no UI change here; errors go to a toast instead of the error view, so the
     * thread list stays shown.
     */
    private fun handleUpdateUserStatusResource(resource: Resource<*>) {
        if (resource is Resource.Error) {
            handleErrorUpdateStatusResource(resource)
        } else if (resource is Resource.Loading) {
            handleUpdateUserStatusLoadingResource(resource)
        }
    }

    /**
     * Unlike handleLoadingResource, this never hides the list; it only toggles the progress bar
     * and stops the refresh spinner.
     */
    private fun handleUpdateUserStatusLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            swipeRefreshLayout?.isRefreshing = false
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleUserStatusSuccessResource(success: Resource.Success<UserStatusWrapper<Status>>) {
        // The !! throws if data, result, status or label is null; the label is used as a string
        // resource id.
        val label = getString(R.string.title_chat_fragment_user_status, getString(success.data?.result?.status?.label!!))
        (activity as AppCompatActivity).supportActionBar?.title = label
    }

    internal fun handleResource(resource: Resource<*>) {
        // Each of the three subclasses has its own handler; any other Resource subtype does
        // nothing.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // show=true hides the list behind the progress bar; show=false also stops the swipe
        // refresh spinner, so the end of a load clears both indicators.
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
        // The success payload is not read; the new adapter is given only viewModel.
        initAdapter()
    }

    /**
     * Each success builds a new adapter and click listener that replace the previous ones.
     */
    private fun initAdapter() {
        adapter = ChatAdapter(viewModel)
        initAdapterListener()
        recyclerView?.adapter = adapter
    }

    private fun initAdapterListener() {
        // The thread is looked up three times per click; group!! throws if getThread returns null
        // or the thread's group is null.
        adapter?.setOnItemClickListener { _, item ->
            navigateToChatMessages(
                viewModel.getThread(item)?.fullName,
                viewModel.getThread(item)?.threadId,
                viewModel.getThread(item)?.group!!,
                viewModel.getCreatorID(item)
            )
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // The whole resource is passed on, so the error view decides what to display.
        errorView?.setError(resource)
    }

    private fun handleErrorUpdateStatusResource(resource: Resource.Error<*>) {
        Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * The fragment can outlive its view, so the references are dropped before super to avoid
     * holding a destroyed view tree.
     */
    override fun onDestroyView() {
        searchView = null
        progressBar = null
        recyclerView = null
        swipeRefreshLayout = null
        adapter = null
        errorView = null
        floatingButtonChatAdd = null
        super.onDestroyView()
    }
}
