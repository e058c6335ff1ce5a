/*
 * Carries one extra field for adapters to read and adds no drawing or layout behaviour.
 */
package com.dratelin.core.custom.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

/**
 * A [RecyclerView] that can name the message of the empty row that [com.dratelin.core.adapter.BaseAdapter] shows.
 */
open class BaseRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Null when no message was set.
     */
    @StringRes
    var emptyMessage: Int? = null
}
