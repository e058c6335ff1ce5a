/*
 * Shows a two-button alert dialog through Navigation and reports which button was tapped back to
 * the caller through the Fragment Result API. The companion's show registers a listener on the
 * calling fragment under DEFAULT_REQUEST_KEY, then navigates to the dialog with arguments that
 * navArgs reads back as AlertDialogFragmentArgs. The dialog binds itself as the click handler and
 * binds the args into the layout. A button click pops the dialog and sends that button's text as
 * the result.
 */
package com.dratelin.utils.views.dialogs.alertdialog

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.fragments.BaseDialogBindingFragment
import com.dratelin.utils.R
import com.dratelin.utils.databinding.FragmentAlertDialogBinding

class AlertDialogFragment : BaseDialogBindingFragment(), AlertDialogHandler {
    override val layoutId: Int = R.layout.fragment_alert_dialog
    /**
     * Reads the caller's cancelable flag from the navigation arguments, so back-press and
     * outside-tap dismissal follow what show was given.
     */
    override fun isCancelable(): Boolean = args.cancelable
    val args by navArgs<AlertDialogFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        bind<FragmentAlertDialogBinding> {
            this?.alertDialogHandler = this@AlertDialogFragment
            this?.alertDialogFragmentArgs = args
        }
    }

    override fun onLeftButtonClicked() {
        findNavController().navigateUp()
        // The result is set after the pop. The Fragment Result API holds it until the caller's
        // listener is at least started, so this order still delivers it.
        setResult(args.buttonLeftText)
    }

    override fun onRightButtonClicked() {
        findNavController().navigateUp()
        setResult(args.buttonRightText)
    }

    private fun setResult(buttonName: String?) {
        // The result carries the button's text, not which button it was. If both labels are "OK",
        // or both are null, the listener cannot tell the two buttons apart.
        setFragmentResult(DEFAULT_REQUEST_KEY, bundleOf(BUTTON_CLICKED_NAME to buttonName))
    }

    companion object {
        const val DEFAULT_REQUEST_KEY = "default_request_key"
        private const val IMAGE = "image"
        private const val TITLE = "title"
        private const val BUTTON_CLICKED_NAME = "buttonClicked"
        private const val MESSAGE = "message"
        private const val BUTTON_LEFT_TEXT = "buttonLeftText"
        private const val BUTTON_RIGHT_TEXT = "buttonRightText"
        private const val CANCELABLE = "cancelable"

        fun show(
            fragment: Fragment,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonLeftText: String? = null,
            buttonRightText: String? = null,
            cancelable: Boolean = true,
            listener: ((String?) -> Unit)? = null
        ) {
            // Registered before navigating so the result cannot arrive before a listener exists.
            // Because the key is fixed, a later show call on the same fragment replaces this
            // listener.
            fragment.setFragmentResultListener(DEFAULT_REQUEST_KEY) { _, bundle ->
                listener?.invoke(bundle[BUTTON_CLICKED_NAME] as String?)
            }
            // These bundle keys must match the argument names behind AlertDialogFragmentArgs, or
            // the dialog reads defaults instead.
            fragment.findNavController().navigate(
                R.id.alertDialogActionDirection,
                bundleOf(
                    IMAGE to image,
                    TITLE to title,
                    MESSAGE to message,
                    BUTTON_LEFT_TEXT to buttonLeftText,
                    BUTTON_RIGHT_TEXT to buttonRightText,
                    CANCELABLE to cancelable
                )
            )
        }
    }
}
