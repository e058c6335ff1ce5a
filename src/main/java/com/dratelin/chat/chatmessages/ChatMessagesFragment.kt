/*
 * Runs one chat thread screen on top of ChatMessagesViewModel, which owns the messages, upload
 * state and block state; the fragment only wires views and redraws the list. Pages come through
 * getMessages, and the loading flag lets a scroll to the oldest message ask for only one page at a
 * time. Sent text, live messages and upload results all end in notifyDataSetChanged. Two block
 * states are tracked: the other user's block swaps the input box for a notice, and this user's
 * block titles the block menu item.
 */
package com.dratelin.chat.chatmessages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R
import com.dratelin.chat.groupinfo.ChatGroupInfoFragmentArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Block
import com.dratelin.data.network.errorhandling.Resource
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import javax.inject.Inject

/**
 * One chat thread: its messages (history from the chat service a page at a time, older pages as
 * the list reaches its top, new ones live over the socket), the box to write a message, sent over
 * the socket, and the attach button, whose file goes up to the chat service (a failed one is
 * retried or removed from its row). The box closes when the other user has blocked this one.
 */
@Screen("Chat Messages")
class ChatMessagesFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_chat_messages

    @Inject
    lateinit var viewModel: ChatMessagesViewModel

    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var editText: EditText? = null
    private var adapter: ChatMessagesAdapter? = null
    /**
     * True from a page request until its Loading(false) arrives; the scroll listener asks for no
     * page while it is set.
     */
    private var loading = false
    /**
     * Whether this user has blocked the other. onPrepareOptionsMenu titles the block item from it,
     * so each change is followed by invalidateOptionsMenu.
     */
    private var blockedByMe = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is lateinit and is read here, so it must be injected before onCreate runs.
        // Adding it as an observer hands it this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_chat_messages, menu)
        // A group has its info screen; a one-to-one thread lets the other user be blocked.
        menu.findItem(R.id.item_menu_fragment_chat_messages_group_info)?.isVisible = viewModel.isGroup == true
        menu.findItem(R.id.item_menu_fragment_chat_messages_block)?.isVisible = viewModel.isGroup != true
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.item_menu_fragment_chat_messages_block)
            ?.setTitle(if (blockedByMe) R.string.label_chat_unblock else R.string.label_chat_block)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_chat_messages_block -> toggleUserBlockStatus()
            // The group name is read from the title key that ChatMessagesFragmentArgs.toBundle
            // writes; the thread and creator ids come from the view model.
            R.id.item_menu_fragment_chat_messages_group_info -> findNavController().navigate(
                R.id.chatGroupInfoDirection,
                ChatGroupInfoFragmentArgs(
                    threadID = viewModel.threadId,
                    groupName = requireArguments().getString("title"),
                    creatorID = viewModel.getCreatorID()
                ).toBundle()
            )
        }
        return super.onOptionsItemSelected(item)
    }

    private fun toggleUserBlockStatus() {
        // On success the new state is read back from the view model rather than from the response,
        // the menu title is refreshed and the server's message is shown. An error shows its
        // message resource.
        viewModel.toggleUserBlockStatus().observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    blockedByMe = viewModel.isBlockedUser()
                    activity?.invalidateOptionsMenu()
                    Toast.makeText(context, resource.element<BaseWrapper<*>>()?.message, Toast.LENGTH_LONG).show()
                }
                is Resource.Error<*> -> Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_chat_messages)
        progressBar = view.findViewById(R.id.progress_bar_fragment_chat_messages)
        errorView = view.findViewById(R.id.error_view_fragment_chat_messages)
        editText = view.findViewById(R.id.edit_text_fragment_chat_messages)
        // Retry observes the upload again for that position through handleUpload. Remove drops the
        // message from the view model and redraws the whole list.
        adapter = ChatMessagesAdapter(viewModel, { position ->
            viewModel.retryUpload(position).observe(viewLifecycleOwner, Observer { handleUpload(it) })
        }, { position ->
            viewModel.removeMessage(position)
            adapter?.notifyDataSetChanged()
        })
        recyclerView?.adapter = adapter
        // The list is laid out bottom up, so its last position is the oldest message at the top.
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                val last = (list.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 messages, a last visible position of 19 means the oldest is on screen,
                // so the next page is requested unless one is already loading.
                if (!loading && last == viewModel.getMessageCount() - 1) getMessages()
            }
        })
        view.findViewById<View>(R.id.button_fragment_chat_messages_attach).setOnClickListener { pickFile() }
        view.findViewById<View>(R.id.button_fragment_chat_messages_send).setOnClickListener {
            // A null text reaches addNewMessage as an empty string, and the box is cleared right
            // after the call.
            viewModel.addNewMessage(editText?.text?.toString().orEmpty())
            editText?.text?.clear()
        }
        errorView?.setOnRetryClickListener { getMessages() }
        // Tied to viewLifecycleOwner, so this observer is removed with the view and added again
        // when onViewCreated next runs.
        viewModel.newMessageLiveData.observe(viewLifecycleOwner, Observer { adapter?.notifyDataSetChanged() })
        // The view model lives in the fragment's store and survives the view, so it is reset each
        // time a view is made, before the first page is requested.
        viewModel.reset()
        getMessages()
        viewModel.resetIsBlocked()
        if (viewModel.isGroup != true) checkBlockedUser(view)
    }

    /** Whether either side has blocked the other: the other's block closes the box. */
    private fun checkBlockedUser(view: View) {
        // The other user's block hides the input layout and shows the blocked notice; when the
        // block is lifted the two swap back.
        viewModel.userBlockMeStatus.observe(viewLifecycleOwner, Observer { blockedMe ->
            view.findViewById<View>(R.id.layout_fragment_chat_messages_input).visibility = if (blockedMe) View.GONE else View.VISIBLE
            view.findViewById<View>(R.id.text_view_fragment_chat_messages_blocked).visibility = if (blockedMe) View.VISIBLE else View.GONE
        })
        viewModel.checkBlockedUser().observe(viewLifecycleOwner, Observer { resource ->
            if (resource is Resource.Success<*>) {
                // A missing response body or flag counts as not blocked.
                blockedByMe = resource.element<BaseWrapper<Block>>()?.data?.isBlocked == true
                activity?.invalidateOptionsMenu()
            }
        })
    }

    private fun pickFile() {
        // Single-choice mode is what lets onActivityResult take just the first picked file.
        val intent = Intent(requireContext(), FilePickerActivity::class.java).putExtra(
            FilePickerActivity.CONFIGS, Configurations.Builder()
                .setCheckPermission(true)
                .setShowFiles(true)
                .setShowImages(true)
                .setShowAudios(true)
                .setShowVideos(true)
                .setSingleChoiceMode(true)
                .setSkipZeroSizeFiles(true)
                .build()
        )
        startActivityForResult(intent, ATTACH_FILE_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ATTACH_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // Takes the first picked file; an absent or empty list returns here without uploading.
            val picked = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull() ?: return
            viewModel.uploadAttachment(File(picked.path)).observe(viewLifecycleOwner, Observer { handleUpload(it) })
        }
    }

    /** A file's upload: the row shows its state; a failed one keeps the error for its retry. */
    private fun handleUpload(resource: Resource<*>) {
        // On failure the resolved error text goes to removeBrokenAttachment so the row can show
        // it. Every emitted state, progress included, then redraws the list.
        if (resource is Resource.Error<*>) {
            viewModel.removeBrokenAttachment(getString(resource.error.resourceMessage))
        }
        adapter?.notifyDataSetChanged()
    }

    private fun getMessages() {
        // Set before the request starts, so the scroll listener cannot start a second page in the
        // meantime.
        loading = true
        viewModel.getListMessages().observe(viewLifecycleOwner, Observer { handleResource(it) })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                // Only Loading(false) clears loading, so paging resumes only once a request
                // reports its end.
                if (!resource.show) loading = false
            }
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
            is Resource.Error<*> -> errorView?.setError(resource)
        }
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so every view reference and the adapter are dropped
        // here, before super, leaving nothing that points at a destroyed view.
        recyclerView = null
        progressBar = null
        errorView = null
        editText = null
        adapter = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Tags the picker's result so onActivityResult handles only that one.
         */
        const val ATTACH_FILE_REQUEST_CODE = 121
    }
}
