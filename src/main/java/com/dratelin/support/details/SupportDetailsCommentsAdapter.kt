/*
 * Shows a ticket's comments in RecyclerView rows, reading the count and each row's comment from
 * SupportDetailsViewModel by position, with no list of its own. Row clicks go back to the view
 * model for a retry, or open a CustomAlertDialog listing that comment's attachments.
 */
package com.dratelin.support.details

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.support.R
import com.dratelin.support.databinding.RowSupportCommentBinding
import com.dratelin.support.dialog.CustomAlertDialog

class SupportDetailsCommentsAdapter(
    private val activity: Activity,
    private val viewModel: SupportDetailsViewModel
) : BaseAdapter<SupportDetailsCommentsAdapter.ViewHolder>() {
  override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // attachToParent is false because RecyclerView adds the row view itself.
    val binding = RowSupportCommentBinding.inflate(inflater!!, parent, false)
    return ViewHolder(binding)
  }

  override fun getItemsCount(): Int {
    // Read from the view model on every call, not cached.
    return viewModel.commentCount
  }

  inner class ViewHolder(binding: RowSupportCommentBinding) : BaseBindingViewHolder(binding) {
    private val imageViewError = itemView.findViewById<ImageView>(R.id.image_view_row_support_comment_error)
    private val linearLayoutDownload = itemView.findViewById<LinearLayout>(R.id.linear_layout_row_support_download)

    override fun bind(position: Int) {
      (viewDataBinding as RowSupportCommentBinding).comment = viewModel.getComment(position)
      // Applies the new comment at once, so a recycled row does not show the old comment for a
      // frame.
      viewDataBinding?.executePendingBindings()

      imageViewError?.setOnClickListener {
        // The position is read at click time because the row may have moved since bind;
        // NO_POSITION (-1) means the holder is not in place, and the click is ignored.
        if (adapterPosition != RecyclerView.NO_POSITION) {
          viewModel.onCommentRetryClicked(adapterPosition)
        }
      }
      linearLayoutDownload?.setOnClickListener {
        // Attachments for this row are shown in a CustomAlertDialog titled with the
        // download_attachment string.
        val commentUrlItemList = viewModel.getCommentAttachmentList(position)!!
        val customAlertDialog = CustomAlertDialog(activity, commentUrlItemList)
        customAlertDialog.setTitle(context!!.getString(R.string.download_attachment))
        customAlertDialog.show()
      }
    }
  }

}
