package com.dratelin.core.fragments

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import com.dratelin.core.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * Base Dialog Fragment.
 *
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * Get Layout id of current Fragment
     *
     * @return layout resource id
     */
    @get:LayoutRes
    protected abstract val layoutId: Int

    /**
     * Override onAttach to setup dependency injection
     */
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are ready by the time the
        // parent's attach and create steps run.
        if (enableDependencyInjection()) {
            AndroidSupportInjection.inject(this)
        }
        super.onAttach(context)
    }

    /**
     * Base [onCreate] override
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Base [onCreateView] override
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is attached straight to container here, unlike the binding subclass, which
        // passes false.
        return inflater.inflate(layoutId, container)
    }

    /**
     * Base [onViewCreated] override
     */
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findView()
        initListeners()
    }

    /**
     * Base [onDismiss] override
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * Find views
     */
    private fun findView() {

        // Layouts without this id leave imageViewClose null, and the close, prevent and allow
        // calls then do nothing.
        imageViewClose = view?.findViewById(R.id.image_view_bottom_sheet_close)
    }

    /**
     * Init listeners
     */
    private fun initListeners() {
        imageViewClose?.setOnClickListener {
           dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as AppCompatDialog
        val window = dialog.window
        if (window != null)
            // The animation is set through window attributes, so it only applies when the dialog
            // has a window.
            window.attributes?.windowAnimations = R.style.enter_exit_animate
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This setStyle call comes after super.onCreateDialog has already built the dialog.
        setStyle(AppCompatDialogFragment.STYLE_NO_FRAME, android.R.style.Theme)
        // Touching outside closes the dialog only when it is cancelable, so the two settings
        // agree.
        dialog.setCanceledOnTouchOutside(isCancelable)
        return dialog
    }

    /**
     * Enable stateHandler to set a value
     *
     * @param T type of the value
     * @param key the name of the value
     * @param value actual vale to send/set
     */
    protected fun <T> setResult(key: String, value: T) {
        // Despite the name, this is the previous entry, which lets the fragment below read the
        // value once this one is popped.
        val currentBackStackEntry = findNavController().previousBackStackEntry

        currentBackStackEntry?.savedStateHandle?.set(key, value)

    }

    /**
     * Enable stateHandler to send parameters to previous
     * stack entry and pop the current dialog fragment from backstack
     *
     * @param key of the key-value pair
     * @param value of the key-value pair
     */
    protected fun <T> backWithResult(key: String, value: T) {
        val navController = findNavController()

        navController
            .previousBackStackEntry?.savedStateHandle?.set(key, value)

        // The value is stored before popping, so the previous entry already holds it when it comes
        // back to the foreground.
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
        // Reads the current entry, the counterpart of a value that a screen opened from here
        // stored with backWithResult.
        return findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData(key)
    }

    /**
     * prevent users from cancel dialog
     */
    fun preventHiding() {
        // This disables only the close icon; back presses and outside touches still depend on
        // isCancelable.
        imageViewClose?.isEnabled = false
    }

    /**
     * allow users to close dialog
     */
    fun allowHiding() {
        imageViewClose?.isEnabled = true
    }

    /**
     * [imageViewClose] BaseDialogFragment close ImageView
     */
    var imageViewClose: ImageView? = null

    // ## Internal Methods. ## //

    /**
     * Either this fragment allows dependency injection or not.
     *
     * @return True if to allow DI. False otherwise.
     */
    open fun enableDependencyInjection(): Boolean {
        return true
    }

    /**
     * Injected by Dagger; the value is not used.
     */
    @Inject
    fun setDummy(dummy: String) {
    }
}
