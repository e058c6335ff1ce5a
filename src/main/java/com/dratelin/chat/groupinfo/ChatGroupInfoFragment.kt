/*
 * Lets the user create a group or edit an existing one; whether viewModel.threadId is empty
 * decides which. For a new group, the done button sends createGroup and opens the chat messages
 * screen with the returned thread id. For an existing group it sends up to three save requests and
 * navigates only after all of them succeed, counting them in pendingSaves. Only creators of an
 * existing group get the menu to delete the group or add participants. The view model observes the
 * fragment's lifecycle from onViewCreated until onDestroy.
 */
package com.dratelin.chat.groupinfo

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.chat.GroupWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

@Screen("Chat Group Info")
class ChatGroupInfoFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: ChatGroupInfoViewModel

    private var progressBar: ProgressBar? = null
    private var groupName: AppCompatEditText? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: ChatGroupInfoAdapter? = null
    private var errorView: ErrorView? = null
    private var floatingButtonChatAddGroupInfo: FloatingActionButton? = null
    private var groupCreatedName: String? = null
    /**
     * This counts the save steps still outstanding in one round of saveEditedGroupInfo. An error
     * sets it to -1, so later successes only push it further below zero and never trigger
     * navigation until the next save resets it.
     */
    private var pendingSaves = 0

    override val layoutId = R.layout.fragment_chat_group_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        findViews()
        initListeners()
        // This runs after findViews because it writes into the views just looked up.
        checkEditability()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_chat_group_info)
        groupName = view?.findViewById(R.id.edit_text_fragment_chat_group_info_name)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_chat_group_info_users)
        errorView = view?.findViewById(R.id.error_view_fragment_chat_group_info)
        floatingButtonChatAddGroupInfo =
            view?.findViewById(R.id.floating_action_button_fragment_chat_add_group_info)
    }

    private fun initListeners() {
        errorView?.setOnRetryClickListener { }
        floatingButtonChatAddGroupInfo?.setOnClickListener {
            when {
                // A non-empty threadId means an existing group is being edited. Both branches
                // apply the same check of name and users before sending anything.
                !viewModel.threadId.isNullOrEmpty() -> {
                    if (groupName?.text.isNullOrEmpty() || viewModel.users.isEmpty()) {
                        showCheckToasts()
                    } else {
                        activity?.hideKeyboard()
                        // Navigation happens once every save call sent has succeeded.
                        saveEditedGroupInfo()
                    }
                }
                else -> {
                    if (groupName?.text.isNullOrEmpty() || viewModel.users.isEmpty()) {
                        showCheckToasts()
                    } else {
                        activity?.hideKeyboard()
                        createGroup(groupName?.text?.toString())
                    }
                }
            }
        }
    }

    /**
     * Only one toast is shown, with the name checked before the user list.
     */
    private fun showCheckToasts() {
        when {
            groupName?.text?.isEmpty() == true -> {
                Toast.makeText(
                    context,
                    getString(R.string.required_field_group_users_info_name),
                    Toast.LENGTH_SHORT
                ).show()
            }
            viewModel.users.isEmpty() -> {
                Toast.makeText(
                    context,
                    getString(R.string.required_field_group_users_info_users),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * The name is captured here when the screen opens; saveEditedGroupInfo later compares the
     * field with it to decide whether a rename request is needed.
     */
    private fun checkEditability() {
        groupCreatedName = viewModel.groupName
        floatingButtonChatAddGroupInfo?.setImageResource(R.drawable.ic_done)
        if (!viewModel.threadId.isNullOrEmpty()) {
            groupName?.setText(viewModel.groupName)
            // For an existing group, the adapter is created only once the participant fetch
            // succeeds. A new group gets its adapter at once.
            getListGroupParticipants()
        } else {
            initAdapter()
        }
        // Only an explicit false hides the name field and the done button; a null isCreator keeps
        // them visible.
        if (viewModel.isCreator == false) {
            groupName?.visibility = View.GONE
            floatingButtonChatAddGroupInfo?.visibility = View.GONE
        }
    }

    private fun saveEditedGroupInfo() {
        // Each change type sends its own request, and only when there is something to send; the
        // observers report failures and navigate once every request has succeeded.
        pendingSaves = 1
        // Starting the count at 1 keeps it above zero while requests are still being added, even
        // if an observer reports success as soon as it is attached. For example, a removal plus a
        // rename takes the count 1 → 2 → 3. The call at the end brings it to 2, and the two
        // successes bring it to 1 and then 0, which navigates. With no changes, 1 → 0 navigates
        // immediately.
        if (viewModel.removedUsersList?.isNotEmpty() == true) {
            pendingSaves++
            viewModel.deleteParticipants(
                viewModel.removedUsersList
            )
                .observe(this, Observer { handleSaveResource(it) })
        }
        if (viewModel.addedParticipants != null) {
            pendingSaves++
            viewModel.addParticipants()
                .observe(this, Observer { handleSaveResource(it) })
        }
        if (groupCreatedName != groupName?.text.toString()) {
            pendingSaves++
            viewModel.updateGroupName(groupName?.text?.toString().orEmpty())
                .observe(this, Observer { handleSaveResource(it) })
        }
        // This releases the initial count of 1 taken at the start.
        onSaveFinished()
    }

    /**
     * Loading states are ignored for saves; only Success and Error change the count.
     */
    private fun handleSaveResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> onSaveFinished()
            is Resource.Error<*> -> {
                pendingSaves = -1
                handleErrorResource(resource)
            }
        }
    }

    private fun onSaveFinished() {
        // The count is decremented before the comparison, so navigation fires on the call that
        // takes it from 1 to 0.
        if (--pendingSaves == 0) {
            navigateToChatMessages(viewModel.threadId)
        }
    }

    private fun createGroup(name: String?) {
        // Loading, success and error are all routed through handleResource. On success, the new
        // group's thread id is used to navigate.
        viewModel.createGroup(name.orEmpty()).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun getListGroupParticipants() {
        viewModel.getListGroupParticipants().observe(this, Observer {
            handleParticipantsResource(it)
        })
    }

    private fun handleParticipantsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> {
                handleSuccessParticipantResource()
            }
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleSuccessParticipantResource() {
        initAdapter()
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> {
                // Only createGroup results reach this handler, so the success data is read as a
                // GroupWrapper.
                handleSuccessResource(resource as Resource.Success<GroupWrapper?>)
            }
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // A true show flag reveals the progress bar; otherwise the list is made visible.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<GroupWrapper?>) {
        val series = resource.data
        // If the data is null, the thread id passed on is null as well.
        val threadId = series?.threadId
        navigateToChatMessages(threadId)
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    private fun navigateToChatMessages(threadId: String?) {
        // The group name is read from the field at navigation time, so an edited name is what gets
        // passed on.
        findNavController().navigate(
            ChatGroupInfoFragmentDirections.chatMessagesDirection(
                groupName?.text?.toString(), threadId, true, viewModel.creatorId
            )
        )
    }

    private fun initAdapter() {
        // Every call builds a new adapter, which reads users from the view model each time it
        // binds.
        adapter = ChatGroupInfoAdapter(viewModel)
        recyclerView?.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Unlike the checks that hide views, the menu requires isCreator to be exactly true, so
        // null also gets no menu.
        if (!viewModel.threadId.isNullOrEmpty() && viewModel.isCreator == true) {
            inflater.inflate(
                R.menu.menu_fragment_chat_edit_group_info,
                menu
            )
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_chat_message_remove_group -> {
                deleteGroup()
            }
            R.id.item_menu_fragment_chat_message_add_group_users -> {
                addParticipants()
            }
        }
        // The superclass result is returned even when one of the items above was handled.
        return super.onOptionsItemSelected(item)
    }

    private fun deleteGroup() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.title_message_to_delete_group))
            .setMessage(getString(R.string.body_message_to_delete_group))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                viewModel.deleteGroup().observe(this, Observer {
                    handleDeleteGroupResource(it)
                })
            }
            .show()
    }

    private fun handleDeleteGroupResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleDeleteGroupSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleDeleteGroupSuccessResource() {
        navigateToMainChatFragment()
    }

    private fun navigateToMainChatFragment() {
        findNavController().navigate(ChatGroupInfoFragmentDirections.mainChatDirection())
    }

    private fun addParticipants() {
        navigateToAddParticipants()
    }

    private fun navigateToAddParticipants() {
        findNavController().navigate(
            ChatGroupInfoFragmentDirections.chatGroupUsersDirection(
                viewModel.users.map { it.userId ?: "" }
                    .toTypedArray(), true
            )
        )
    }

    /**
     * The view references are cleared before the view is torn down; the view model is
     * unregistered once the fragment itself is destroyed.
     */
    override fun onDestroyView() {
        progressBar = null
        groupName = null
        recyclerView = null
        adapter = null
        errorView = null
        floatingButtonChatAddGroupInfo = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the observer after super.onDestroy ends the registration made in onViewCreated.
        lifecycle.removeObserver(viewModel)
    }
}
