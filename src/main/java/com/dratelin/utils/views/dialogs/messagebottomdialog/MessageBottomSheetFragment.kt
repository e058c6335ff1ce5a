/*
 * Shows a bottom-sheet message with up to two buttons and reports the outcome through the Fragment
 * Result API. A caller runs show(), which registers result listeners on the calling fragment and
 * then navigates to the sheet with its settings in a bundle. The sheet reads them back through
 * navArgs and binds them to its layout, with itself as the click handler. On a button click it
 * navigates up and publishes that button's text. Dismissal is published separately under its own
 * request key, so a caller may get a click result, a dismiss result, or both.
 */
package com.dratelin.utils.views.dialogs.messagebottomdialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.fragments.BaseBottomSheetDialogBindingFragment
import com.dratelin.utils.R
import com.dratelin.utils.databinding.FragmentMessageBottomSheetBinding

class MessageBottomSheetFragment : BaseBottomSheetDialogBindingFragment(), MessageBottomSheetHandler {

    override val layoutId: Int = R.layout.fragment_message_bottom_sheet
    val args: MessageBottomSheetFragmentArgs by navArgs()

    /**
     * Cancelability comes from the navigation argument, so whoever calls show() controls it, and
     * show() defaults it to true.
     */
    override fun isCancelable(): Boolean = args.cancelable

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    private fun bindData() {
        // If the binding is null nothing is bound; otherwise the layout gets this fragment as its
        // button handler and the args for its image, texts and flags.
        bind<FragmentMessageBottomSheetBinding> {
            it?.messageBottomSheetHandler = this
            it?.messageBottomSheetFragmentArgs = args
        }
    }

    /**
     * The result carries the button's label, not which side was pressed: with buttonLeftText
     * "Cancel" the listener receives "Cancel", and a button with no text yields null.
     */
    override fun onLeftButtonClicked() {
        findNavController().navigateUp()
        setResult(args.buttonLeftText)
    }

    override fun onRightButtonClicked() {
        findNavController().navigateUp()
        setResult(args.buttonRightText)
    }

    private fun setResult(buttonName: String?) {
        setFragmentResult(DEFAULT_REQUEST_KEY, bundleOf(BUTTON_CLICKED_NAME to buttonName))
    }

    /**
     * Runs whenever the dialog goes away and always reports true under the dismiss key,
     * independent of any button result.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        setFragmentResult(DISMISS_REQUEST_KEY, bundleOf(IS_DISMISSED to true))
    }

    companion object {
        private const val DEFAULT_REQUEST_KEY = "default_request_key"
        private const val KEY = "key"
        private const val BUTTON_CLICKED_NAME = "buttonClicked"
        private const val IS_DISMISSED = "is_dismissed"
        private const val DISMISS_REQUEST_KEY = "dismiss_request_key"
        private const val IMAGE = "image"
        private const val TITLE = "title"
        private const val MESSAGE = "message"
        private const val BUTTON_RIGHT_TEXT = "buttonRightText"
        private const val BUTTON_LEFT_TEXT = "buttonLeftText"
        private const val CANCELABLE = "cancelable"

        fun show(
            fragment: Fragment,
            requestKey: String = DEFAULT_REQUEST_KEY,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonLeftText: String? = null,
            buttonRightText: String? = null,
            cancelable: Boolean = true,
            dismissListener: ((isDismissed: Boolean) -> Unit)? = null,
            listener: ((buttonClick: String?) -> Unit)? = null
        ) {
            // Both listeners use the fixed key constants, while requestKey travels only in the
            // navigation bundle under KEY; a later show() from the same fragment replaces both
            // listeners.
            fragment.setFragmentResultListener(DEFAULT_REQUEST_KEY) { _, bundle ->
                listener?.invoke(bundle.get(BUTTON_CLICKED_NAME) as String?)
            }
            fragment.setFragmentResultListener(DISMISS_REQUEST_KEY) { _, bundle ->
                dismissListener?.invoke(bundle.get(IS_DISMISSED) as Boolean)
            }
            // The bundle keys line up with the argument names that args reads back, e.g.
            // CANCELABLE feeds args.cancelable.
            fragment.findNavController()
                .navigate(
                    R.id.messageActionDirection,
                    bundleOf(
                        KEY to requestKey,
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
