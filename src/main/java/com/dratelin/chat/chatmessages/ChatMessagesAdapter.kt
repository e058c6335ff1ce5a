/*
 * Draws a chat thread's messages as rows, reading each one from the view model by position, and
 * reports retry and remove taps on failed uploads back to the fragment as positions.
 */
package com.dratelin.chat.chatmessages

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.chat.R

/**
 * The thread's messages from the view model, newest first: the sender's name (left empty for the
 * user's own messages), the message's text (a file's name), and a file's upload state, a failed
 * one with its retry and remove buttons.
 */
class ChatMessagesAdapter(
    private val viewModel: ChatMessagesViewModel,
    private val onRetry: (position: Int) -> Unit,
    private val onRemove: (position: Int) -> Unit
) : RecyclerView.Adapter<ChatMessagesAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_chat_message, parent, false))

    override fun getItemCount(): Int = viewModel.getMessageCount()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val message = viewModel.getMessage(position)
        holder.sender.text = if (viewModel.isSender(message.fromId)) "" else message.senderName
        holder.text.text = message.text
        // The status line shows while a message is uploading or has failed. Its text is the error
        // message when failed and the sending label otherwise, so a message flagged both ways
        // shows the error.
        holder.status.visibility = if (message.uploading || message.error) View.VISIBLE else View.GONE
        holder.status.text = if (message.error) message.errorMessage else holder.itemView.context.getString(R.string.label_chat_sending)
        holder.failed.visibility = if (message.error) View.VISIBLE else View.GONE
        // Listeners are set again on every bind and read adapterPosition at tap time, so a
        // recycled or moved row reports its current position rather than the one it was bound at.
        holder.retry.setOnClickListener { onRetry(holder.adapterPosition) }
        holder.remove.setOnClickListener { onRemove(holder.adapterPosition) }
    }

    /**
     * Finds each row view once, when the holder is made, so each bind only sets values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val sender: TextView = view.findViewById(R.id.text_view_row_chat_message_sender)
        val text: TextView = view.findViewById(R.id.text_view_row_chat_message_text)
        val status: TextView = view.findViewById(R.id.text_view_row_chat_message_status)
        val failed: View = view.findViewById(R.id.layout_row_chat_message_failed)
        val retry: View = view.findViewById(R.id.button_row_chat_message_retry)
        val remove: View = view.findViewById(R.id.button_row_chat_message_remove)
    }
}
