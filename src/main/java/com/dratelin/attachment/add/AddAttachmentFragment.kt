package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.network.NetworkConnectionLiveData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.prefs.Prefs
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {


    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    private val args: AddAttachmentFragmentArgs by navArgs()

    private var buttonUpload: Button? = null
    private lateinit var imageViewAttachFile: ImageView
    private lateinit var imageViewAttachFiles: Button
    private lateinit var imageViewAttachCoverImage: ImageView
    private lateinit var radioGroupVideoUrls: RadioGroup
    private lateinit var radioButtonYoutube: RadioButton
    private lateinit var radioButtonVimeo: RadioButton
    private lateinit var radioButtonFile: RadioButton
    private lateinit var buttonAddYoutubeFiles: Button
    private lateinit var buttonAddVimeoFiles: Button
    private lateinit var textViewAttachedFileName: TextView
    private lateinit var textViewAttachedFileNames: TextView
    private lateinit var textViewAttachedImageName: TextView
    private lateinit var layoutAttachFile: LinearLayout
    private lateinit var layoutAttachImage: LinearLayout
    private lateinit var imageViewAttachMaterialFileOne: ImageView
    private lateinit var imageViewAttachMaterialFileTwo: ImageView
    private lateinit var imageViewAttachMaterialFileThree: ImageView
    private lateinit var imageViewAttachMaterialFileFour: ImageView
    private lateinit var textViewAttachedMaterialFileNameOne: TextView
    private lateinit var textViewAttachedMaterialFileNameTwo: TextView
    private lateinit var textViewAttachedMaterialFileNameThree: TextView
    private lateinit var textViewAttachedMaterialFileNameFour: TextView
    private lateinit var layoutMaterialOne: LinearLayout
    private lateinit var layoutMaterialTwo: LinearLayout
    private lateinit var layoutMaterialThree: LinearLayout
    private lateinit var layoutMaterialFour: LinearLayout
    private lateinit var textViewAttachedMaterialImageNameOne: TextView
    private lateinit var textViewAttachedMaterialImageNameTwo: TextView
    private lateinit var textViewAttachedMaterialImageNameThree: TextView
    private lateinit var textViewAttachedMaterialImageNameFour: TextView
    private lateinit var imageViewAttachMaterialCoverImageOne: ImageView
    private lateinit var imageViewAttachMaterialCoverImageTwo: ImageView
    private lateinit var imageViewAttachMaterialCoverImageThree: ImageView
    private lateinit var imageViewAttachMaterialCoverImageFour: ImageView
    private lateinit var linearLayoutParent: LinearLayout
    private lateinit var buttonAddTag: Button
    private lateinit var editTextAddTag: EditText
    private lateinit var chipGroupTags: ChipGroup
    private lateinit var checkBoxShareOnTimeline: CheckBox
    private lateinit var progressBar: ProgressBar
    private lateinit var progressBarUpload: ProgressBar
    private lateinit var autoCompleteTextViewPreparations: AutoCompleteTextView
    private lateinit var layoutPreparations: TextInputLayout
    private lateinit var checkBoxAllowDownload: CheckBox
    private lateinit var checkBoxAllowDownloadVideos: CheckBox
    private lateinit var editTextYoutubeLink: EditText
    private lateinit var editTextVimeoLink: EditText
    private lateinit var editTextYoutubeLinkOne: EditText
    private lateinit var editTextYoutubeLinkTwo: EditText
    private lateinit var editTextYoutubeLinkThree: EditText
    private lateinit var editTextYoutubeLinkFour: EditText
    private lateinit var editTextVimeoLinkOne: EditText
    private lateinit var editTextVimeoLinkTwo: EditText
    private lateinit var editTextVimeoLinkThree: EditText
    private lateinit var editTextVimeoLinkFour: EditText
    private lateinit var layoutYoutube: TextInputLayout
    private lateinit var layoutVimeo: TextInputLayout
    private lateinit var layoutYoutubeOne: TextInputLayout
    private lateinit var layoutYoutubeTwo: TextInputLayout
    private lateinit var layoutYoutubeThree: TextInputLayout
    private lateinit var layoutYoutubeFour: TextInputLayout
    private lateinit var layoutVimeoOne: TextInputLayout
    private lateinit var layoutVimeoTwo: TextInputLayout
    private lateinit var layoutVimeoThree: TextInputLayout
    private lateinit var layoutVimeoFour: TextInputLayout
    private lateinit var autoCompleteTextViewSharingLevel: AutoCompleteTextView
    private lateinit var editTextLectures: EditText
    private lateinit var editTextShareToLibrary: EditText
    private lateinit var editTextStudents: EditText
    private lateinit var errorView: ErrorView
    private lateinit var layoutLectures: TextInputLayout
    private lateinit var layoutStudent: TextInputLayout
    private lateinit var sharingCustomLibrary: TextInputLayout

    /**
     * The message strings are keys that the validation base resolves; these four fields must be
     * non-empty before submission goes ahead.
     */
    @field:NotEmpty(message = "validation_fragment_add_attachment_title")
    private lateinit var editTextTitle: EditText

    @field:NotEmpty(message = "validation_fragment_add_attachment_description")
    private lateinit var editTextDescription: EditText

    @field:NotEmpty(message = "validation_fragment_add_attachment_date")
    private lateinit var editTextDate: EditText

    @field:NotEmpty(message = "validation_fragment_add_attachment_time")
    private lateinit var editTextTime: EditText

    private var allowDownload: String? = null
    private var shareOnTimeline: String? = null
    private var date: String? = null
    private var time: String? = null
    private var type: String? = null
    private var preparation: String? = null
    private var origianlCoverKey: String? = null
    private var origianlFileKey: String? = null
    private var sharingLevel: Array<String>? = null
    /**
     * Positions start at 0, so with no user choice the first entry of the preparations and
     * sharing-level lists is used.
     */
    private var selectedPreparationsPosition: Int = 0
    private var selectedSharingLevelPosition: Int = 0
    private var lecturesIds: List<String>? = null
    private var librariesIds: List<String>? = null
    private var studentsIds: List<String>? = null
    private var uploadFrom: List<Int>? = null
    private var noOfSubMaterials: Int = 0
    private var noOfVimeoLinks: Int = 0
    private var noOfYoutubeLinks: Int = 0
    private var subCoversFilesCounter: Int = 0
    private var subFilesCounter: Int = 0
    private var subMaterialCounter: Int = 0

    private var file: MediaFile? = null
    private var file1: MediaFile? = null
    private var file2: MediaFile? = null
    private var file3: MediaFile? = null
    private var file4: MediaFile? = null
    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var image3: MediaFile? = null
    private var image4: MediaFile? = null
    private var thumbFile: File? = null

    /**
     * The calendar uses an English locale so the year, month, day, hour and minute taken from it
     * use Western digits and a Gregorian layout regardless of device settings.
     */
    private val currentDayCalendar = Calendar.getInstance(Locale.ENGLISH)
    private var year: Int = currentDayCalendar[Calendar.YEAR]
    /**
     * Calendar.MONTH is zero-based, so January is 0; this value goes straight to the date picker,
     * which expects the same base.
     */
    private var month: Int = currentDayCalendar[Calendar.MONTH]
    private var dayOfMonth: Int = currentDayCalendar[Calendar.DAY_OF_MONTH]
    private var hourOfDay: Int = currentDayCalendar[Calendar.HOUR_OF_DAY]
    private var minute: Int = currentDayCalendar[Calendar.MINUTE]
    private lateinit var subFiles: MediaFile

    private var subFilesData: ArrayList<MediaFile> = arrayListOf()
    private var subCoversImagesData: ArrayList<MediaFile> = arrayListOf()
    private var subCoversFilesData: ArrayList<MediaFile> = arrayListOf()

    /**
     * Keyed by sub-item index, so a later payload for the same index replaces the earlier one
     * rather than adding a duplicate.
     */
    private var subFilesPaylodData: MutableMap<Int, SubFilesPayload> = mutableMapOf()
    private var subCoversPaylodData: MutableMap<Int, SubFilesPayload> = mutableMapOf()

    private var subFilesPaths: ArrayList<String> = arrayListOf()
    private var subFilesContentType: ArrayList<String> = arrayListOf()

    private var subCoversPaths: ArrayList<String> = arrayListOf()
    private var subCoversContentType: ArrayList<String> = arrayListOf()
    override val layoutId: Int = R.layout.fragment_add_attachment
    private var filePathAndroid: String = ""
    private var contentTypeAndroid: String = ""
    private var fileName: String = ""
    private var coverPathAndroid: String = ""
    private var contentTypeCoverAndroid: String = ""
    private var coverName: String = ""
    private var listOfLinks: MutableList<String> = mutableListOf()
    private var listOfCoverLinks: MutableList<String> = mutableListOf()

    private lateinit var coverSuccessResponse: ChunksInitiateWrapper


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only "videos" and "materials" set a type; any other argument leaves type null.
        if (args.type == "videos") {
            type = "Video"
        } else if (args.type == "materials") {
            type = "Material"
        }
        // Views must be bound before any listener setup below, because those steps use the
        // lateinit view fields and would throw if run first.
        findViews()
        initSubmitButtonListener()
        initDateListener()
        initSharingContentListener()
        initSharingLevelAdapter()
        initVideosUrlListener()
        initErrorViewListener()
        initLecturesListener()
        initStudentsListener()
        initLibrariesListener()
        initAddTagListener()
        initAttachmentListener()
        // Existing attachment data loads after the listeners are attached, so values it fills in
        // go through the same handlers as user input.
        getAttachmentData()
        initOtherVideosListener()

        // The view model and network observers are registered last, after every view and listener
        // exists, since their callbacks touch the upload button and navigation.
        initViewModelListener()
        observeOnNetworkConnection()


    }


    private fun observeOnNetworkConnection() {
        val networkConnection = NetworkConnectionLiveData(requireContext())
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // upload button is never touched after the view is gone.
        networkConnection.observe(viewLifecycleOwner, { isConnected ->
            if (!isConnected) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.err_network_internet_message),
                    Toast.LENGTH_LONG
                ).show()
                // The upload button is nullable, so the safe call skips the toggle if it was never
                // bound; with no connection the button stays disabled until a connected value
                // arrives.
                buttonUpload?.isEnabled = false
            } else {
                buttonUpload?.isEnabled = true
            }
        })
    }

    private fun initViewModelListener() {

        /*
            listener when the chunk upload completes, starts the file upload
         */
        viewModel.notifyCompleteChucnkUploadLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // The file upload starts only on a true value; a false emission is ignored, so a
                // chunk result alone never leaves the screen.
                fileUpload()
            }
        }

        /*
            listener when the chunk upload failed twice
         */
        viewModel.notifyFaildTwoTimesChucnkUploadLiveData.observe(viewLifecycleOwner) {
            if (it) {
                // A true value only raises a toast and leaves the screen open, so the user stays
                // on the form.
                Toast.makeText(requireContext(), "SHOW RETRY DIALOG", Toast.LENGTH_LONG).show()
            } else {
                // A false value on this stream is treated as the end of the flow: after the toast
                // the screen pops off the back stack, the same as a completed upload.
                Toast.makeText(requireContext(), "MSH DONE", Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        }

        /*
            listener when all requests done
        */
        viewModel.notifyFinisheChucnkUploadLiveData
            .observe(viewLifecycleOwner) {
                // Navigation back happens only on a true value, so the screen stays until every
                // request has reported completion.
                if (it) {
                    Toast.makeText(requireContext(), "DONE", Toast.LENGTH_LONG).show()
                    findNavController().popBackStack()
                }
            }

    }

    companion object {
        private const val MODULE_COVER = "cover"
        /**
         * Timeline and download flags travel as the strings "1" and "0", not booleans.
         */
        private const val SHARE_ON_TIMELINE = "1"
        private const val DO_NOT_SHARE_ON_TIMELINE = "0"
        private const val ALLOW_DOWNLOAD = "1"
        private const val DO_NOT_ALLOW_DOWNLOAD = "0"
        /**
         * Request codes 90 to 97 alternate image and file for sub-items one to four: odd codes are
         * files, even codes are images. Every code here must stay unique so each picker result
         * reaches the right slot.
         */
        private const val ATTACH_IMAGE_1_REQUEST_CODE = 90
        private const val ATTACH_FILE_1_REQUEST_CODE = 91
        private const val ATTACH_IMAGE_2_REQUEST_CODE = 92
        private const val ATTACH_FILE_2_REQUEST_CODE = 93
        private const val ATTACH_IMAGE_3_REQUEST_CODE = 94
        private const val ATTACH_FILE_3_REQUEST_CODE = 95
        private const val ATTACH_IMAGE_4_REQUEST_CODE = 96
        private const val ATTACH_FILE_4_REQUEST_CODE = 97
        private const val ATTACH_IMAGE_REQUEST_CODE = 104
        /**
         * Codes 101 to 106 cover the main file, image, multi-file picker and the students,
         * lectures and libraries pickers; adding a code must not reuse any of 90 to 97 or 101 to
         * 106.
         */
        private const val ATTACH_FILE_REQUEST_CODE = 105
        private const val ATTACH_FILES_REQUEST_CODE = 106
        private const val STUDENTS_REQUEST_CODE = 101
        private const val LECTURES_REQUEST_CODE = 102
        private const val LIBRARIES_REQUEST_CODE = 103
        private const val MODULE = "attachment"
        /**
         * File size bounds are Doubles so fractional sizes compare directly against them.
         */
        private const val MIN_FILE_SIZE = 15.0
        private const val MAX_FILE_SIZE = 400.0
        /**
         * At most four sub-items are allowed, matching the four fixed file, image, YouTube and
         * Vimeo view slots above.
         */
        private const val MAX_SELECTION = 4

    }
}
