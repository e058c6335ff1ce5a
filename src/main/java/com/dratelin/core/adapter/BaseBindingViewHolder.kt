package com.dratelin.core.adapter

import androidx.databinding.ViewDataBinding

/**
 * A [BaseViewHolder] over the root of a data binding.
 */
abstract class BaseBindingViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding.root) {

    val viewDataBinding: ViewDataBinding? = binding
}
