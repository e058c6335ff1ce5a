/*
 * Shows the drafts held by DraftViewModel in a paged list: the count and each row's title, body
 * and date are read from the view model on demand, and removeItem drops an entry from the view
 * model before telling the adapter.
 */
package com.dratelin.mailbox.draft

import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.mailbox.R

/**
 * The drafts' rows, read from the view model, which must change together with the adapter.
 */
class DraftAdapter(private val viewModel: DraftViewModel) : BasePagingAdapter<DraftAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.draft_list_row_item, parent, false))

    /**
     * Read on every call, so it always matches the view model's current list.
     */
    override fun getItemsCount(): Int = viewModel.draftMessagesListCount

    fun removeItem(position: Int) {
        viewModel.removeFromList(position)
        // The model changes first so the count the adapter reads afterwards is already one
        // smaller; a position outside the list throws from removeAt.
        notifyItemRemoved(position)
    }

    inner class ViewHolder(view: android.view.View) : BaseViewHolder(view) {
        override fun bind(position: Int) {
            // An out-of-range position gives null, which blanks all three texts.
            val draft = viewModel.getDraftItem(position)
            itemView.findViewById<TextView>(R.id.draft_title).text = draft?.title
            itemView.findViewById<TextView>(R.id.draft_body).text = draft?.body
            itemView.findViewById<TextView>(R.id.draft_date).text = draft?.created
        }
    }
}
