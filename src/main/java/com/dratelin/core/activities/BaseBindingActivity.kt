/*
 * Binds the content after it is inflated instead of inflating through the binding, so the usual
 * setContentView(layoutResID) call keeps working.
 */
package com.dratelin.core.activities

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dratelin.core.utils.android.bindAs

/**
 * A [BaseToolbarActivity] whose content is set through data binding unless [isBindingEnabled]
 * says no.
 */
abstract class BaseBindingActivity : BaseToolbarActivity() {

    var viewDataBinding: ViewDataBinding? = null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        if (isBindingEnabled()) {
            // The first child of android.R.id.content is the layout's root; when there is none,
            // the binding becomes null.
            viewDataBinding = getParentView()?.let { DataBindingUtil.bind(it) }
        }
    }

    /**
     * The block gets null when the binding is missing or is not a T.
     */
    fun <T : ViewDataBinding> bind(binding: (T?) -> Unit) = viewDataBinding.bindAs(binding)

    /**
     * The root of the layout set as content.
     */
    fun getParentView(): View? = findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)

    open fun isBindingEnabled(): Boolean = true
}
