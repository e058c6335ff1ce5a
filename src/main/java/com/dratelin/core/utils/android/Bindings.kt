/*
 * Casts without throwing, so a binding of the wrong type reaches the block as null.
 */
package com.dratelin.core.utils.android

import androidx.databinding.ViewDataBinding

/**
 * Runs [block] on this binding as [T] (null if it is not one), then executes its bindings; the
 * `bind` of the binding base classes.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewDataBinding> ViewDataBinding?.bindAs(block: (T?) -> Unit) {
    block(this as? T)
    // Skipped when the binding is null.
    this?.executePendingBindings()
}
