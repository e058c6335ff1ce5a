package com.dratelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * [BaseDialogBindingFragment] based fragment for the view binding.
 *
 */
abstract class BaseDialogBindingFragment : BaseDialogFragment(){

    /**
     * The current view binding class.
     */
    var viewDataBinding: ViewDataBinding? = null

    /**
     * [onCreateView] override, to load view binding
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // When binding is disabled, the plain inflation in the parent class is used and
        // viewDataBinding stays null.
        return if (isBindingEnabled()) {
            viewDataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
            viewDataBinding?.root
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }

    }

    /**
     * Bind the view and execute it.
     *
     * @param T the type of the binding class
     * @param binding the lambda initializer.
     */
    fun <T : ViewDataBinding> bind(binding: (T?).() -> Unit) {
        // The cast is unchecked, so a wrong T shows up as a null receiver in the lambda rather
        // than a failure here.
        @Suppress("UNCHECKED_CAST")
        binding(viewDataBinding as? T)
        viewDataBinding?.executePendingBindings()
    }


    /**
     * [onDestroyView] override, to destroy the view binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the old view hierarchy from being
        // held by the fragment.
        viewDataBinding = null
    }

    /**
     * Check if the binding is enabled or not.
     *
     * @return True if the binding should be enabled. False otherwise.
     */
    open fun isBindingEnabled(): Boolean {
        return true
    }
}
