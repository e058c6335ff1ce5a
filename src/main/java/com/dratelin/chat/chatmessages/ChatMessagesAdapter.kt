package com.dratelin.chat.chatmessages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R

/**
 * The thread's messages from the view model, newest first: the sender's name (left empty for the
 * user's own messages) and the message's text.
 */
class ChatMessagesAdapter(
    private val viewModel: ChatMessagesViewModel
) : RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_chat_message, parent, false))

    override fun getItemCount(): Int = viewModel.getMessageCount()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = viewModel.getMessage(position)
        holder.sender.text = if (viewModel.isSender(message.fromId)) "" else message.senderName
        holder.text.text = message.text
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.text_view_row_chat_message_sender)
        val text: TextView = view.findViewById(R.id.text_view_row_chat_message_text)
    }
}
