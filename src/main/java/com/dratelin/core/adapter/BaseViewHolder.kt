/*
 * Holds a row view and fills it from an adapter position; a null item view throws
 * NullPointerException at construction.
 */
package com.dratelin.core.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The view holder that [BaseAdapter] binds by position.
 */
abstract class BaseViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    abstract fun bind(position: Int)
}
