/*
 * Shows a bottom sheet with a single message and an OK button that closes it. The companion show
 * method puts the message in the fragment arguments under "message". Once the view exists,
 * onViewCreated looks up the views, copies that argument into the text view and sets the button to
 * dismiss the sheet.
 */
package com.dratelin.assignments.solve.response

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.dratelin.assignments.R
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment

class AnswerResponseBottomSheetFragment : BaseBottomSheetDialogFragment() {
    companion object {
        /**
         * A null message is stored as is, so the text view ends up empty.
         */
        fun show(supportFragmentManager: FragmentManager, message: String?) {
            AnswerResponseBottomSheetFragment()
                    .apply {
                        arguments = bundleOf("message" to message)
                    }
                    .show(supportFragmentManager, "")
        }
    }

    override val layoutId: Int = R.layout.bottom_sheet_answer_response

    private var textViewMessage: TextView? = null
    private var buttonOk: Button? = null

    override fun enableDependencyInjection(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views must be found first, because the next two steps act only through these
        // nullable fields.
        findViews()
        initMessage()
        initListeners()
    }

    private fun findViews() {
        textViewMessage = view?.findViewById(R.id.text_view_bottom_sheet_answer_response_message)
        buttonOk = view?.findViewById(R.id.button_bottom_sheet_answer_response_submit)
    }

    private fun initMessage() {
        textViewMessage?.text = arguments?.getString("message")
    }

    private fun initListeners() {
        buttonOk?.setOnClickListener { dismiss() }
    }
}
