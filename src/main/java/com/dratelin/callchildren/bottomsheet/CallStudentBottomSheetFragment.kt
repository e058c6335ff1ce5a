/*
 * Shows the calling sheet for one child and reports the result back to the screen that opened it.
 * show registers both result listeners on that fragment, then navigates with the student in the
 * arguments. The cancel button calls cancelCall; on success the sheet fetches the new status,
 * writes it into the student, sends the student back and dismisses. Any error is sent back with
 * its message instead. onDismiss always sends the dismiss result as well, so after finish the
 * caller receives the result first and the dismiss second.
 */
package com.dratelin.callchildren.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dratelin.callchild.R
import com.dratelin.callchildren.statusTextRes
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.callchildren.BaseStudent
import com.dratelin.data.models.callchildren.CallStatus
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * The calling sheet a guardian sees once a child is called: the child, the call's status, and a
 * button that cancels the call. The changed child (and an error message, if any) goes back to
 * the list.
 */
class CallStudentBottomSheetFragment : BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModel: CallStudentBottomSheetViewModel

    override val layoutId: Int = R.layout.fragment_call_student_bottom_sheet

    private val baseStudent: BaseStudent
        get() = requireArguments().getParcelable(BASE_STUDENT)!!

    private var statusText: TextView? = null

    private var cancelButton: MaterialButton? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.text_view_call_student_bottom_sheet_name).text = baseStudent.studentName
        statusText = view.findViewById(R.id.text_view_call_student_bottom_sheet_status)
        cancelButton = view.findViewById(R.id.button_call_student_bottom_sheet_cancel)
        showStatus(baseStudent)
        cancelButton?.setOnClickListener { cancelCall() }
        view.findViewById<View>(R.id.button_call_student_bottom_sheet_close).setOnClickListener { dismiss() }
    }

    private fun showStatus(student: BaseStudent) {
        statusText?.setText(statusTextRes(student.callStatusType))
        // Same rule as the list row: canCall true hides cancel.
        cancelButton?.visibility = if (student.canCall) View.GONE else View.VISIBLE
    }

    private fun cancelCall() {
        // Disabled against a second tap. It is never re-enabled, because every outcome ends in
        // finish, which dismisses the sheet.
        cancelButton?.isEnabled = false
        // Read once, so the status change and the result both land on the same instance.
        val student = baseStudent
        // Observed with the view's lifecycle, so a sheet whose view is gone receives nothing.
        viewModel.cancelCall(student.requestId).observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.Success<*> -> updateStatus(student)
                is Resource.Error<*> -> finish(resource.error.message ?: resource.error.cause?.message, student)
            }
        })
    }

    private fun updateStatus(student: BaseStudent) {
        viewModel.getCallStatus(student.requestId).observe(viewLifecycleOwner, Observer { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // Without data the status stays as it was, but the student is still sent back.
                    resource.element<BaseWrapper<CallStatus>>()?.data?.let {
                        // status stores the numeric id of the status type as a string.
                        student.status = it.getCallStatusTypes().id.toString()
                    }
                    showStatus(student)
                    finish(null, student)
                }
                is Resource.Error<*> -> finish(resource.error.message ?: resource.error.cause?.message, student)
            }
        })
    }

    private fun finish(message: String?, student: BaseStudent) {
        // Clearing both flags lets the list row re-enable its buttons when it binds the returned
        // student.
        student.loading = false
        student.cancelling = false
        // The result is set before dismissing, so the caller's result listener fires before its
        // dismiss listener.
        setFragmentResult(DEFAULT_REQUEST_KEY, bundleOf(MESSAGE to message, BASE_STUDENT to student))
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag is true on every dismissal, including the one that follows finish.
        setFragmentResult(DISMISS_REQUEST_KEY, bundleOf(IS_CANCELLED to true))
    }

    companion object {
        private const val DEFAULT_REQUEST_KEY = "call_student_request_key"
        private const val DISMISS_REQUEST_KEY = "call_student_dismiss_request_key"
        private const val BASE_STUDENT = "baseStudent"
        private const val MESSAGE = "message"
        private const val IS_CANCELLED = "is_cancelled"

        fun show(
            fragment: Fragment,
            baseStudent: BaseStudent,
            dismissListener: (isCancelled: Boolean) -> Unit,
            listener: ((message: String?, newBaseStudent: BaseStudent) -> Unit)?
        ) {
            // The listeners go on the calling fragment before navigation, so they are in place
            // when the sheet sets its results.
            fragment.setFragmentResultListener(DEFAULT_REQUEST_KEY) { _, bundle ->
                listener?.invoke(bundle.getString(MESSAGE), bundle.getParcelable(BASE_STUDENT)!!)
            }
            fragment.setFragmentResultListener(DISMISS_REQUEST_KEY) { _, bundle ->
                dismissListener(bundle.getBoolean(IS_CANCELLED))
            }
            fragment.findNavController().navigate(
                R.id.call_student_bottom_sheet_fragment,
                bundleOf(BASE_STUDENT to baseStudent)
            )
        }
    }
}
