/*
 * Holds the callback passed to show and calls it with "save" or "delete" once a button is pressed.
 * The callback lives only in a field, so a sheet built any other way, including one the fragment
 * manager recreates, has none, and its buttons only dismiss it.
 */
package com.dratelin.mailbox.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.dratelin.mailbox.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asked when leaving compose with a subject or body written: keep the message as a draft ("save")
 * or drop it ("delete").
 */
class BackComposeBottomSheet : BottomSheetDialogFragment() {

    private var onChoice: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_back_compose, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.button_bottom_sheet_back_compose_save).setOnClickListener { choose("save") }
        view.findViewById<View>(R.id.button_bottom_sheet_back_compose_delete).setOnClickListener { choose("delete") }
    }

    /**
     * The callback is read before dismissing and called after, so the caller acts only once the
     * sheet is closing; e.g. pressing save dismisses the sheet, then passes "save".
     */
    private fun choose(choice: String) {
        val callback = onChoice
        dismiss()
        callback?.invoke(choice)
    }

    companion object {
        /**
         * Tag under which the sheet is added to the fragment manager.
         */
        private const val TAG = "BackComposeBottomSheet"

        fun show(fragmentManager: FragmentManager, onChoice: (String) -> Unit) {
            BackComposeBottomSheet().apply { this.onChoice = onChoice }.show(fragmentManager, TAG)
        }
    }
}
