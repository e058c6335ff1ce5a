/*
 * The binding lives from onCreateView to onDestroyView and is null outside that span, so bind
 * calls made then hand the block null.
 */
package com.dratelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratelin.core.utils.android.bindAs

/**
 * A [BaseFragment] whose layout is inflated through data binding unless [isBindingEnabled] says no.
 */
abstract class BaseBindingFragment : BaseFragment() {

    var viewDataBinding: ViewDataBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without binding, the base class's onCreateView builds the view.
        if (!isBindingEnabled()) return super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return viewDataBinding?.root
    }

    fun <T : ViewDataBinding> bind(binding: (T?).() -> Unit) = viewDataBinding.bindAs(binding)

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding and its views when the view goes but the fragment lives on.
        viewDataBinding = null
    }

    open fun isBindingEnabled(): Boolean = true
}
