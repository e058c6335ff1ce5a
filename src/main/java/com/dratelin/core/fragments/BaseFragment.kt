package com.dratelin.core.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Base Dagger API Compatible Fragment
 * for Dagger Injection purposes
 *
 */
abstract class BaseFragment : DaggerFragment() {

    /**
     * Disabled views.
     */
    private var disabledViews: MutableList<View>? = mutableListOf()

    /**
     * Get Layout id of current Fragment
     *
     * @return layout resource id
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Base [onCreateView] override
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike BaseDialogFragment, this passes false, leaving the fragment manager to attach the
        // view.
        return inflater.inflate(layoutId, container, false)
    }

    /**
     * Base [onViewCreated] override
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Disable all views from this fragment.
     */
    protected fun disableAllViews() {
        // Throws if the view is missing or its root is not a ViewGroup.
        disableAllViews(view as ViewGroup)
    }

    /**
     * Disable all the views and sub views of this view group.
     *
     * @param viewGroup the view group to disable.
     */
    private fun disableAllViews(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val childAt = viewGroup.getChildAt(i)
            // ViewGroups are disabled and recorded even when they were already disabled, so
            // enableViews will enable them too.
            if (childAt is ViewGroup) {
                disableView(childAt)
                addViewToDisabledViews(childAt)
                disableAllViews(childAt)
            } else {
                // Leaf views that are already disabled are skipped, so enableViews leaves them
                // disabled.
                if (childAt == null || !childAt.isEnabled) {
                    continue
                }
                disableView(childAt)
                addViewToDisabledViews(childAt)
            }
        }
    }

    /**
     * Enable all the disabled views.
     */
    protected fun enableViews() {
        // Enabling must come before clearing, because the list is the only record of which views
        // to turn back on.
        enableAllViews()
        clearDisabledViews()
    }

    /**
     * Enable stateHandler to set a value
     *
     * @param T type of the value
     * @param key the name of the value
     * @param value actual vale to send/set
     */
    protected fun <T> setResult(key: String, value: T) {
        val currentBackStackEntry = findNavController().previousBackStackEntry

        currentBackStackEntry?.savedStateHandle?.set(key, value)

    }

    /**
     * Enable stateHandler to send parameters to previous
     * stack entry and pop the current fragment from backstack
     *
     * @param key of the key-value pair
     * @param value of the key-value pair
     */
    protected fun <T> backWithResult(key: String, value: T) {
        val navController = findNavController()

        navController
            .previousBackStackEntry?.savedStateHandle?.set(key, value)

        navController.popBackStack()
    }

    /**
     * Get result from current backstackEntry
     *
     * @param T type of the value
     * @param key of the stored value
     * @return a value that stored/set into stackEntry
     */
    protected fun <T> onResult(key: String): LiveData<T>? {
        return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
    }

    /**
     * Disable a view.
     *
     * @param view the view to disable.
     */
    private fun disableView(view: View?) {
        view?.isEnabled = false
    }

    /**
     * Add a view to disabledViews list
     *
     * @param view the disabled view.
     */
    private fun addViewToDisabledViews(view: View) {
        disabledViews?.add(view)
    }

    /**
     * Enable all the views in the [disabledViews].
     */
    private fun enableAllViews() {
        disabledViews?.forEach {
            // The null check never fires, since the list holds non-null views, but it is harmless.
            if (it == null) {
                return@forEach
            }
            it.isEnabled = true
        }
    }

    /**
     * Clear all the views from [disabledViews].
     */
    private fun clearDisabledViews() {
        disabledViews?.clear()
    }

    /**
     * Injected by Dagger; the value is not used.
     */
    @Inject
    fun setDummy(dummy: String) {
    }
}
