/*
 * Keeps rendered PDF page bitmaps in memory and shows each one in a row inflated from the PDF
 * library's pdf_item layout. Pages arrive one at a time through add, which appends and refreshes
 * the whole list. Binding loads the page's bitmap into the row's image with Glide and attaches a
 * PhotoViewAttacher to it.
 */
package com.dratelin.attachmentcomponents

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.data.glide.GlideApp
import com.necistudio.vigerpdf.utils.PhotoViewAttacher

/**
 * Represents a [RecyclerView.Adapter] showing PDF page bitmaps.
 *
 * @constructor Constructs a [PdfAdapter].
 */
class PdfAdapter : RecyclerView.Adapter<PdfAdapter.ViewHolder>() {

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The holder looks up the imgData view once when it is created.
         */
        var imageView: ImageView? =
            itemView.findViewById<View>(com.necistudio.pdfvigerengine.R.id.imgData) as ImageView
    }

    private val images: MutableList<Bitmap> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {

        // attachToRoot is false because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(com.necistudio.pdfvigerengine.R.layout.pdf_item, parent, false)

        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val imageView = holder.imageView!!
        GlideApp.with(imageView)
            .load(images[position])
            .centerCrop()
            .into(imageView)
        // Each bind attaches a new PhotoViewAttacher to the image view.
        PhotoViewAttacher(imageView)
    }

    fun add(bitmap: Bitmap) {
        images.add(bitmap)
        // The whole list is refreshed for every page added. For example, adding a tenth page also
        // rebinds the rows already shown.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position,
        // and n pages can keep n holders.
        return position
    }
}
