/*
 * Serves as the base for the role-specific classroom adapters, adding one flag that only
 * setOthersVcrs changes and that subclasses read.
 */
package com.dratelin.vcr

import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder

/**
 * The paged adapter of a virtual classroom list.
 */
abstract class VcrAdapter<V : BaseViewHolder> : BasePagingAdapter<V>() {

    /**
     * Whether the list shows other teachers' classrooms (so their teacher's name is shown).
     */
    protected var othersVcrs: Boolean = false
        private set

    /**
     * Only stores the flag; rows already bound are not refreshed by this call.
     */
    fun setOthersVcrs(othersVcrs: Boolean) {
        this.othersVcrs = othersVcrs
    }
}
