/*
 * Shows a group's users in data-bound rows, each with a delete button. The row count and each
 * row's user come from ChatGroupInfoViewModel. A confirmed delete goes back to the view model by
 * position, then the whole list is redrawn.
 */
package com.dratelin.chat.groupinfo

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import com.dratelin.chat.R
import com.dratelin.chat.databinding.RowThreadGroupInfoUserBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

class ChatGroupInfoAdapter(
    private val viewModel: ChatGroupInfoViewModel
) : BaseAdapter<ChatGroupInfoAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = RowThreadGroupInfoUserBinding
            .inflate(inflater!!, parent, false)
        return ViewHolder(binding)
    }

    override fun getItemsCount(): Int = viewModel.getUserCount()

    /**
     * Each row's user and delete listener come from the position it was last bound with.
     */
    inner class ViewHolder(binding: RowThreadGroupInfoUserBinding) : BaseBindingViewHolder(binding) {
        private val deleteImageButton: ImageButton? =
            itemView.findViewById<ImageButton>(R.id.text_view_row_thread_group_info_delete)

        override fun bind(position: Int) {
            (viewDataBinding as RowThreadGroupInfoUserBinding).threadGroupInfoUser =
                viewModel.getUser(position)
            viewDataBinding?.executePendingBindings()
            // This compares with false, so a null isCreator leaves the delete button visible.
            if (viewModel.isCreator == false) {
                deleteImageButton?.visibility = View.INVISIBLE
            }
            deleteImageButton?.setOnClickListener {
                showDeleteUser(position)
            }
        }
    }

    private fun showDeleteUser(position: Int) {
        AlertDialog.Builder(context)
            .setTitle(context?.resources?.getString(R.string.title_message_to_delete_user))
            .setMessage(context?.resources?.getString(R.string.body_message_to_delete_user))
            .setPositiveButton(android.R.string.yes) { _, _ ->
                viewModel.deleteUser(position)
                // A full refresh rebinds every row, so rows below the removed one get their
                // shifted positions in new click listeners.
                notifyDataSetChanged()
            }
            .show()
    }
}
