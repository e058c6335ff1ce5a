package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import javax.inject.Inject

@Screen("Add Attachment")
internal class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    private val args: AddAttachmentFragmentArgs by navArgs()

    private var image: MediaFile? = null

    private var image1: MediaFile? = null

    private var thumbFile: File? = null

    private var coverName: String? = null

    private var fileName: String? = null

    private var origianlFileKey: String? = null

    private var origianlCoverKey: String? = null

    private var contentTypeAndroid: String? = null

    /**
     * The default of -1 means no sharing level was picked, and it is sent as "-1".
     */
    private var selectedSharingLevelPosition = -1

    private var preparation: String? = null

    private var allowDownload: String? = null

    private var shareOnTimeline: String? = null

    private var type: String? = null

    private var date: String? = null

    private var time: String? = null

    private var uploadFrom: List<Int>? = null

    private var lecturesIds: List<String>? = null
    private var studentsIds: List<String>? = null
    private var librariesIds: List<String>? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null

    private var editTextVimeoLink: EditText? = null
    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null

    private var radioButtonFile: RadioButton? = null

    private var chipGroupTags: ChipGroup? = null
    private var progressBarUpload: ProgressBar? = null
    private var buttonUpload: Button? = null

    private fun uploadAttachment() {
        // This uses the media file's own path when it has one, and otherwise resolves a path from
        // its uri.
        val filePath = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri)
        image?.mimeType
        var thumbPath: String? = null
        var thumbMimeType: String? = null
        // The thumbnail is generated before thumbFile is read, so the path and extension below
        // come from the file just produced. The extension is the second segment of the name split
        // on ".". For example, "thumb.jpg" gives "jpg". The name must contain at least one dot.
        if (isVideoFile()) {
            generateVideoThumbnail()
            thumbPath = thumbFile?.path
            val split = thumbFile?.name?.split(".")
            thumbMimeType = split?.get(1)
        }

        // Only entries marked selected contribute ids. A null selection leaves the list null, and
        // no keys are added for it below.
        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }

        val tags: MutableList<String> = mutableListOf()
        // chipGroupTags must already be bound here, and every child of the group must be a Chip,
        // or the cast throws.
        for (index in 0 until chipGroupTags!!.childCount) {
            tags.add((chipGroupTags!!.getChildAt(index) as Chip).text.toString())
        }

        date = editTextDate?.text?.toString()
        time = editTextTime?.text?.toString()

        val map = mutableMapOf(
            "title" to editTextTitle?.text?.toString(),
            "comments" to editTextDescription?.text?.toString(),
            "publish_date" to date + " " + "${time?.toDate("HH:mm")?.toString("HH:mm:ss")}",
            "type" to type,
            "vimeo_url[main_attachment]" to editTextVimeoLink?.text?.toString(),
            "youtube_url[main_attachment]" to editTextYoutubeLink?.text?.toString(),
            "share_on_timeline" to shareOnTimeline,
            "course_id" to args.course?.courseId,
            "sharing_status" to selectedSharingLevelPosition.toString(),
            "user_id" to prefs.userId,
            "is_premium" to "0",
            "upload_from" to uploadFrom?.get(0).toString(),
            "tags" to tags.joinToString(",") { "\"$it\"" },
            "allow_download" to allowDownload,
            "content_type" to contentTypeAndroid
        )
        // The co_teacher key is added only for co-teachers and is otherwise absent.
        if (args.course?.isCoTeacher == true) {
            map.put("co_teacher", "1")
        }

        // Materials always carry the uploaded file, plus a cover image
        if (radioButtonFile?.isChecked == true || type == VALUE_MATERIAL_TYPE) {
            map.put("files[main_attachment][original_filename]", fileName)
            map.put("files[main_attachment][original_key]", origianlFileKey)
        }
        // Cover key and name are sent only for the Material type, in addition to the file keys
        // above.
        if (type == VALUE_MATERIAL_TYPE) {
            map.put("files[main_attachment][cover_key]", origianlCoverKey)
            map.put("files[main_attachment][cover_name]", coverName)
        }

        // The extra links are added after the base map is built, so they add keys alongside the
        // main attachment urls.
        multiYoutubeUrls(map)
        multiVimeoUrls(map)

        // Ids go out as indexed form keys, for example users[0] and users[1], in selection order.
        if (!studentsIds.isNullOrEmpty()) {
            studentsIds?.forEachIndexed { index, s -> map["users[$index]"] = s }
        }

        if (!lecturesIds.isNullOrEmpty()) {
            lecturesIds?.forEachIndexed { index, s -> map["lectures[$index]"] = s }
        }

        if (!librariesIds.isNullOrEmpty()) {
            librariesIds?.forEachIndexed { index, s -> map["library[$index]"] = s }
        }

        // A preparation is sent only when it is set, and always at index 0.
        if (!preparation.isNullOrEmpty()) {
            map["preparation_id[0]"] = preparation
        }
        // The result is observed with this fragment as the lifecycle owner, so updates stop once
        // the fragment is destroyed.
        viewModel.uploadAttachment(map)
            .observe(this, Observer {
                handleSubmitUploadResource(it)
            })
    }

    private fun handleSubmitUploadResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitUploadLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitUploadSuccessResource()
            is Resource.Error<*> -> handleSubmitUploadErrorResource(resource)
        }
    }

    private fun handleSubmitUploadLoadingResource(resource: Resource.Loading) {
        // While loading, the button is cleared and disabled so the form cannot be submitted again.
        // When loading ends, the button's label and enabled state are restored.
        if (resource.show) {
            progressBarUpload?.visibility = View.VISIBLE
            buttonUpload?.text = ""
            buttonUpload?.isEnabled = false
        } else {
            progressBarUpload?.visibility = View.GONE
            buttonUpload?.setText(R.string.button_fragment_add_attachment_upload_attachment)
            buttonUpload?.isEnabled = true
        }
    }

    private fun handleSubmitUploadSuccessResource() {
        // On success the screen leaves itself and returns to the previous destination.
        findNavController().popBackStack()
    }

    /**
     * Errors only show the message. The form stays filled so the user can retry.
     */
    private fun handleSubmitUploadErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            requireContext(),
            resource.error.message,
            Toast.LENGTH_LONG
        ).show()
    }

    // Extra YouTube links go out as indexed sub urls of the main attachment
    private fun multiYoutubeUrls(map: MutableMap<String, String?>) {
        if (!editTextYoutubeLinkOne?.text?.toString().isNullOrEmpty()) {
            map["youtube_url[sub_urls][0]"] = editTextYoutubeLinkOne?.text?.toString()
            // url_type is set only when the first extra YouTube link is filled. The other extra
            // links do not set it.
            map["url_type"] = "0"
        }
        if (!editTextYoutubeLinkTwo?.text?.toString().isNullOrEmpty()) {
            map["youtube_url[sub_urls][1]"] = editTextYoutubeLinkTwo?.text?.toString()
        }
        if (!editTextYoutubeLinkThree?.text?.toString().isNullOrEmpty()) {
            map["youtube_url[sub_urls][2]"] = editTextYoutubeLinkThree?.text?.toString()
        }
        if (!editTextYoutubeLinkFour?.text?.toString().isNullOrEmpty()) {
            map["youtube_url[sub_urls][3]"] = editTextYoutubeLinkFour?.text?.toString()
        }
    }


    companion object {

        private const val VALUE_MATERIAL_TYPE = "Material"
    }
}
