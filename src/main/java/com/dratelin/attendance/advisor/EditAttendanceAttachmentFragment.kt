/*
 * Works in three steps. onViewCreated fills in the student and date from the arguments and wires
 * the field and the button. The field opens the file picker, whose result onActivityResult keeps
 * in document. send passes the file to the view model and follows its resources until the screen
 * pops back. The document lives on the fragment while the view fields are dropped in
 * onDestroyView, so a picked file outlasts a rebuilt view and is written back into the field.
 */
package com.dratelin.attendance.advisor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.dratelin.attendance.R
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import javax.inject.Inject

/**
 * Leave with permission, where the advisor's edit of attendance leads (arguments "date",
 * "studentName", "studentId" and "sectionId"): the student and the day, the permission document
 * picked with the file picker, and a send; on success the edit screen is told the student's id
 * (under [LEAVE_WITH_PERMISSION_KEY] of its back stack entry) and shows again.
 */
class EditAttendanceAttachmentFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: EditAttendanceAttachmentViewModel

    override val layoutId: Int = R.layout.fragment_edit_attendance_attachment

    /**
     * The only picked file; null until the picker returns one.
     */
    private var document: MediaFile? = null
    private var documentLayout: TextInputLayout? = null
    private var documentField: EditText? = null
    private var progressBar: ProgressBar? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        view.findViewById<TextView>(R.id.text_view_fragment_edit_attendance_attachment_student).text = arguments.getString("studentName")
        view.findViewById<TextView>(R.id.text_view_fragment_edit_attendance_attachment_date).text = arguments.getString("date")
        documentLayout = view.findViewById(R.id.input_layout_fragment_edit_attendance_attachment_document)
        documentField = view.findViewById(R.id.edit_text_fragment_edit_attendance_attachment_document)
        progressBar = view.findViewById(R.id.progress_bar_fragment_edit_attendance_attachment)
        // Puts the picked name back when the view is rebuilt while the fragment lives on.
        documentField?.setText(document?.name)
        documentField?.setOnClickListener { pickDocument() }
        view.findViewById<View>(R.id.button_fragment_edit_attendance_attachment_send).setOnClickListener { send() }
    }

    private fun pickDocument() {
        // One file at most, from documents and images only.
        val configurations = Configurations.Builder()
            .setMaxSelection(1)
            .setShowFiles(true)
            .setShowImages(true)
            .setShowVideos(false)
            .setShowAudios(false)
            .build()
        startActivityForResult(
            Intent(requireContext(), FilePickerActivity::class.java).putExtra(FilePickerActivity.CONFIGS, configurations),
            PICK_DOCUMENT_REQUEST_CODE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests, or a cancelled picker, leave the picked file as it was.
        if (requestCode != PICK_DOCUMENT_REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        // An empty result also returns before the field is touched, so an earlier pick stays.
        document = data?.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)?.firstOrNull() ?: return
        documentField?.setText(document?.name)
        // Clears the missing-document error that send may have set.
        documentLayout?.error = null
    }

    private fun send() {
        val picked = document
        // Without a document nothing is sent, and the error stays on the field until a file is
        // picked.
        if (picked == null) {
            documentLayout?.error = getString(R.string.error_fragment_edit_attendance_attachment_document)
            return
        }
        val arguments = requireArguments()
        // Read once here because the same id is both sent and handed back to the edit screen.
        val studentId = arguments.getString("studentId").orEmpty()
        // Each tap starts a new request with a new observer, bound to the view's lifecycle so it
        // stops with the view. Errors show their own message, or else their string resource.
        viewModel.send(studentId, arguments.getString("sectionId").orEmpty(), arguments.getString("date").orEmpty(), File(picked.path), picked.mimeType)
            .observe(viewLifecycleOwner) { resource ->
                when (resource) {
                    is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                    is Resource.Success<*> -> {
                        // The id is set on the previous entry before popping, so the edit screen
                        // finds it when it shows again.
                        findNavController().previousBackStackEntry?.savedStateHandle?.set(LEAVE_WITH_PERMISSION_KEY, studentId)
                        findNavController().popBackStack()
                    }
                    is Resource.Error<*> -> Toast.makeText(
                        requireContext(),
                        resource.error.message ?: getString(resource.error.resourceMessage),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
    }

    override fun onDestroyView() {
        // The views are dropped so the fragment does not hold a destroyed view while it lives on.
        documentLayout = null
        documentField = null
        progressBar = null
        super.onDestroyView()
    }

    companion object {
        /**
         * The key under which the edit screen's back stack entry gets the id of the student given
         * leave with permission.
         */
        const val LEAVE_WITH_PERMISSION_KEY = "leave_with_permission_student_id"
        /**
         * Tells this picker's result apart in onActivityResult.
         */
        private const val PICK_DOCUMENT_REQUEST_CODE = 105
    }
}
