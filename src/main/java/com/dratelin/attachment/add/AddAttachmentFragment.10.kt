package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.network.errorhandling.Resource
import com.jaiselrahman.filepicker.extension.saveBitmapFromVideo
import com.jaiselrahman.filepicker.model.MediaFile
import java.io.File
import java.util.Objects

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
        DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener{

    private companion object

    private var allowDownload: String? = null

    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    var listOfLinks: List<String> = listOf()
    private var progressBarUpload: ProgressBar? = null
    private var buttonUpload: Button? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var radioButtonFile: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioButtonYoutube: RadioButton? = null
    private var file: MediaFile? = null
    private var thumbFile: File? = null
    /**
     * Highest sub file index expected, which is one less than the number of sub files.
     */
    private var subFilesCounter = 0 // tracing progress of files
    private var subFilesPaylodData: MutableMap<Int, SubFilesPayload>? = mutableMapOf()
    private var subFilesPaths: ArrayList<String>? = arrayListOf()
    private var subFilesContentType: ArrayList<String>? = arrayListOf()
    var origianlFileKey: String? = null
    private var filePathAndroid: String? = null
    private var contentTypeAndroid: String? = null


    //===== Vimeo Cover Concept ======//
    private var coverPathAndroid: String? = null
    private var contentTypeCoverAndroid: String? = null
    var coverSuccessResponse: ChunksInitiateWrapper? = null
    private var subCoversPaylodData: MutableMap<Int, SubFilesPayload>? = mutableMapOf()
    private var subCoversPaths: ArrayList<String>? = arrayListOf()
    private var subCoversContentType: ArrayList<String>? = arrayListOf()
    var origianlCoverKey: String? = null
    var listOfCoverLinks: List<String> = listOf()
    /**
     * Highest sub cover index expected, which the cover completion check compares against.
     */
    private var subMaterialCounter = 0

    private var type: String? = null

    /**
     * Only non-empty fields are added, each under its own fixed index. Leaving the second field
     * blank therefore gives keys 0, 2 and 3, not a packed list. url_type is set only when the
     * first link is present.
     */
    private fun multiVimeoUrls(uploadData: MutableMap<String, String?>) {
        val vimeoSubUrlData0 = editTextVimeoLinkOne?.text?.toString()
        if (!vimeoSubUrlData0.isNullOrEmpty()) {
            uploadData["vimeo_url[sub_urls][0]"] = vimeoSubUrlData0
            uploadData["url_type"] = "1"
        }

        val vimeoSubUrlData1 = editTextVimeoLinkTwo?.text?.toString()
        if (!vimeoSubUrlData1.isNullOrEmpty()) uploadData["vimeo_url[sub_urls][1]"] = vimeoSubUrlData1
        val vimeoSubUrlData2 = editTextVimeoLinkThree?.text?.toString()
        if (!vimeoSubUrlData2.isNullOrEmpty()) uploadData["vimeo_url[sub_urls][2]"] = vimeoSubUrlData2
        val vimeoSubUrlData3 = editTextVimeoLinkFour?.text?.toString()
        if (!vimeoSubUrlData3.isNullOrEmpty()) uploadData["vimeo_url[sub_urls][3]"] = vimeoSubUrlData3


    }

    private fun generateVideoThumbnail() {
        thumbFile = file?.saveBitmapFromVideo(context)
    }

    /**
     * False both when no file is chosen and when it has no mime type. Any mime type containing
     * "video" counts.
     */
    private fun isVideoFile(): Boolean {
        return file?.mimeType?.contains("video") ?: return false
    }


    private fun handleSubmitResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitSuccessResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }
    /**
     * Loading states are ignored here, so each sub file request does not toggle the shared
     * progress bar.
     */
    private fun handleSubmitSubFilesResource(index:Int,resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleSubmitSubFilesSuccessResource(index,resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    private fun handleSubmitCoverResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitSuccessCoverResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    private fun handleSubmitSubCoverResource(index:Int,resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleSubmitSubSuccessCoverResource(index,resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    /**
     * Each chunk response is stored under its own index so it keeps its matching path and content
     * type. subCoversPaths and subCoversContentType must already hold an entry at that index, or
     * get throws.
     */
    private fun handleSubmitSubSuccessCoverResource(index:Int,resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        subCoversPaylodData?.put(index, SubFilesPayload(
            resource.data?.data?.key,
            Objects.requireNonNull(resource.data?.data),
            subCoversPaths?.get(index),
            subCoversContentType?.get(index)))
        // all cover chunks initiated: start the single cover upload
        if((subCoversPaylodData?.size?.minus(1)) == subMaterialCounter )
            singleCoverUpload()


    }

    /**
     * While loading, the button is disabled and its label cleared so the progress bar replaces it.
     * This prevents a second submit until loading ends.
     */
    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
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

    /**
     * Hands every collected piece to FileUploadService in one intent. The sub file and sub cover
     * maps must already be filled, because their values are copied into lists here. The non-null
     * assertions throw if either map was set to null.
     */
    private fun handleSubmitSuccessResource(resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        // While an upload is running, the running service is neither stopped nor restarted; the
        // user only sees a message.
        if (FileUploadService.IS_UPLOADING) {
            Toast.makeText(requireContext(), getString(R.string.file_is_uploading), Toast.LENGTH_LONG).show()
            return
        }
        // Any idle service instance is stopped first, so the foreground start below begins from
        // these extras alone.
        requireContext().stopService(Intent(requireContext(), FileUploadService::class.java))
        origianlFileKey = resource.data?.data?.key

        val srv = Intent(requireContext(), FileUploadService::class.java)
        // requireNonNull throws a NullPointerException on a success that carries no data, rather
        // than starting the service without the file descriptor.
        srv.putExtra("data", Objects.requireNonNull(resource.data?.data))
        srv.putExtra("subFilesData", ArrayList(subFilesPaylodData!!.values))
        srv.putExtra("attachmentData", getAllAttachmentData())
        srv.putExtra("filePathAndroid", filePathAndroid)
        srv.putExtra("contentTypeAndroid", contentTypeAndroid)
        // This may still be null when no cover step ran before this upload.
        srv.putExtra("coverData", coverSuccessResponse)
        srv.putExtra("coverFilePathAndroid", coverPathAndroid)
        srv.putExtra("coverContentTypeAndroid", contentTypeCoverAndroid)
        srv.putExtra("subCoversData", ArrayList(subCoversPaylodData!!.values))
        ContextCompat.startForegroundService(requireContext(), srv)
        // The screen closes right away, and the service carries on with the upload in the
        // background.
        findNavController().popBackStack()
    }

    private fun handleSubmitSubFilesSuccessResource(index:Int,resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        subFilesPaylodData?.put(index, SubFilesPayload(resource.data?.data?.key, Objects.requireNonNull(resource.data?.data), subFilesPaths?.get(index), subFilesContentType?.get(index)))
        // all sub file chunks initiated: start the single file upload
        if((subFilesPaylodData?.size?.minus(1)) == subFilesCounter )
            uploadSingleFile()
    }

    /**
     * The cover is initiated before the main file. Its key and response are kept so that
     * fileUpload and the later service intent can include them.
     */
    private fun handleSubmitSuccessCoverResource(resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        origianlCoverKey = resource.data?.data?.key
        coverSuccessResponse = Objects.requireNonNull(resource.data?.data)
        fileUpload()
    }

    private fun handleCompleteResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            findNavController().popBackStack()
        } else {
            println("Error")
        }
    }

    /**
     * An error with no message is treated as an unsupported file type, and the screen closes. A
     * message error leaves the form open so the user can retry.
     */
    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        if (resource.error.message == null) {
            Toast.makeText(requireContext(), getString(R.string.cannot_upload_this_type), Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        } else {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        }
    }

    private fun initOtherVideosListener() {
        // Youtube and Vimeo links never allow download.
        radioButtonYoutube?.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) {
                allowDownload = "0"

            }
            hideKeyboard()
        }
        radioButtonVimeo?.setOnCheckedChangeListener{_, isChecked ->
            if (isChecked) {
                allowDownload = "0"

            }
            hideKeyboard()
        }
        // Download permission depends on the argument type: "videos" reads the video checkbox,
        // "materials" reads the materials checkbox, and any other type gets "0". It is read only
        // at the moment the radio becomes checked.
        radioButtonFile?.setOnCheckedChangeListener {_, isChecked->
            if (isChecked) {

                allowDownload = if (getArgs().type.equals("videos", false)) {
                    if (checkBoxAllowDownloadVideos?.isChecked == true) "1" else "0"
                } else if (getArgs().type.equals("materials", false)) {
                    if (checkBoxAllowDownload?.isChecked == true) "1" else "0"
                } else {
                    "0"
                }


            }

            hideKeyboard()
        }
    }
}
