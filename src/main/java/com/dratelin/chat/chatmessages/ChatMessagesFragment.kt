package com.dratelin.chat.chatmessages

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
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R
import com.dratelin.chat.groupinfo.ChatGroupInfoFragmentArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.Resource
import javax.inject.Inject

/**
 * One chat thread: its messages (history from the chat service, new ones live over the socket)
 * and the box to write a message, sent over the socket.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_chat_messages_block -> toggleUserBlockStatus()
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
        viewModel.toggleUserBlockStatus().observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success<*> -> Toast.makeText(context, resource.element<BaseWrapper<*>>()?.message, Toast.LENGTH_LONG).show()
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
        adapter = ChatMessagesAdapter(viewModel)
        recyclerView?.adapter = adapter
        view.findViewById<View>(R.id.button_fragment_chat_messages_send).setOnClickListener {
            viewModel.addNewMessage(editText?.text?.toString().orEmpty())
            editText?.text?.clear()
        }
        errorView?.setOnRetryClickListener { getMessages() }
        viewModel.newMessageLiveData.observe(viewLifecycleOwner, Observer { adapter?.notifyDataSetChanged() })
        viewModel.reset()
        getMessages()
    }

    private fun getMessages() {
        viewModel.getListMessages().observe(viewLifecycleOwner, Observer { handleResource(it) })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                adapter?.notifyDataSetChanged()
            }
            is Resource.Error<*> -> errorView?.setError(resource)
        }
    }

    override fun onDestroyView() {
        recyclerView = null
        progressBar = null
        errorView = null
        editText = null
        adapter = null
        super.onDestroyView()
    }
}
