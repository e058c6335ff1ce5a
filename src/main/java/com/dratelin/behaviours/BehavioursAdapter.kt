/*
 * Sizes a paging list from the view model's behaviour count, leaving row binding and view holders
 * to subclasses.
 */
package com.dratelin.behaviours

import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder

/**
 * The behaviours list's rows, read through the view model.
 */
abstract class BehavioursAdapter<V : BaseViewHolder>(
    protected val viewModel: BehavioursViewModel
) : BasePagingAdapter<V>() {

    override fun getItemsCount(): Int = viewModel.getBehavioursCount()
}
