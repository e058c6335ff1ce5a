package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.widget.EditText
import android.widget.RadioButton
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {
    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextYoutubeLink: EditText? = null
    private var chipGroupTags: ChipGroup? = null
    private var date: String? = null
    private var time: String? = null
    private var type: String? = null
    private var preparation: String? = null
    private var shareOnTimeline: String? = null
    private var allowDownload: String? = null
    private var selectedSharingLevelPosition: Int = 0
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var file: MediaFile? = null
    private var thumbFile: File? = null
    private var radioButtonFile: RadioButton? = null
    private var studentsIds: List<String>? = null
    private var lecturesIds: List<String>? = null
    private var librariesIds: List<String>? = null
    private var subFilesData: ArrayList<MediaFile>? = ArrayList()
    private var origianlCoverKey: String? = null
    private var origianlFileKey: String? = null
    private var subCoversImagesData: ArrayList<MediaFile>? = ArrayList()
    private var subCoversFilesData: ArrayList<MediaFile>? = ArrayList()
    private var subFilesPaylodData: MutableMap<Int, SubFilesPayload>? = null
    private var subCoversPaylodData: MutableMap<Int, SubFilesPayload>? = null
    private var contentTypeAndroid: String? = null
    private var uploadFrom: List<Int>? = null
    private var fileName: String? = null

    /**
     * Gathers the form values, selected audience ids and attached file names into the upload payload.
     */
    private fun getAllAttachmentData(): AttachmentPayload {
        var filesPath: String =
            image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        var mimeType: String = image?.mimeType ?: ""

        // for videos the generated thumbnail is uploaded instead
        if (isVideoFile()) {
            // This must run before thumbFile is read, because the path and mime type are taken
            // from the thumbnail it produces.
            generateVideoThumbnail()
            filesPath = thumbFile?.path ?: ""
            // The extension is the text after the first dot, so "thumb.jpg" gives "jpg"; a name
            // with no dot makes get(1) throw.
            mimeType = thumbFile?.name?.split(".")?.get(1) ?: ""
        }

        // base ids :

        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        // Only entries marked selected are kept, reduced to their ids.
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }


        //tags conversion to arraylist
        val tags: ArrayList<String> = ArrayList()
        // The !! throws if chipGroupTags has not been bound yet.
        for (i in 0 until chipGroupTags?.childCount!!) {
            val chip = chipGroupTags?.getChildAt(i) as Chip
            tags.add(chip.text.toString())
        }

        date = editTextDate?.text?.toString()
        time = editTextTime?.text?.toString()

        // A time typed as "09:30" is re-emitted as "09:30:00" to match the server's seconds
        // format.
        val publish_time = time?.toDate("HH:mm")?.toString("HH:mm:ss")

        val payloadMap = mutableMapOf<String, String?>(

            "title" to editTextTitle?.text?.toString(),
            "comments" to editTextDescription?.text?.toString(),
            "publish_date" to "$date $publish_time",
            "type" to type,
            "vimeo_url" to editTextVimeoLink?.text?.toString(),
            "youtube_url" to editTextYoutubeLink?.text?.toString(),
            "share_on_timeline" to shareOnTimeline,
            "course_id" to args.course?.courseId,
            "sharing_status" to selectedSharingLevelPosition.toString(),
            "user_id" to prefs.userId,
            "is_premium" to "0",
            "upload_from" to uploadFrom?.get(0).toString(),
            "tags" to tags.joinToString(",", transform = { tag -> tag }),
            "allow_download" to allowDownload,
            "content_type" to contentTypeAndroid,

            )


        // Only a co-teacher gets the flag; for everyone else the key is left out, not set to "0".
        if (args.course?.isCoTeacher == true)
            payloadMap["co_teacher"] = "1"

        // An empty preparation id is skipped, so only a real selection is sent.
        preparation?.let {
        if(it.isNotEmpty())
            payloadMap["preparation_id[0]"] = it
        }


        //add main attachment key and cover key
        if (radioButtonFile?.isChecked == true || type == "Material") {
            fileName?.let { payloadMap["files[main_attachment][original_filename]"] = it }
            origianlFileKey?.let { payloadMap["files[main_attachment][original_key]"] = it }
        }

        // Cover fields belong to Material only; other types never send them.
        if (type == "Material") {
            origianlCoverKey?.let { payloadMap["files[main_attachment][cover_key]"] = it }
            image?.name?.let {
                payloadMap["files[main_attachment][cover_name]"] = it
            }
        }

        //array of ids  ids:
        studentsIds?.forEachIndexed { index, s -> payloadMap["users[$index]"] = s }

        lecturesIds?.forEachIndexed { index, s -> payloadMap["lectures[$index]"] = s }

        librariesIds?.forEachIndexed { index, s -> payloadMap["library[$index]"] = s }

        //sub attachment:
        if (subFilesPaylodData?.isNotEmpty() == true && type == "Material") {

            // For Material, sub-file names come from subCoversFilesData; for other types they come
            // from subFilesData. Every map key must be a valid index in that list, or get throws.
            for ((index, item) in subFilesPaylodData!!) {
                payloadMap["files[sub_attachment][$index][original_filename]"] =
                    subCoversFilesData?.get(index)?.name
                payloadMap["files[sub_attachment][$index][original_key]"] = item.origianlFileKey

            }
        } else {
            subFilesPaylodData?.let { data ->
                for ((index, item) in data) {
                    payloadMap["files[sub_attachment][$index][original_filename]"] =
                        subFilesData?.get(index)?.name
                    payloadMap["files[sub_attachment][$index][original_key]"] = item.origianlFileKey

                }
            }
        }

        // Sub-cover entries are sent only for Material. Each cover_key takes the entry's
        // origianlFileKey.
        if (subCoversPaylodData?.isNotEmpty() == true && type == "Material") {
            for ((index, item) in subCoversPaylodData!!) {
                payloadMap["files[sub_attachment][$index][cover_name]"] =
                    subCoversImagesData?.get(index)?.name
                payloadMap["files[sub_attachment][$index][cover_key]"] = item.origianlFileKey
            }
        }

        return AttachmentPayload(payloadMap, filesPath, mimeType)
    }


}
