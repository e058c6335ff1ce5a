/*
 * Lets row holders fill their typed binding and apply it at once, so the row shows its data before
 * it is drawn.
 */
package com.dratelin.core.adapter

import androidx.databinding.ViewDataBinding

/**
 * A [BaseViewHolder] over the root of a data binding.
 */
abstract class BaseBindingViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding.root) {

    val viewDataBinding: ViewDataBinding? = binding

    /**
     * Runs [block] on the binding as [T] (as its receiver and its argument), then executes its
     * bindings.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewDataBinding> bind(block: T.(T) -> Unit) {
        (viewDataBinding as T).let { it.block(it) }
        // Applies the changes now instead of at the next frame.
        viewDataBinding?.executePendingBindings()
    }
}
