/*
 * Shows one behaviour record received through navigation arguments and lets the user download its
 * attachment. The record is read in onCreate and bound to the layout in onViewCreated. There, the
 * student row is shown only for the teacher role, and the download button only when the attachment
 * URL is non-blank. Tapping the button checks storage permission: if it is granted the download
 * starts at once, otherwise permission is requested and onRequestPermissionsResult starts the
 * download. startDownload hands the URL to the system DownloadManager and names the file from the
 * attachment id and the URL's extension.
 */
package com.dratelin.behaviours.behaviourdetails

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.dratelin.behaviours.R
import com.dratelin.behaviours.databinding.FragmentBehaviourDetailsBinding
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.user.UserRole
import com.google.android.material.button.MaterialButton

@Screen("Behaviour Details")
class BehaviourDetailsFragment : BaseBindingFragment() {

    /**
     * Set in onCreate, which runs before onViewCreated binds it, so the view shows the record
     * taken from the arguments.
     */
    private var behavioursResponse: Behaviour? = null
    private var materialButtonDownloadBehaviour: MaterialButton? = null
    private val args: BehaviourDetailsFragmentArgs by navArgs()
    private var studentLayout: LinearLayout? = null

    override val layoutId: Int = R.layout.fragment_behaviour_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behavioursResponse = args.behaviour
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind<FragmentBehaviourDetailsBinding> { this?.behaviour = behavioursResponse }
        studentLayout = view.findViewById(R.id.behavior_student_row_details)

        // Any role other than TEACHER leaves the row with whatever visibility the layout gives it.
        if (args.role == UserRole.TEACHER) {
            studentLayout?.visibility = View.VISIBLE
        }
        materialButtonDownloadBehaviour =
            view.findViewById(R.id.button_behaviour_details_download_attachment_button)

        val attachment = behavioursResponse?.attachmentUrl
        if (attachment.isNullOrBlank()) {
            materialButtonDownloadBehaviour?.visibility = View.GONE
        } else {
            materialButtonDownloadBehaviour?.visibility = View.VISIBLE
        }
        materialButtonDownloadBehaviour?.setOnClickListener {
            if (requestDownloadReportPermission()) {
                startDownload()
            }
        }
    }

    /**
     * Returns true only when write permission is already granted. Otherwise it asks for both
     * storage permissions and returns false, leaving the download to the permission callback.
     */
    private fun requestDownloadReportPermission(): Boolean {
        val result: Int = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        return if (result == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                RC_STORAGE_PERMISSION
            )
            false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Only the first result, the write permission, decides. A denial, an empty result array,
        // or another request code shows the storage message instead of downloading.
        if (requestCode == RC_STORAGE_PERMISSION && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED
        ) {
            startDownload()
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.message_storage_permission),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun startDownload() {
        val request =
            DownloadManager.Request(Uri.parse(behavioursResponse?.attachmentUrl))
        // Lets the media scanner index the saved file, and keeps the notification visible after
        // completion so the user can open the file from it.
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // Saves as "<attachmentId>.<extension>" in the public Downloads folder, e.g. id 42 and
        // ".../report.pdf?x=1" give "42.pdf".
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS,
            behavioursResponse?.attachmentId.toString() + "." + getFileExtension(
                behavioursResponse?.attachmentUrl
            )
        )
        // The MIME type is looked up from the same file name used for the destination, e.g.
        // "42.pdf" gives "application/pdf".
        request.setMimeType(
            getMimeFromFileName(
                behavioursResponse?.attachmentId.toString()
                    .toString() + "." + getFileExtension(behavioursResponse?.attachmentUrl)
            )
        )
        // If the fragment is detached, context is null, the cast yields null and nothing is
        // enqueued.
        val reference = context?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        reference?.enqueue(request)
    }

    private fun getMimeFromFileName(fileName: String): String? {
        // getMimeTypeFromExtension returns null for an extension it does not know, and that null
        // is what this method returns.
        val ext: String = MimeTypeMap.getFileExtensionFromUrl(fileName)
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
    }

    private fun getFileExtension(url: String?): String? {
        // Takes everything after the last '.' of the last path segment, ignoring any query or
        // fragment; a segment with no '.' yields an empty extension.
        var ext = url?.substringBefore('?')?.substringBefore('#')?.substringAfterLast('/')
            ?.substringAfterLast('.', "")
        // Cut the extension off before any URL-encoded part that follows it
        val q = ext?.indexOf('%') ?: -1
        // E.g. a last segment "report.pdf%20v2" first gives "pdf%20v2", which is cut here to
        // "pdf".
        if (q != -1) {
            ext = ext?.substring(0, q)
        }
        return ext
    }

    /**
     * Request code that ties the permission request in requestDownloadReportPermission to its
     * answer in onRequestPermissionsResult.
     */
    private companion object {
        @Deprecated("")
        private const val RC_STORAGE_PERMISSION = 101
    }
}
