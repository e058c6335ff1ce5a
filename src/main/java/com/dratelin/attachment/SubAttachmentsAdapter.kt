/*
 * Shows one row per sub-attachment of the details view model's current attachment. The row layout,
 * video or plain, is chosen from the videos flag when the row is created. Each bind reads the
 * sub-attachment and the selected position fresh from the view model, so rebinding a row after the
 * selection changes moves the highlight.
 */
package com.dratelin.attachment

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.dratelin.attachment.databinding.RowAttachmentSubAttachmentBinding
import com.dratelin.attachment.databinding.RowAttachmentSubVideoBinding
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder

/**
 * The files (or, for a video, the videos) of an attachment with several, read from the details
 * view model, which puts the main one first; the selected one shows as selected.
 */
class SubAttachmentsAdapter(
    private val viewModel: AttachmentDetailsViewModel,
    private val videos: Boolean
) : BaseAdapter<SubAttachmentsAdapter.ViewHolder>() {

    override fun getItemsCount(): Int = viewModel.getSubAttachmentCount()

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        if (videos) RowAttachmentSubVideoBinding.inflate(inflater!!, parent, false)
        else RowAttachmentSubAttachmentBinding.inflate(inflater!!, parent, false)
    )

    inner class ViewHolder(binding: ViewDataBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            // When the details are null the comparison is with null, which matches no position, so
            // no row is selected.
            itemView.isSelected = position == viewModel.getAttachmentDetails()?.selectedSubAttachmentPosition
            bind<ViewDataBinding> { it.setVariable(BR.subAttachment, viewModel.getSubAttachment(position)) }
        }
    }
}
