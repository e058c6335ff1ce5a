/*
 * Binds each Attachment to a row by position, reading the list it was given and, at every bind,
 * the language setting from the view model. Rows come from BaseAdapter through getViewHolder, and
 * a tap on the delete button goes on through onItemClicked.
 */
package com.dratelin.offlinevideos

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.data.models.digitallibrary.Attachment

/**
 * The saved videos: title, course and length, with a delete button; a tap on the row plays the
 * video, a tap on the button asks to delete it (the fragment's item click listener tells them
 * apart by the view's id).
 */
class OfflineVideosAdapter(
    private val offlineVideos: List<Attachment>?,
    private val viewModel: OfflineVideosViewModel
) : BaseAdapter<OfflineVideosAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_offline_video, parent, false))

    /**
     * A null list shows no rows.
     */
    override fun getItemsCount(): Int = offlineVideos?.size ?: 0

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        private val deleteButton: View = itemView.findViewById(R.id.imageViewRowOfflineDelete)

        override fun bind(position: Int) {
            val video = offlineVideos?.getOrNull(position)
            // Arabic only for exactly "ar"; any other value uses the English fields.
            val arabic = viewModel.getSettings().language == "ar"
            itemView.findViewById<TextView>(R.id.text_view_row_offline_video_title).text = video?.title
            // Example: in Arabic with no courseTitleAra, the English title shows; in other
            // languages courseTitleEng is tried before courseTitle. A missing item leaves every
            // text null.
            itemView.findViewById<TextView>(R.id.text_view_row_offline_video_course).text =
                if (arabic) video?.courseTitleAra ?: video?.courseTitleEng else video?.courseTitleEng ?: video?.courseTitle
            itemView.findViewById<TextView>(R.id.text_view_row_offline_video_duration).text =
                if (arabic) video?.videoDurationAra else video?.videoDurationEng
            // Set again on each bind, replacing the old listener; the clicked view and this holder
            // are passed on.
            deleteButton.setOnClickListener { onItemClicked(it, this) }
        }
    }
}
