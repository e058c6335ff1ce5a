/*
 * Lets the user pick people for a group, with a search query and a role filter narrowing the list.
 * Both the first load and each refresh observe a Resource stream from the view model, and
 * handleResource turns it into the progress bar, a new list adapter or the error view. Row taps
 * toggle picks inside the view model, which the adapter reads back by position. When done, edit
 * mode posts the pick on the event bus and pops back; otherwise it opens the group info with the
 * pick and the current user as creator.
 */
package com.dratelin.chat.groupusers

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.filter.FilterActivity
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

/**
 * Picks the users of a new group (done opens the group info, where it is named and created) or the
 * users to add to an open group (done hands them back to its info, the members left out here).
 */
@Screen("Chat Group Users")
class ChatGroupUsersFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ChatGroupUsersViewModel

    private var searchView: SearchView? = null
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var adapter: ChatGroupUsersAdapter? = null
    /**
     * An empty string means no role filter; the filter screen's result sets or clears it.
     */
    private var roleId: String = ""

    override val layoutId = R.layout.fragment_chat_group_users

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the search and filter menu items would never be created.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressBar = view.findViewById(R.id.progress_bar_fragment_chat_group_users)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_chat_group_users)
        errorView = view.findViewById(R.id.error_view_fragment_chat_group_users)
        // Retry repeats the first load rather than a refresh.
        errorView?.setOnRetryClickListener { getUsers() }
        view.findViewById<View>(R.id.floating_action_button_fragment_chat_group_users_done).setOnClickListener { done() }
        // The search view does not exist yet at this point, so the first load sends an empty
        // query.
        getUsers()
        viewModel.getRoles().observe(viewLifecycleOwner, Observer { })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_chat_users, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The lookup and listener are repeated on every menu preparation, and the cast yields null
        // if the action view is not a SearchView.
        searchView = menu.findItem(R.id.item_menu_fragment_chat_search).actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Only a submitted query reloads the list; onQueryTextChange returns false, so typing
            // alone changes nothing here.
            override fun onQueryTextSubmit(query: String?): Boolean {
                refreshUsers()
                return true
            }

            override fun onQueryTextChange(newText: String?) = false
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_fragment_chat_filter) {
            // The filter screen answers through onActivityResult below.
            FilterActivity.start(this, viewModel.getFilterRoles())
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FilterActivity.isDone(requestCode, resultCode, data)) {
            // A chosen filter sets roleId to its id, or to an empty string if no id came back; the
            // list then reloads with the current query.
            roleId = FilterActivity.getSelectedFilter(data)?.filterId.orEmpty()
            refreshUsers()
        } else if (FilterActivity.isAll(requestCode, resultCode, data)) {
            // Picking all clears the role filter before reloading.
            roleId = ""
            refreshUsers()
        }
    }

    private fun getUsers() {
        // Each call observes a new LiveData. The offset is always null, so one page of up to LIMIT
        // users is asked for.
        viewModel.getUsers(LIMIT, null, searchView?.query ?: "", roleId).observe(viewLifecycleOwner, Observer { handleResource(it) })
    }

    private fun refreshUsers() {
        // Same arguments as getUsers, but it goes through the view model's refresh path.
        viewModel.refreshUsers(LIMIT, null, searchView?.query ?: "", roleId).observe(viewLifecycleOwner, Observer { handleResource(it) })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                // A new adapter is made on every success. It reads rows from the view model, so it
                // shows whatever list the view model holds.
                adapter = ChatGroupUsersAdapter(viewModel).apply {
                    setOnItemClickListener { _, position ->
                        viewModel.toggleFilter(position)
                        notifyItemChanged(position)
                    }
                }
                recyclerView?.adapter = adapter
            }
            is Resource.Error<*> -> errorView?.setError(resource)
        }
    }

    private fun done() {
        val selected = viewModel.getSelectedUsers()
        // Read from this screen's arguments: edit mode hands the pick back to an open group, and
        // otherwise a new group is started.
        if (ChatGroupUsersFragmentArgs.fromBundle(requireArguments()).isEditMode) {
            if (selected.isNotEmpty()) {
                // An empty pick posts nothing, but the screen still closes.
                EventBus.getDefault().post(selected)
            }
            findNavController().popBackStack()
        } else {
            // The thread id and group name stay null because the group does not exist yet.
            findNavController().navigate(
                ChatGroupUsersFragmentDirections.chatGroupInfoDirection(creatorID = viewModel.getUserId(), selectedUsers = selected)
            )
        }
    }

    override fun onDestroyView() {
        // Views are dropped along with the view, so the fragment holds none of them until
        // onViewCreated finds them again.
        searchView = null
        progressBar = null
        recyclerView = null
        errorView = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Sent as a string to both loads.
         */
        const val LIMIT = "1000"
    }
}
