/*
 * Shows the view model's comments as rows. The count and each row's comment are read from the view
 * model at bind time, so the rows follow its list as that list changes.
 */
package com.dratelin.eportfolio.details

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.eportfolio.R

/**
 * The comments of an e-portfolio entry, read from the view model.
 */
class EPortfolioCommentsAdapter(
    private val viewModel: EPortfolioDetailViewModel
) : BaseAdapter<EPortfolioCommentsAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView adds the row itself.
     */
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_eportfolio_comment, parent, false))

    override fun getItemsCount(): Int = viewModel.commentsCount

    inner class ViewHolder(view: View) : BaseViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.text_view_row_eportfolio_comment_name)
        private val date = view.findViewById<TextView>(R.id.text_view_row_eportfolio_comment_date)
        private val body = view.findViewById<TextView>(R.id.text_view_row_eportfolio_comment_body)
        private val sending = view.findViewById<View>(R.id.progress_bar_row_eportfolio_comment)

        override fun bind(position: Int) {
            // This is null when the position is past the end of the list; every field then shows
            // null and the progress view is hidden.
            val comment = viewModel.getComment(position)
            name.text = comment?.creatorName
            date.text = comment?.createdAt
            body.text = comment?.comment
            // The progress view shows only for a comment that is still being sent.
            sending.visibility = if (comment?.isSending == true) View.VISIBLE else View.GONE
        }
    }
}
