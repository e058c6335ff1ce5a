package com.dratelin.attachment.bootomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import com.dratelin.attachment.R
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment

/**
 * A bottom sheet with an ok and a close button about the attachment; both buttons and dismissing
 * the sheet invoke the given callback
 *
 * @property layoutId Bootstrap variable for [BaseBottomSheetDialogFragment]
 */
class AttachmentBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * Looked up after the view is created; stays null if the layout lacks the id, and then no
     * listener is set.
     */
    private var buttonOk: Button? = null
    private var buttonClose: ImageView? = null
    override val layoutId: Int = R.layout.bottom_sheet_attachment

    companion object {

        /**
         * Show the bottom sheet using [FragmentManager]
         *
         * @param supportFragmentManager The fragment manager to show the fragment
         */
        fun show(supportFragmentManager: FragmentManager, callback: () -> Unit) {
            val fragment = AttachmentBottomSheet()
            fragment.callback = callback
            // An empty tag means this sheet cannot be found again by tag through the fragment
            // manager.
            fragment.show(supportFragmentManager, "")
        }
    }

    /**
     * Set only through show(); a sheet recreated by the system keeps this null, so its buttons and
     * dismissal do nothing.
     */
    private var callback: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews()
        initListeners()
    }

    override fun onPause() {
        // Dismissing on pause keeps the sheet from outliving the screen, and onDismiss then still
        // runs the callback.
        dismiss()
        super.onPause()
    }

    override fun onDismiss(dialog: DialogInterface) {

        // Runs on every dismissal, including the one started by tapping a button.
        callback?.invoke()
        super.onDismiss(dialog)
    }

    private fun findViews() {
        buttonOk = view?.findViewById(R.id.button_bottom_sheet_attachment_ok)
        buttonClose = view?.findViewById(R.id.image_view_dialog_close)
    }

    private fun initListeners() {

        buttonOk?.setOnClickListener {

            dismiss()
        }

        buttonClose?.setOnClickListener {

            dismiss()
        }
    }

    override fun enableDependencyInjection(): Boolean {
        return false
    }
}
