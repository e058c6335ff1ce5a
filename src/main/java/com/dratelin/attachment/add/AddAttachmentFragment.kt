/*
 * Drives a form for adding a course attachment in Video or Material mode, chosen from the
 * navigation argument, and passes the picked files to a foreground upload service. Views are bound
 * once; listeners then fill fragment fields with picked media, selected students, lectures and
 * libraries, tags, date, time and sharing flags. Submitting runs annotation validation, then an
 * audience check, then one of two paths. Link-only videos go straight to
 * viewModel.uploadAttachment. Anything with files asks viewModel.addChunksInitiate for a key per
 * file, chaining sub covers, the main cover, sub files and finally the main file through result
 * callbacks. The last callback packs the keys, local paths and form payload into an Intent for
 * FileUploadService and closes the screen; fields such as filePathAndroid, coverPathAndroid and
 * the per-index payload maps are shared across these callbacks, so the chain order decides what
 * they hold.
 */
package com.dratelin.attachment.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.attachment.R
import com.dratelin.attachment.service.FileUploadService
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.network.NetworkConnectionLiveData
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.AttachmentPayload
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.attachment.chuncks.SubFilesPayload
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.dratelin.selection.MultiSelectionActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.extension.saveBitmapFromVideo
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.io.File
import java.util.Calendar
import java.util.Locale
import java.util.Objects
import javax.inject.Inject

/**
 * These request codes identify MultiSelectionActivity results. File picker results use the
 * ATTACH_*_REQUEST_CODE codes in onActivityResult.
 */
private const val CODE_REQUEST_STUDENTS = 101
private const val CODE_REQUEST_LECTURE = 102
private const val CODE_REQUEST_SHARE_TO_LIBRARY = 103

/**
 * Inherits validator and removeError from BaseValidationFragment and supplies it with layoutId; it
 * also implements the date and time listener interfaces, so both picker dialogs report back
 * through onDateSet and onTimeSet on this instance. Every view field is nullable and filled by
 * findViews, and nearly all state lives in mutable fields that the listeners write and the upload
 * chain reads later.
 */
@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {


    /**
     * Only userId is read from these preferences, as the user_id value in both payload builders.
     */
    @Inject
    lateinit var prefs: Prefs

    /**
     * Holds the selectable lectures, students, libraries and preparations plus the current
     * selections, and returns the LiveData for the data load, each chunk-initiate request and the
     * direct upload that this fragment observes.
     */
    @Inject
    lateinit var viewModel: AddAttachmentViewModel

    /**
     * type picks Video or Material mode in onViewCreated and the download rule in
     * initOtherVideosListener; course is passed to the data load and supplies courseId and the
     * co-teacher flag for the payloads.
     */
    private val args: AddAttachmentFragmentArgs by navArgs()

    /**
     * Its enabled state is written by the network observer and by both loading handlers, so
     * whichever ran last decides whether the button can be pressed.
     */
    private var buttonUpload: Button? = null
    private var imageViewAttachFile: ImageView? = null
    /**
     * Typed as Button; in Video mode it opens the multi-video picker, and in Material mode each
     * press reveals the next of the four sub-material rows.
     */
    private var imageViewAttachFiles: Button? = null
    private var imageViewAttachCoverImage: ImageView? = null
    private var radioGroupVideoUrls: RadioGroup? = null
    private var radioButtonYoutube: RadioButton? = null
    private var radioButtonVimeo: RadioButton? = null
    private var radioButtonFile: RadioButton? = null
    private var buttonAddYoutubeFiles: Button? = null
    private var buttonAddVimeoFiles: Button? = null
    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null
    private var textViewAttachedImageName: TextView? = null
    private var layoutAttachFile: LinearLayout? = null
    private var layoutAttachImage: LinearLayout? = null
    /**
     * The views numbered One to Four form four sub-material rows, each with a cover picker, a file
     * picker and their name labels; a row's layout becomes visible when the add-material counter
     * reaches its number.
     */
    private var imageViewAttachMaterialFileOne: ImageView? = null
    private var imageViewAttachMaterialFileTwo: ImageView? = null
    private var imageViewAttachMaterialFileThree: ImageView? = null
    private var imageViewAttachMaterialFileFour: ImageView? = null
    private var textViewAttachedMaterialFileNameOne: TextView? = null
    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    private var textViewAttachedMaterialFileNameThree: TextView? = null
    private var textViewAttachedMaterialFileNameFour: TextView? = null
    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null
    /**
     * files
     */
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private var imageViewAttachMaterialCoverImageOne: ImageView? = null
    private var imageViewAttachMaterialCoverImageTwo: ImageView? = null
    private var imageViewAttachMaterialCoverImageThree: ImageView? = null
    private var imageViewAttachMaterialCoverImageFour: ImageView? = null
    /**
     * Views
     */
    private var linearLayoutParent: LinearLayout? = null
    /**
     * Pressing this turns the current tag text into a removable chip inside chipGroupTags, which
     * both payload builders later read back as the tag list.
     */
    private var buttonAddTag: Button? = null
    private var editTextAddTag: EditText? = null
    private var chipGroupTags: ChipGroup? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var progressBar: ProgressBar? = null
    private var progressBarUpload: ProgressBar? = null
    /**
     * Dropdown filled from viewModel.preparationsTitles after the data load; a pick stores the
     * matching id in preparation.
     */
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    private var layoutPreparations: TextInputLayout? = null
    /**
     * Both download checkboxes write the single allowDownload field; the videos one is shown in
     * Material mode and when the local-file option is chosen.
     */
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    /**
     * The main YouTube and Vimeo links go out as youtube_url and vimeo_url, or under
     * [main_attachment] keys in the direct upload; the numbered fields below feed the sub_urls
     * entries.
     */
    private var editTextYoutubeLink: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutVimeo: TextInputLayout? = null
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var editTextLectures: EditText? = null
    private var editTextShareToLibrary: EditText? = null
    private var editTextStudents: EditText? = null
    private var errorView: ErrorView? = null
    private var layoutLectures: TextInputLayout? = null
    private var layoutStudent: TextInputLayout? = null
    private var sharingCustomLibrary: TextInputLayout? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_title")
    private var editTextTitle: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_description")
    private var editTextDescription: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null

    /**
     * Sent as allow_download and holds "1" or "0" once initSharingContentListener has run; the
     * checkboxes set it, and the radio buttons in initOtherVideosListener reset or recompute it.
     */
    private var allowDownload: String? = null
    /**
     * Sent as share_on_timeline; holds "1" or "0" from the timeline checkbox.
     */
    private var shareOnTimeline: String? = null
    /**
     * Filled from the edit texts only when a payload is built, so they hold the field text at
     * submit time rather than the picker values.
     */
    private var date: String? = null
    private var time: String? = null
    /**
     * "Video", VALUE_MATERIAL_TYPE or null, set once in onViewCreated; it is sent as the type
     * field and compared case-sensitively throughout.
     */
    private var type: String? = null
    /**
     * Id picked from the preparations dropdown; when non-empty it is sent as preparation_id[0].
     */
    private var preparation: String? = null
    /**
     * Key from the main cover's chunk-initiate response, set in handleSubmitSuccessCoverResource
     * and sent as the main attachment cover_key; it stays null when no main cover went through
     * that path.
     */
    private var origianlCoverKey: String? = null
    /**
     * Key from the main file's chunk-initiate response, set in handleSubmitSuccessResource just
     * before getAllAttachmentData reads it as original_key.
     */
    private var origianlFileKey: String? = null
    private var sharingLevel: Array<String>? = null
    /**
     * Index into viewModel.preparationsIds matching the dropdown row, so titles and ids must be
     * parallel lists.
     */
    private var selectedPreparationsPosition: Int = 0
    /**
     * Sharing dropdown position, sent unchanged as sharing_status; it stays 0 until the user picks
     * a row.
     */
    private var selectedSharingLevelPosition: Int = 0
    /**
     * Ids of selected entries only, recomputed from the view-model selections at validation and
     * again in each payload builder.
     */
    private var lecturesIds: List<String?>? = null
    private var librariesIds: List<String?>? = null
    private var studentsIds: List<String?>? = null
    /**
     * Taken from the loaded attachment data; only its first element is sent, as upload_from.
     */
    private var uploadFrom: List<Int>? = null
    /**
     * Counts add-material taps with a pre-increment: taps one to four reveal rows one to four, and
     * the fifth and later taps only show a toast while the count keeps rising.
     */
    private var noOfSubMaterials: Int = 0
    /**
     * Number of extra link slots revealed for each provider; resetVimeoLinks and resetYoutubeLinks
     * set them back to 0.
     */
    private var noOfVimeoLinks: Int = 0
    private var noOfYoutubeLinks: Int = 0
    /**
     * Index of the sub cover being prepared, used as the insert position in subCoversPaths and
     * subCoversContentType so the success callback can read both back by the same index.
     */
    private var subCoversFilesCounter: Int = 0
    /**
     * Left at the last sub-file index by fileUpload's loop, for example 2 with three files;
     * handleSubmitSubFilesSuccessResource starts the main file once the payload map size minus one
     * equals it.
     */
    private var subFilesCounter: Int = 0
    /**
     * Set by coverCaseUpload to the number of sub covers minus one; the sub cover callback treats
     * all covers as initiated when the stored payload count minus one equals it.
     */
    private var subMaterialCounter: Int = 0

    /**
     * Main picked file, used as the video or material main attachment; its MIME type also decides
     * isVideoFile.
     */
    private var file: MediaFile? = null
    /**
     * Sub-material file slots One to Four; every non-null slot is also an element of
     * subCoversFilesData, kept in step by replaceSlot on each pick.
     */
    private var file1: MediaFile? = null
    private var file2: MediaFile? = null
    private var file3: MediaFile? = null
    private var file4: MediaFile? = null
    /**
     * Main cover image; in Material mode a non-blank name sends the flow through the cover upload
     * first.
     */
    private var image: MediaFile? = null
    /**
     * Sub-material cover slots, mirrored in subCoversImagesData the same way as the file slots.
     */
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var image3: MediaFile? = null
    private var image4: MediaFile? = null
    private var thumbFile: File? = null

    /**
     * Calendar that seeds the date and time fields below with the current moment; the picker
     * callbacks overwrite them, so a reopened dialog starts at the last chosen value.
     */
    private val currentDayCalendar = Calendar.getInstance(Locale.ENGLISH)
    private var year: Int = currentDayCalendar[Calendar.YEAR]
    private var month: Int = currentDayCalendar[Calendar.MONTH]
    private var dayOfMonth: Int = currentDayCalendar[Calendar.DAY_OF_MONTH]
    private var hourOfDay: Int = currentDayCalendar[Calendar.HOUR_OF_DAY]
    private var minute: Int = currentDayCalendar[Calendar.MINUTE]
    private var subFiles: MediaFile? = null
    // Video sub files data

    private var subFilesData: ArrayList<MediaFile> = arrayListOf()
    /**
     * Filled by replaceSlot in the order slots are first picked, not in slot order: picking cover
     * 3 and then cover 1 gives [image3, image1], and uploads and payload indexes follow that
     * order.
     */
    private var subCoversImagesData: ArrayList<MediaFile> = arrayListOf()
    /**
     * Sub-material files in first-pick order, built the same way; index i here and index i in
     * subCoversImagesData need not belong to the same row.
     */
    private var subCoversFilesData: ArrayList<MediaFile> = arrayListOf()

    /**
     * Sub-file index to the SubFilesPayload built from its chunk-initiate response; mutableMapOf
     * gives a LinkedHashMap, so the values passed to the service come in the order the responses
     * arrived.
     */
    private var subFilesPaylodData: MutableMap<Int, SubFilesPayload> = mutableMapOf()
    /**
     * Same mapping for sub covers, keyed by their index in subCoversImagesData.
     */
    private var subCoversPaylodData: MutableMap<Int, SubFilesPayload> = mutableMapOf()

    /**
     * Local path and MIME type per sub file, inserted at the sub file's index so
     * handleSubmitSubFilesSuccessResource can read them by that index.
     */
    private var subFilesPaths: ArrayList<String> = arrayListOf()
    private var subFilesContentType: ArrayList<String> = arrayListOf()

    /**
     * Local path and MIME type per sub cover, read by index in
     * handleSubmitSubSuccessCoverResource.
     */
    private var subCoversPaths: ArrayList<String> = arrayListOf()
    private var subCoversContentType: ArrayList<String> = arrayListOf()
    /**
     * Inflated by the base fragment; every id used in findViews must exist in this layout.
     */
    override val layoutId: Int = R.layout.fragment_add_attachment
    /**
     * Shared by uploadSingleFile and uploadMultipleFiles; in the normal chain uploadSingleFile
     * writes them last, so the service receives the main file's path and MIME type.
     */
    private var filePathAndroid: String = ""
    private var contentTypeAndroid: String = ""
    /**
     * Name of the file last prepared, sent as the main attachment original_filename;
     * uploadSingleFile overwrites any sub-file name before the payload is built.
     */
    private var fileName: String? = null
    //===== Vimeo Cover Concept ======//
    private var coverPathAndroid: String = ""
    private var contentTypeCoverAndroid: String = ""
    private var coverName: String = ""
    private var listOfLinks: MutableList<String> = mutableListOf()
    private var listOfCoverLinks: MutableList<String> = mutableListOf()

    /**
     * Whole chunk-initiate response of the main cover, sent to the service as coverData; it stays
     * null when no main cover was initiated.
     */
    private var coverSuccessResponse: ChunksInitiateWrapper? = null


    /**
     * The mapped type is needed before the init calls below, since initAttachmentListener,
     * initVideosUrlListener, initStudentsListener and getAttachmentData read it. videos becomes
     * Video and materials becomes VALUE_MATERIAL_TYPE; any other argument leaves type null, so
     * every type comparison is false.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.type == "videos") {
            type = "Video"
        } else if (args.type == "materials") {
            type = VALUE_MATERIAL_TYPE
        }
        // Views must be bound before any listener setup below, because those steps use the
        // view fields, which stay null until then.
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
        // Starts the data load; success builds the preparations dropdown and stores uploadFrom,
        // and an error fills errorView, whose retry calls this again.
        getAttachmentData()
        initOtherVideosListener()

        initViewModelListener()
        observeOnNetworkConnection()


    }


    /**
     * Bound to viewLifecycleOwner so the observer ends with the view; losing the connection shows
     * a toast and disables upload, and a restored connection enables it again.
     */
    private fun observeOnNetworkConnection() {
        val networkConnection = NetworkConnectionLiveData(requireContext())
        networkConnection.observe(viewLifecycleOwner, { isConnected ->
            if (!isConnected) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.err_network_internet_message),
                    Toast.LENGTH_LONG
                ).show()
                buttonUpload?.isEnabled = false
            } else {
                buttonUpload?.isEnabled = true
            }
        })
    }

    /**
     * Subscribes to three view-model signals: the complete flag restarts fileUpload, the failure
     * flag warns on true and leaves the screen on false, and the finished flag leaves the screen;
     * false values of the complete and finished flags are ignored.
     */
    private fun initViewModelListener() {

        /*
            listener when the chunk upload completes, starts the file upload
         */
        viewModel.notifyCompleteChucnkUploadLiveData.observe(viewLifecycleOwner) {
            if (it) {
                fileUpload()
            }
        }

        /*
            listener when the chunk upload failed twice
         */
        viewModel.notifyFaildTwoTimesChucnkUploadLiveData.observe(viewLifecycleOwner) {
            if (it) {
                Toast.makeText(requireContext(), "SHOW RETRY DIALOG", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(requireContext(), "MSH DONE", Toast.LENGTH_LONG).show()
                findNavController().popBackStack()
            }
        }

        /*
            listener when all requests done
        */
        viewModel.notifyFinisheChucnkUploadLiveData
            .observe(viewLifecycleOwner) {
                if (it) {
                    Toast.makeText(requireContext(), "DONE", Toast.LENGTH_LONG).show()
                    findNavController().popBackStack()
                }
            }

    }


    /**
     * Resolves every view from the fragment's root view, so it needs that view to exist; an id
     * absent from the layout leaves its field null, and the safe calls elsewhere then skip that
     * view. The ids ending in _youtube, _viemo and _local_file are bound to RadioButton fields.
     */
    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_add_attachment_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById(R.id.error_view_fragment_add_attachment)
        buttonUpload = view?.findViewById(R.id.button_fragment_add_attachment_upload)
        progressBarUpload = view?.findViewById(R.id.progress_bar_fragment_add_attachment_upload)
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_add_attachment_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_add_attachment_description)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_date)
        editTextTime = view?.findViewById(R.id.edit_text_fragment_add_attachment_publish_time)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_attachment_lecture)
        editTextStudents = view?.findViewById(R.id.edit_text_fragment_add_attachment_student)
        editTextAddTag = view?.findViewById(R.id.edit_text_fragment_add_attachment_add_tag)
        editTextYoutubeLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link)
        editTextYoutubeLinkOne = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_1)
        editTextYoutubeLinkTwo = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_2)
        editTextYoutubeLinkThree = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_3)
        editTextYoutubeLinkFour = view?.findViewById(R.id.edit_text_fragment_add_attachment_youtube_link_4)
        editTextVimeoLink = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link)
        editTextVimeoLinkOne = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_1)
        editTextVimeoLinkTwo = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_2)
        editTextVimeoLinkThree = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_3)
        editTextVimeoLinkFour = view?.findViewById(R.id.edit_text_fragment_add_attachment_vimeo_link_4)
        editTextShareToLibrary = view?.findViewById(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library)
        textViewAttachedImageName =
                view?.findViewById(R.id.text_view_fragment_add_attachment_image_name)
        textViewAttachedFileName =
                view?.findViewById(R.id.text_view_fragment_add_attachment_file_name)
        textViewAttachedFileNames =
                 view?.findViewById(R.id.text_view_fragment_add_attachment_file_names)
        autoCompleteTextViewSharingLevel =
                view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level)
        autoCompleteTextViewPreparations =
                view?.findViewById(R.id.auto_complete_text_view_fragment_add_attachment_preparations)
        checkBoxAllowDownload =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download)
        checkBoxAllowDownloadVideos =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_allow_download_videos)
        checkBoxShareOnTimeline =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_share_on_timeline)
        radioButtonYoutube =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_youtube)
        radioButtonVimeo =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_viemo)
        radioButtonFile =
                view?.findViewById(R.id.checkbox_fragment_add_attachment_local_file)
        chipGroupTags = view?.findViewById(R.id.chip_group_fragment_add_attachment_tags)
        imageViewAttachCoverImage =
                view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image)
        imageViewAttachFile = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_file)
        imageViewAttachFiles = view?.findViewById(R.id.button_fragment_add_more_videos)
        buttonAddTag = view?.findViewById(R.id.button_fragment_add_attachment_add_tag)
        layoutPreparations = view?.findViewById(R.id.layout_fragment_add_attachment_preparations)
        layoutLectures = view?.findViewById(R.id.layout_fragment_add_attachment_lecture)
        layoutStudent = view?.findViewById(R.id.layout_fragment_add_attachment_student)
        layoutAttachFile = view?.findViewById(R.id.layout_fragment_add_attachment_attach_file)
        layoutAttachImage = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image)
        radioGroupVideoUrls = view?.findViewById(R.id.radio_group_fragment_add_attachment_video_urls)
        layoutYoutube = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link)
        layoutYoutubeOne = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_1)
        layoutYoutubeTwo = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_2)
        layoutYoutubeThree = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_3)
        layoutYoutubeFour = view?.findViewById(R.id.layout_fragment_add_attachment_youtube_link_4)
        buttonAddYoutubeFiles = view?.findViewById(R.id.button_fragment_add_youtube_links)
        layoutVimeo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link)
        layoutVimeoOne = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_1)
        layoutVimeoTwo = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_2)
        layoutVimeoThree = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_3)
        layoutVimeoFour = view?.findViewById(R.id.layout_fragment_add_attachment_vimeo_link_4)
        buttonAddVimeoFiles = view?.findViewById(R.id.button_fragment_add_vimeo_links)
        sharingCustomLibrary = view?.findViewById(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library)
        layoutMaterialOne = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_1)
        layoutMaterialTwo = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_2)
        layoutMaterialThree = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_3)
        layoutMaterialFour = view?.findViewById(R.id.layout_fragment_add_attachment_attach_image_4)
        imageViewAttachMaterialCoverImageOne = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_1)
        imageViewAttachMaterialFileOne = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_1)
        textViewAttachedMaterialImageNameOne = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_1)
        textViewAttachedMaterialFileNameOne = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_1)
        imageViewAttachMaterialCoverImageTwo = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_2)
        imageViewAttachMaterialFileTwo = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_2)
        textViewAttachedMaterialImageNameTwo = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_2)
        textViewAttachedMaterialFileNameTwo = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_2)
        imageViewAttachMaterialCoverImageThree = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_3)
        imageViewAttachMaterialFileThree = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_3)
        textViewAttachedMaterialImageNameThree = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_3)
        textViewAttachedMaterialFileNameThree = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_3)
        imageViewAttachMaterialCoverImageFour = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_cover_image_4)
        imageViewAttachMaterialFileFour = view?.findViewById(R.id.image_view_fragment_add_attachment_attach_fmaterial_4)
        textViewAttachedMaterialImageNameFour = view?.findViewById(R.id.text_view_fragment_add_attachment_image_name_4)
        textViewAttachedMaterialFileNameFour = view?.findViewById(R.id.text_view_fragment_add_attachment_fmaterial_name_4)
    }


    /**
     * Sets layout visibility for the type, then installs one picker launcher per attach control;
     * each launcher passes the slot's current value as the preselection and uses its own request
     * code, which onActivityResult maps back to that same slot.
     */
    private fun initAttachmentListener() {
        if (type.equals("Video", ignoreCase = false)) {
            layoutAttachImage?.visibility = View.GONE
            checkBoxAllowDownloadVideos?.visibility = View.GONE
        }

        if (type.equals(VALUE_MATERIAL_TYPE, ignoreCase = false)) {
            layoutAttachImage?.visibility = View.VISIBLE
            layoutAttachFile?.visibility = View.VISIBLE
            checkBoxAllowDownloadVideos?.visibility = View.VISIBLE
        }

        // Attach images for video type or for the main material for material type
        imageViewAttachCoverImage?.setOnClickListener {
            val intent1 = Intent(requireContext(), FilePickerActivity::class.java)
            intent1.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setMaxSelection(1)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setSingleClickSelection(true)
                    .enableImageCapture(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(image)
                    .build()
            )

            startActivityForResult(intent1, ATTACH_IMAGE_REQUEST_CODE)
        }

        // Add the file as attachment for the video or main material
        imageViewAttachFile?.setOnClickListener {
            if (type.equals("Video", ignoreCase = false)) {
                val intent1 = Intent(requireContext(), FilePickerActivity::class.java)
                intent1.putExtra(
                    "CONFIGS",
                    Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowFiles(true)
                        .setMaxSelection(1)
                        .setShowImages(false)
                        .setSingleClickSelection(true)
                        .setShowVideos(true)
                        .enableImageCapture(false)
                        .setSingleChoiceMode(true)
                        .setSkipZeroSizeFiles(true)
                        .setIgnoreHiddenFile(false)
                        .setIgnoreNoMedia(false)
                        .setMaxFileSize(400000)
                        .setSelectedMediaFile(file)
                        .setSuffixes(
                            ".mp4",
                            ".flv",
                            ".avi",
                            ".msvideo",
                            ".x-msvideo",
                            ".quicktime",
                            ".x-flv",
                            ".mpeg",
                            ".3gp",
                            ".x-ms-wmv",
                            ".webm",
                            ".mov",
                            ".wmv"
                        )
                        .build())
                startActivityForResult(intent1, ATTACH_FILE_REQUEST_CODE)
            } else if (type.equals(VALUE_MATERIAL_TYPE, ignoreCase = false)) {
                val intent1 = Intent(requireContext(), FilePickerActivity::class.java)
                intent1.putExtra(
                    "CONFIGS",
                    Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowFiles(true)
                        .setMaxSelection(1)
                        .setShowImages(false)
                        .setSingleClickSelection(true)
                        .setShowVideos(false)
                        .enableImageCapture(false)
                        .setSingleChoiceMode(true)
                        .setSkipZeroSizeFiles(true)
                        .setSuffixes(
                            "pdf",
                            "html",
                            "zip",
                            "rar",
                            "doc",
                            "docx",
                            "odt",
                            "ibooks",
                            "ppt",
                            "pptx",
                            "pps",
                            "xls",
                            "xlsx",
                            "SCORM",
                            "ots"
                        )
                        .setIgnoreHiddenFile(false)
                        .setIgnoreNoMedia(false)
                        .setMaxFileSize(400000)
                        .setSelectedMediaFile(file)
                        .build()
                )
                startActivityForResult(intent1, ATTACH_FILE_REQUEST_CODE)
            }
        }

        // Attach multiple videos files
        imageViewAttachFiles?.setOnClickListener {
            if (type.equals("Video", ignoreCase = false)) {
                val intent1 = Intent(requireContext(), FilePickerActivity::class.java)
                intent1.putExtra(
                    "CONFIGS",
                    Configurations.Builder()
                        .setCheckPermission(true)
                        .setShowFiles(true)
                        .setMaxSelection(4)
                        .setShowImages(false)
                        .enableImageCapture(false)
                        .setSkipZeroSizeFiles(true)
                        .setMaxFileSize(400000)
                        .setSelectedMediaFiles(subFilesData)
                        .setSuffixes(
                            ".mp4",
                            ".flv",
                            ".avi",
                            ".msvideo",
                            ".x-msvideo",
                            ".quicktime",
                            ".x-flv",
                            ".mpeg",
                            ".3gp",
                            ".x-ms-wmv",
                            ".webm",
                            ".mov",
                            ".wmv"
                        )
                        .build()
                )
                startActivityForResult(intent1, ATTACH_FILES_REQUEST_CODE)
            } else if (type.equals(VALUE_MATERIAL_TYPE, ignoreCase = false)) {
                // Pre-increment example: the first tap gives 1 and shows row one, and the fifth
                // gives 5 and only toasts; the count is never lowered in this class.
                val subMaterialCount = (++noOfSubMaterials)
                if (subMaterialCount > 4) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_material),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    when (subMaterialCount) {
                        1 -> layoutMaterialOne?.visibility = View.VISIBLE
                        2 -> layoutMaterialTwo?.visibility = View.VISIBLE
                        3 -> layoutMaterialThree?.visibility = View.VISIBLE
                        4 -> layoutMaterialFour?.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Attach sub Materials
        imageViewAttachMaterialCoverImageOne?.setOnClickListener { 
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setMaxSelection(1)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setSingleClickSelection(true)
                    .enableImageCapture(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(image1)
                    .build()
            )

            startActivityForResult(i, ATTACH_IMAGE_1_REQUEST_CODE)
        }

        // This picker allows four selections, but onActivityResult keeps only the first returned
        // item in file1; the same holds for the other three file slots.
        imageViewAttachMaterialFileOne?.setOnClickListener { 
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(false)
                    .setMaxSelection(4)
                    .setShowVideos(false)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .setSuffixes(
                        "pdf", "html", "zip", "rar", "doc", "docx", "odt",
                        "ibooks", "ppt", "pptx", "pps", "xls", "xlsx", "SCORM",
                        "ots"
                    )
                    .setIgnoreHiddenFile(false)
                    .setIgnoreNoMedia(false)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(file1)
                    .build()
            )

            startActivityForResult(i, ATTACH_FILE_1_REQUEST_CODE)
        }

        imageViewAttachMaterialCoverImageTwo?.setOnClickListener {
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setMaxSelection(1)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setSingleClickSelection(true)
                    .enableImageCapture(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(image2)
                    .build()
            )

            startActivityForResult(i, ATTACH_IMAGE_2_REQUEST_CODE)
        }

        imageViewAttachMaterialFileTwo?.setOnClickListener { 
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(false)
                    .setMaxSelection(4)
                    .setShowVideos(false)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .setSuffixes(
                        "pdf", "html", "zip", "rar", "doc", "docx", "odt",
                        "ibooks", "ppt", "pptx", "pps", "xls", "xlsx", "SCORM",
                        "ots"
                    )
                    .setIgnoreHiddenFile(false)
                    .setIgnoreNoMedia(false)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(file2)
                    .build()
            )

            startActivityForResult(i, ATTACH_FILE_2_REQUEST_CODE)
        }

        imageViewAttachMaterialCoverImageThree?.setOnClickListener { 
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setMaxSelection(1)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setSingleClickSelection(true)
                    .enableImageCapture(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(image3)
                    .build()
            )

            startActivityForResult(i, ATTACH_IMAGE_3_REQUEST_CODE)
        }

        imageViewAttachMaterialFileThree?.setOnClickListener {
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(false)
                    .setMaxSelection(4)
                    .setShowVideos(false)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .setSuffixes(
                        "pdf", "html", "zip", "rar", "doc", "docx", "odt",
                        "ibooks", "ppt", "pptx", "pps", "xls", "xlsx", "SCORM",
                        "ots"
                    )
                    .setIgnoreHiddenFile(false)
                    .setIgnoreNoMedia(false)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(file3)
                    .build()
            )

            startActivityForResult(i, ATTACH_FILE_3_REQUEST_CODE)
        }


        imageViewAttachMaterialCoverImageFour?.setOnClickListener {
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(false)
                    .setMaxSelection(1)
                    .setShowImages(true)
                    .setShowVideos(false)
                    .setSingleClickSelection(true)
                    .enableImageCapture(false)
                    .setSkipZeroSizeFiles(true)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(image4)
                    .build()
            )

            startActivityForResult(i, ATTACH_IMAGE_4_REQUEST_CODE)
        }

        imageViewAttachMaterialFileFour?.setOnClickListener {
            val i = Intent(requireContext(), FilePickerActivity::class.java)
            i.putExtra(
                "CONFIGS",
                Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(false)
                    .setMaxSelection(4)
                    .setShowVideos(false)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .setSuffixes(
                        "pdf", "html", "zip", "rar", "doc", "docx", "odt",
                        "ibooks", "ppt", "pptx", "pps", "xls", "xlsx", "SCORM",
                        "ots"
                    )
                    .setIgnoreHiddenFile(false)
                    .setIgnoreNoMedia(false)
                    .setMaxFileSize(400000)
                    .setSelectedMediaFile(file4)
                    .build()
            )

            startActivityForResult(i, ATTACH_FILE_4_REQUEST_CODE)
        }
    }

    /**
     * Both dialogs call back into this fragment through the listener interfaces and open on the
     * last chosen values; the keyboard is hidden after each dialog is shown.
     */
    private fun initDateListener() {
        // Set the date to the date edit text
        editTextDate?.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            ).show()
            hideKeyboard()
        }

        // Set the time to the time edit text
        editTextTime?.setOnClickListener {
            // The final false opens a 12-hour dialog, while onTimeSet stores the field text in
            // 24-hour form.
            TimePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                hourOfDay,
                minute,
                false
            ).show()
            hideKeyboard()
        }
    }

    /**
     * Stores the picked values so the dialog reopens on them, then shows the month plus one
     * because the picker's month is zero-based: March arrives as 2 and is shown as 3. The error
     * cleared belongs to the TextInputLayout two levels above the field, as with the time field.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        editTextDate?.setText(getString(
            R.string.text_fragment_add_attachment_date_format,
            year,
            month + 1,
            dayOfMonth
        ))

        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }


    /**
     * The resource-formatted text is parsed and reprinted with the HH:mm pattern, so a successful
     * parse of hour 9 and minute 5 leaves 09:05 in the field; a null parse result clears the
     * field.
     */
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        this.hourOfDay = hourOfDay
        this.minute = minute
        val time = getString(
            R.string.text_fragment_add_attachment_time_format,
            hourOfDay,
            minute
        )
        editTextTime?.setText(
            time.toDate("HH:mm")
                ?.toString("HH:mm")
        )
        // The field sits inside a TextInputLayout two levels up
        removeError(editTextTime?.parent?.parent as TextInputLayout)
    }

    /**
     * Retry repeats the data load with the same course and type.
     */
    private fun initErrorViewListener() {
        errorView?.setOnRetryClickListener {
            getAttachmentData()
        }
    }

    /**
     * Both download checkboxes share allowDownload, so whichever was toggled last decides the
     * value; the timeline flag follows the same "1"/"0" convention and starts at "0".
     */
    private fun initSharingContentListener() {
        allowDownload = "0"
        checkBoxAllowDownload?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        checkBoxAllowDownloadVideos?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        shareOnTimeline = "0"
        // A checked box stores "1" and an unchecked one "0", matching the starting value "0"
        // before any toggle.
        checkBoxShareOnTimeline?.setOnCheckedChangeListener { _, isChecked ->
            shareOnTimeline = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
    }

    /**
     * Material mode hides the provider radio group. Choosing a provider hides the other sources
     * and clears their fields, so only one source reaches the payload, and the add buttons reveal
     * up to four extra link slots.
     */
    private fun initVideosUrlListener() {

        if (type.equals(VALUE_MATERIAL_TYPE)) {
            radioGroupVideoUrls?.visibility = View.GONE
        }
        radioGroupVideoUrls?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // YouTube: shows the main field and the add button, hides the Vimeo field and the
                // file picker, and resetVimeoLinks clears every Vimeo entry and its counter.
                R.id.checkbox_fragment_add_attachment_youtube -> {
                    editTextYoutubeLink?.visibility = View.VISIBLE
                    layoutYoutube?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddYoutubeFiles?.visibility = View.VISIBLE
                    resetVimeoLinks()
                }
                // Vimeo: resetYoutubeLinks hides and clears the YouTube fields, including the main
                // one, and resets its counter.
                R.id.checkbox_fragment_add_attachment_viemo -> {
                    editTextVimeoLink?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddVimeoFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()

                }
                // Local file: shows the picker and the video download checkbox, and clears both
                // providers' fields and counters.
                R.id.checkbox_fragment_add_attachment_local_file -> {
                    checkBoxAllowDownloadVideos?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    editTextVimeoLink?.setText("")
                    editTextYoutubeLink?.setText("")
                    resetYoutubeLinks()
                    resetVimeoLinks()
                }
            }
            hideKeyboard()
        }
        // Worked case: the third tap sets the counter to 3 and shows slot three; the fifth and
        // later taps only toast until a provider switch resets the counter to 0.
        buttonAddYoutubeFiles?.setOnClickListener {
            noOfYoutubeLinks++
            when {
                noOfYoutubeLinks > 4 -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                noOfYoutubeLinks == 1 -> {
                    layoutYoutubeOne?.visibility = View.VISIBLE
                }
                noOfYoutubeLinks == 2 -> {
                    layoutYoutubeTwo?.visibility = View.VISIBLE
                }
                noOfYoutubeLinks == 3 -> {
                    layoutYoutubeThree?.visibility = View.VISIBLE
                }
                noOfYoutubeLinks == 4 -> {
                    layoutYoutubeFour?.visibility = View.VISIBLE
                }
            }
        }
        buttonAddVimeoFiles?.setOnClickListener {
            noOfVimeoLinks++
            when {
                noOfVimeoLinks > 4 -> {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_files),
                        Toast.LENGTH_LONG
                    )
                        .show()
                }
                noOfVimeoLinks == 1 -> {
                    layoutVimeoOne?.visibility = View.VISIBLE
                }
                noOfVimeoLinks == 2 -> {
                    layoutVimeoTwo?.visibility = View.VISIBLE
                }
                noOfVimeoLinks == 3 -> {
                    layoutVimeoThree?.visibility = View.VISIBLE
                }
                noOfVimeoLinks == 4 -> {
                    layoutVimeoFour?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides the main field and all four slots, zeroes the counter so the next add tap reveals slot
     * one again, and clears every text so multiYoutubeUrls finds nothing stale.
     */
    private fun resetYoutubeLinks() {
        layoutYoutube?.visibility = View.GONE
        layoutYoutubeOne?.visibility = View.GONE
        layoutYoutubeTwo?.visibility = View.GONE
        layoutYoutubeThree?.visibility = View.GONE
        layoutYoutubeFour?.visibility = View.GONE
        buttonAddYoutubeFiles?.visibility = View.GONE
        noOfYoutubeLinks = 0
        editTextYoutubeLink?.setText("")
        editTextYoutubeLinkOne?.setText("")
        editTextYoutubeLinkTwo?.setText("")
        editTextYoutubeLinkThree?.setText("")
        editTextYoutubeLinkFour?.setText("")
    }

    /**
     * Vimeo counterpart of resetYoutubeLinks, clearing the fields that multiVimeoUrls reads.
     */
    private fun resetVimeoLinks() {
        layoutVimeo?.visibility = View.GONE
        layoutVimeoOne?.visibility = View.GONE
        layoutVimeoTwo?.visibility = View.GONE
        layoutVimeoThree?.visibility = View.GONE
        layoutVimeoFour?.visibility = View.GONE
        buttonAddVimeoFiles?.visibility = View.GONE
        noOfVimeoLinks = 0
        editTextVimeoLink?.setText("")
        editTextVimeoLinkOne?.setText("")
        editTextVimeoLinkTwo?.setText("")
        editTextVimeoLinkThree?.setText("")
        editTextVimeoLinkFour?.setText("")
    }

    /**
     * Loads the sharing entries from the string array; position 0 hides the custom-library field
     * and any other position shows it, and the position itself goes out as sharing_status.
     */
    private fun initSharingLevelAdapter() {
        sharingLevel = resources
            .getStringArray(R.array.fragment_add_attachment_sharing_status_entries)
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            sharingLevel ?: emptyArray()
        )
        autoCompleteTextViewSharingLevel?.setAdapter(adapter)
        autoCompleteTextViewSharingLevel?.setOnItemClickListener { _, _, position, _ ->
            selectedSharingLevelPosition = position
            when (position) {
                0 -> {
                    editTextShareToLibrary?.visibility = View.GONE
                    sharingCustomLibrary?.visibility = View.GONE
                }
                else -> {
                    editTextShareToLibrary?.visibility = View.VISIBLE
                    sharingCustomLibrary?.visibility = View.VISIBLE
                }
            }
        }
    }


    /**
     * Called from the data success handler, so it reads preparationsTitles as they stand after
     * each successful load; an empty list hides the dropdown, and a pick looks up the id at the
     * same position in preparationsIds.
     */
    private fun initPreparationsAdapter() {
        if (viewModel.preparationsTitles.isEmpty()) {
            layoutPreparations?.visibility = View.GONE
        }
        val adapter = ArrayAdapter(
            requireContext(), R.layout.dropdown_menu_popup_item,
            viewModel.preparationsTitles
        )
        autoCompleteTextViewPreparations?.setAdapter(adapter)
        autoCompleteTextViewPreparations?.setOnItemClickListener { _, _, position, _ ->
            selectedPreparationsPosition = position
            preparation = viewModel.preparationsIds[selectedPreparationsPosition]
        }
    }

    /**
     * Observed with the fragment itself as lifecycle owner; each call, including every retry,
     * observes a fresh LiveData.
     */
    private fun getAttachmentData() {
        viewModel.getAttachmentData(args.course, type)
            .observe(this, Observer { handleDataResource(it) })

    }

    /**
     * The success payload is cast to BaseWrapper<AttachmentData> without a check, so the view
     * model must deliver that shape for this screen.
     */
    private fun handleDataResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDataLoadingResource(resource)
            is Resource.Success<*> -> handleDataSuccessResource(resource as Resource.Success<BaseWrapper<AttachmentData>>)
            is Resource.Error<*> -> handleDataErrorResource(resource)
        }
    }

    /**
     * Swaps the progress bar and the form, so only one of them is visible during the load.
     */
    private fun handleDataLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads uploadFrom through two nullable layers; a missing wrapper or data leaves it null.
     */
    private fun handleDataSuccessResource(resource: Resource.Success<BaseWrapper<AttachmentData>>) {
        initPreparationsAdapter()
        uploadFrom = resource.data?.data?.uploadFrom
    }

    private fun handleDataErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)

    }

    /**
     * The emptiness check runs once at setup against whatever lectures the view model holds then,
     * and a null list does not hide the field. Tapping opens the multi-selection screen with the
     * current selection, so the user edits it rather than starting over.
     */
    private fun initLecturesListener() {
        if (viewModel.lectures?.isEmpty() == true) {
            layoutLectures?.visibility = View.GONE
        }
        editTextLectures?.setOnClickListener {
            MultiSelectionActivity.start(
                this, viewModel.lectures,
                viewModel.selectedLectures,
                CODE_REQUEST_LECTURE
            )
            hideKeyboard()
        }
    }


    /**
     * Students are hidden in Video mode, matching onValidationSucceeded, which requires lectures
     * for videos but accepts students or lectures for materials.
     */
    private fun initStudentsListener() {

        if (this.type.equals("Video")) {
            layoutStudent?.visibility = View.GONE
        }
        editTextStudents?.setOnClickListener {
            MultiSelectionActivity.start(
                this, viewModel.students,
                viewModel.selectedStudents,
                CODE_REQUEST_STUDENTS
            )
        }


    }

    /**
     * Opens library selection; the field is shown only when the sharing level is not at position
     * 0.
     */
    private fun initLibrariesListener() {
        editTextShareToLibrary?.setOnClickListener {
            MultiSelectionActivity.start(
                this, viewModel.libraries,
                viewModel.selectedLibraries,
                CODE_REQUEST_SHARE_TO_LIBRARY
            )
            hideKeyboard()
        }
    }


    /*Callbacks*/

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Selections are fetched with getSelectedFilterFromSharedPreferences against the view
        // model's list, not from the result intent. A student result clears lectures and a lecture
        // result clears students, so only one audience type is kept; libraries stand apart.
        super.onActivityResult(requestCode, resultCode, data)
        if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                CODE_REQUEST_STUDENTS
            )
        ) {
            clearLectureChips()
            addStudentsChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.students
                )
            )
        } else if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                CODE_REQUEST_LECTURE
            )
        ) {
            clearStudentChips()
            addLectureChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.lectures
                )
            )
        } else if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                CODE_REQUEST_SHARE_TO_LIBRARY
            )
        ) {
            addLibrariesChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.libraries
                )
            )
        }

        // Picker results are matched by their request codes: 104 and 105 fill the single image
        // and file slots, 106 the multi-file list, and 90 to 97 the numbered cover slots. Even
        // codes feed the image slots and odd codes the file slots. The multi-selection codes above
        // use 101 to 103, so any new code must avoid these values.
        if (requestCode == ATTACH_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // firstOrNull keeps a single item; a result with no list or an empty list sets the
            // slot to null and blanks its label.
            image = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedImageName?.text = image?.name
        } else if (requestCode == ATTACH_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            file = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedFileName?.text = file?.name

        } else if (requestCode == ATTACH_FILES_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The whole list is replaced by the picker result, and the label shows its size.
            subFilesData =
                data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
            subFiles = subFilesData?.firstOrNull()
            textViewAttachedFileNames?.text =
                getString(R.string.you_have_select_x, "${subFilesData?.size}")

        } else if (requestCode == ATTACH_IMAGE_1_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The previous value is captured before it is overwritten, so replaceSlot can find
            // that exact object in the shared list.
            val old = image1
            image1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameOne?.text = image1?.name
            // Picking slot 1 again replaces the old image in place, so the list holds at most one
            // entry per slot.
            replaceSlot(subCoversImagesData, old, image1)
        } else if (requestCode == ATTACH_IMAGE_2_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = image2
            image2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameTwo?.text = image2?.name
            replaceSlot(subCoversImagesData, old, image2)
        } else if (requestCode == ATTACH_IMAGE_3_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = image3
            image3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameThree?.text = image3?.name
            replaceSlot(subCoversImagesData, old, image3)

        } else if (requestCode == ATTACH_IMAGE_4_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = image4
            image4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameFour?.text = image4?.name
            replaceSlot(subCoversImagesData, old, image4)


            /*FILES*/
        } else if (requestCode == ATTACH_FILE_1_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = file1
            file1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameOne?.text = file1?.name
            replaceSlot(subCoversFilesData, old, file1)
        } else if (requestCode == ATTACH_FILE_2_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = file2
            file2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameTwo?.text = file2?.name
            replaceSlot(subCoversFilesData, old, file2)
        } else if (requestCode == ATTACH_FILE_3_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = file3
            file3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameThree?.text = file3?.name
            replaceSlot(subCoversFilesData, old, file3)

        } else if (requestCode == ATTACH_FILE_4_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val old = file4
            file4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameFour?.text = file4?.name
            replaceSlot(subCoversFilesData, old, file4)
        }


    }

    /**
     * Matches by identity, not equals. If old is found, a non-null new replaces it in place and a
     * null new removes it; if old is absent, new is appended when present. For example, [a] with
     * old a and new b gives [b], and old null with new c appends c.
     */
    private fun replaceSlot(list: ArrayList<MediaFile>, old: MediaFile?, new: MediaFile?) {
        val i = list.indexOfFirst { it === old }
        if (i < 0) {
            new?.let { list.add(it) }
        } else if (new != null) {
            list[i] = new
        } else {
            list.removeAt(i)
        }
    }


    /**
     * Clearing the view-model selection as well means both the validation check and the payload
     * builders see no students.
     */
    private fun clearStudentChips() {
        viewModel.selectedStudents = null
        editTextStudents?.setText("")

    }

    /**
     * Stores the selection in the view model and shows the titles joined by " | ", so Ann and Bob
     * appear as Ann | Bob, with a null title as an empty segment; the field must sit two levels
     * inside a TextInputLayout or the cast fails.
     */
    private fun addStudentsChips(
            students: Array<Selectable>?
    ) {
        viewModel.selectedStudents = students
        editTextStudents?.setText(students?.joinToString(separator = " | ") { it.title.orEmpty() })
        val parent = editTextStudents?.parent?.parent
        removeError(parent as TextInputLayout)
    }

    /**
     * Lecture counterpart of clearStudentChips.
     */
    private fun clearLectureChips() {
        viewModel.selectedLectures = null
        editTextLectures?.setText("")
    }

    /**
     * Same display and error-clearing rule as addStudentsChips, for lectures.
     */
    private fun addLectureChips(
            lectures: Array<Selectable>?
    ) {
        viewModel.selectedLectures = lectures
        editTextLectures?.setText(lectures?.joinToString(separator = " | ") { it.title.orEmpty() })
        val parent = editTextLectures?.parent?.parent
        removeError(parent as TextInputLayout)
    }


    /**
     * Library selection is stored and shown the same way; the student and lecture results do not
     * clear it.
     */
    private fun addLibrariesChips(
            libraries: Array<Selectable>?
    ) {
        viewModel.selectedLibraries = libraries
        editTextShareToLibrary?.setText(libraries?.joinToString(separator = " | ") { it.title.orEmpty() })
        val parent = editTextShareToLibrary?.parent?.parent
        removeError(parent as TextInputLayout)
    }

    /**
     * Each press adds a closable chip with a generated id holding the current text, even when that
     * text is empty, then clears the input; the close icon removes that chip from the group.
     */
    private fun initAddTagListener() {
        buttonAddTag?.setOnClickListener {
            val chip = Chip(requireContext()).apply {
                isCloseIconVisible = true
                isCheckable = true
                id = View.generateViewId()
            }
            chip.setOnCloseIconClickListener {
                chipGroupTags?.removeView(chip)
            }
            chip.text = editTextAddTag?.text
            chipGroupTags?.addView(chip)
            editTextAddTag?.setText("")
        }
    }

    private fun initSubmitButtonListener() {
        buttonUpload?.setOnClickListener {
            validator.validate()
        }
    }

    /**
     * Audience rule checked before any upload: materials need at least one selected student or
     * lecture, and everything else needs a selected lecture; only entries whose selected flag is
     * true count.
     */
    override fun onValidationSucceeded() {
        val students = viewModel.selectedStudents
        this.studentsIds = students?.filter { it.selected }?.map { it.id }

        val lectures = viewModel.selectedLectures
        this.lecturesIds = lectures?.filter { it.selected }?.map { it.id }
        if (type.equals(VALUE_MATERIAL_TYPE)) {
            if (this.studentsIds.isNullOrEmpty() && this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.stdandmaterialempty), Toast.LENGTH_LONG).show()
            } else {
                continueValidation()
            }
        } else {
            if (this.lecturesIds.isNullOrEmpty()) {
                Toast.makeText(requireContext(), getString(R.string.lecareempty), Toast.LENGTH_LONG).show()
            } else {
                continueValidation()
            }
        }
    }

    /**
     * A missing or blank main file name blocks submission only when the local-file option is
     * checked or the type is Material; video links pass without a file.
     */
    private fun continueValidation() {
        // A file must be picked when uploading a file or a material
        if (file?.name.isNullOrBlank() || file?.name.isNullOrEmpty()) {
            if (radioButtonFile?.isChecked == true || type.equals(VALUE_MATERIAL_TYPE)) {
                Toast.makeText(requireContext(), getString(R.string.file_not_selected), Toast.LENGTH_LONG).show()
                return
            }
        }
        // Routing: the local-file option goes straight to fileUpload; a material with a main cover
        // name or any sub cover starts with the covers; a material without covers goes to
        // fileUpload; everything else uploads directly through uploadAttachment, without chunk
        // initiation.
        if (radioButtonFile?.isChecked == true) {
            println("DOOO 1")
            fileUpload()
        } else {
            if (type.equals(VALUE_MATERIAL_TYPE)) {
                // && binds tighter than ||, so this reads as (the main cover has a name) or (sub
                // covers exist).
                if (!image?.name.isNullOrBlank() && !image?.name.isNullOrEmpty() || !subCoversImagesData.isNullOrEmpty()) {
                    println("DOOO 3")
                    coverCaseUpload()
                } else {
                    println("DOOO 2")
                    fileUpload()
                }
            } else {
                println("DOOO 4")
                uploadAttachment()
            }
        }
    }

    /**
     * For each sub file it records the path and MIME type at that index and fires a chunk-initiate
     * request, all within one synchronous loop. The main file starts only after every sub response
     * arrives, or at once when there are no sub files. Material mode uses the sub-material files,
     * and other modes the video sub files.
     */
    private fun fileUpload() {
        if (type.equals(VALUE_MATERIAL_TYPE)) {
            if (!subCoversFilesData.isNullOrEmpty()) {
                subCoversFilesData?.forEachIndexed { index, file ->
                    subFilesCounter = index
                    (subCoversFilesData?.get(index)?.path
                            ?: FIlesUtil.getFilePath(requireContext(), subCoversFilesData?.get(index)?.uri))?.let {
                        subFilesPaths?.add(subFilesCounter, it)
                    }
                    subFilesContentType?.add(subFilesCounter,subCoversFilesData?.get(index)?.mimeType ?: "")

                    uploadMultipleFiles(index, subCoversFilesData?.get(index))

                }
            } else {
                uploadSingleFile()
            }
        } else {
            if (!subFilesData.isNullOrEmpty()) {
                subFilesData?.forEachIndexed { index, file ->
                    subFilesCounter = index
                    (subFilesData?.get(index)?.path
                            ?: FIlesUtil.getFilePath(requireContext(), subFilesData?.get(index)?.uri))?.let {
                        subFilesPaths?.add(subFilesCounter, it)
                    }
                    subFilesContentType?.add(subFilesCounter,subFilesData?.get(index)?.mimeType ?: "")

                    uploadMultipleFiles(index, subFilesData?.get(index))

                }
            } else {
                uploadSingleFile()
            }
        }
    }

    /**
     * Fires one request per sub cover and lets the last callback move on; with no sub covers it
     * goes straight to the main cover.
     */
    private fun coverCaseUpload() {
        if (!subCoversImagesData.isNullOrEmpty()) {
            subMaterialCounter = subCoversImagesData.size - 1
            subCoversImagesData?.forEachIndexed { index, file ->
                uploadMultipleCover(index, subCoversImagesData?.get(index))
            }
        } else {
            singleCoverUpload()
        }
    }


    /**
     * Prepares the main file: a null path falls back to FIlesUtil on the uri and then to an empty
     * string, and a null size in MB skips the request entirely. Both size branches send the same
     * chunk map from getListBytesArray, tagged with MODULE, and route the response to
     * handleSubmitResource.
     */
    private fun uploadSingleFile() {


        this.filePathAndroid = if (file?.path != null) {
            file?.path ?: ""
        } else {
            FIlesUtil.getFilePath(requireContext(), file?.uri) ?: ""

        }

        this.contentTypeAndroid = file?.mimeType ?: ""
        val fileLength: Long? = file?.size
        val fileLengthInMB: Double? = file?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                // Under 15 MB the chunk map has one entry; a 4,000,000-byte file gives
                // {0=4000000}.
                val bytes = getListBytesArray(filePathAndroid)

                this.fileName = file?.name


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")
                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType,
                    type ?: "",
                    MODULE,
                    bytes
                ).observe(this, Observer {

                    handleSubmitResource(it)
                })


            } else {

                val bytes = getListBytesArray(filePathAndroid)
                val divide = fileLength!!.div(15000000)

                this.fileName = file?.name
                val list2List: ArrayList<String> = ArrayList()
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                val listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    val j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    file?.name,
                    file?.mimeType,
                    type ?: "",
                    MODULE,
                    bytes
                ).observe(this, Observer {
                    handleSubmitResource(it)

                })


            }
        }
    }


    // Maps each 15 MB chunk index to its size in bytes; the last entry holds the remainder.
    private fun getListBytesArray(filePath: String): MutableMap<Int, Int> {

        // Worked case: 40,000,000 bytes gives two full chunks plus {2=10000000}; exactly
        // 30,000,000 gives entries 0 and 1 at 15000000 and {2=0}; a path that does not exist has
        // length 0, giving {0=0}.
        val actual: MutableMap<Int, Int> = LinkedHashMap()
        val file = File(filePath)
        val fileBytes = file.length()
        val limit: Long = (15 * 1000000).toLong()
        val list = fileBytes / limit
        for (i in 0L until list) {
            actual[i.toInt()] = limit.toInt()
        }

        actual[list.toInt()] = (fileBytes - (limit.times(list))).toInt()
        return actual
    }

    /**
     * Same preparation as uploadSingleFile for one sub file, but it also writes the shared
     * filePathAndroid, contentTypeAndroid and fileName, and routes the response with its index to
     * handleSubmitSubFilesResource.
     */
    private fun uploadMultipleFiles(
        index: Int,
        item: MediaFile?
    ) {


        filePathAndroid = if (item?.path != null) {
            item.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), item?.uri) ?: ""

        }

        contentTypeAndroid = item?.mimeType ?: ""
        val fileLength: Long? = item?.size
        val fileLengthInMB: Double? = item?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(filePathAndroid)

                this.fileName = item?.name


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    MODULE,
                    bytes
                ).observe(this, Observer {

                    handleSubmitSubFilesResource(index, it)
                })


            } else {

                val bytes = getListBytesArray(filePathAndroid)
                val divide = fileLength!!.div(15000000)

                this.fileName = item?.name


                var list2List: ArrayList<String> = ArrayList()
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                var listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    var j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    MODULE,
                    bytes
                ).observe(this, Observer {
                    handleSubmitSubFilesResource(index, it)

                })


            }
        }

    }

    /**
     * Prepares the main cover under MODULE_COVER; the path falls back to FIlesUtil and then to an
     * empty string, and a null size in MB skips the request.
     */
    private fun singleCoverUpload() {

        val filePathAndroid = if (image?.path != null) {
            image?.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        }

        image?.mimeType


        this.coverPathAndroid = filePathAndroid
        // Missing name or MIME type become empty strings, so these fields are never left
        // unset after this method runs.
        this.coverName = image?.name ?: ""
        this.contentTypeCoverAndroid = image?.mimeType ?: ""

        val fileLength: Long? = image?.size
        val fileLengthInMB: Double? = image?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(coverPathAndroid)


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")
                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType,
                    type ?: "",
                    MODULE_COVER,
                    bytes
                ).observe(this, Observer {
                    handleSubmitCoverResource(it)
                })


            } else {

                val bytes = getListBytesArray(coverPathAndroid)

                val divide = fileLength!!.div(15000000)

                val list2List: ArrayList<String> = ArrayList()
                for (i in 0..divide)
                    list2List.add(i.toInt(), "15000000")

                val listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    val j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    image?.name,
                    image?.mimeType,
                    type ?: "",
                    MODULE_COVER,
                    bytes
                ).observe(this, Observer {
                    handleSubmitCoverResource(it)
                })


            }
        }
    }

    /**
     * Records the sub cover's path and MIME type at its index for the success callback, then
     * prepares it like the main cover and sends it under MODULE_COVER with its index.
     */
    private fun uploadMultipleCover(
        index: Int,
        item: MediaFile?
    ) {
        this.subCoversFilesCounter = index
        val filePathAndroid =
            if (subCoversImagesData?.get(index)?.path != null) {
                subCoversImagesData?.get(index)?.path
            } else {
                FIlesUtil.getFilePath(requireContext(), subCoversImagesData?.get(index)?.uri)
            }

        // A null path adds nothing here, while the MIME list always gains an entry at this index.
        filePathAndroid?.let { subCoversPaths?.add(subCoversFilesCounter, it) }
        subCoversContentType?.add(
            subCoversFilesCounter,
            subCoversImagesData?.get(index)?.mimeType ?: ""
        )


        this.coverPathAndroid = if (item?.path != null) {
            item.path ?: ""
        } else {

            FIlesUtil.getFilePath(requireContext(), item?.uri) ?: ""

        }
        item?.mimeType


        this.coverName = item?.name ?: ""
        this.contentTypeCoverAndroid = item?.mimeType ?: ""
        val fileLength: Long? = item?.size
        val fileLengthInMB: Double? = item?.sizeInMB
        if (fileLengthInMB != null) {

            if (fileLengthInMB == 400.0) {
                Toast.makeText(
                    requireContext(), getString(R.string.file_exceed_the_limi),
                    Toast.LENGTH_LONG
                ).show()
            } else if (fileLengthInMB < 15.0) {
                val bytes = getListBytesArray(coverPathAndroid)


                var list2List: ArrayList<String> = ArrayList()
                list2List.add(0, fileLength.toString())

                var listOfSizes: ArrayList<String> = ArrayList()
                listOfSizes.add(0, "1")


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    MODULE_COVER,
                    bytes
                ).observe(this, Observer {
                    handleSubmitSubCoverResource(index, it)

                })


            } else {

                val bytes = getListBytesArray(coverPathAndroid)
                val divide = fileLength!!.div(15000000)

                var list2List: ArrayList<String> = ArrayList()
                for (i in 0L..divide)
                    list2List.add(i.toInt(), "15000000")

                var listOfSizes: ArrayList<String> = ArrayList()
                for (i in 0..divide) {
                    var j = i + 1
                    listOfSizes.add(i.toInt(), "$j")
                }


                viewModel.addChunksInitiate(
                    item?.name,
                    item?.mimeType,
                    type ?: "",
                    MODULE_COVER,
                    bytes
                ).observe(this, Observer {
                    handleSubmitSubCoverResource(index, it)

                })

            }

        }
    }


    /**
     * Gathers the form values, selected audience ids and attached file names into the upload payload.
     */
    private fun getAllAttachmentData(): AttachmentPayload {
        // Starts from the main cover image; for a video main file it is swapped for the generated
        // thumbnail, whose type is the text after the first dot of its name, so a.jpg gives jpg.
        var filesPath: String =
            image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri) ?: ""
        var mimeType: String = image?.mimeType ?: ""

        // for videos the generated thumbnail is uploaded instead
        if (isVideoFile()) {
            generateVideoThumbnail()
            filesPath = thumbFile?.path ?: ""
            mimeType = thumbFile?.name?.split(".")?.get(1) ?: ""
        }

        // base ids :

        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        // Ids are recomputed here from the current view-model selections rather than reusing the
        // validation results.
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }


        //tags conversion to arraylist
        val tags: ArrayList<String> = ArrayList()
        // Every child of chipGroupTags is cast to Chip, which holds because initAddTagListener
        // adds only chips.
        for (i in 0 until chipGroupTags?.childCount!!) {
            val chip = chipGroupTags?.getChildAt(i) as Chip
            tags.add(chip.text.toString())
        }

        date = editTextDate?.text?.toString()
        time = editTextTime?.text?.toString()

        // A null time yields the text null inside publish_date, since string templates print null
        // as "null".
        val publish_time = time?.toDate("HH:mm")?.toString("HH:mm:ss")

        // The keys are form-style field names; tags join plainly, so chips a and b become a,b.
        // With no data loaded, upload_from is the text null.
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


        // co_teacher is added only for co-teachers; otherwise the key is absent.
        if (args.course?.isCoTeacher == true)
            payloadMap["co_teacher"] = "1"

        preparation?.let {
        if(it.isNotEmpty())
            payloadMap["preparation_id[0]"] = it
        }


        //add main attachment key and cover key
        if (radioButtonFile?.isChecked == true || type == VALUE_MATERIAL_TYPE) {
            fileName?.let { payloadMap["files[main_attachment][original_filename]"] = it }
            origianlFileKey?.let { payloadMap["files[main_attachment][original_key]"] = it }
        }

        // Material main cover: cover_key is the initiated cover's key and cover_name the main
        // image's name; each key is skipped when its value is null.
        if (type == VALUE_MATERIAL_TYPE) {
            origianlCoverKey?.let { payloadMap["files[main_attachment][cover_key]"] = it }
            image?.name?.let {
                payloadMap["files[main_attachment][cover_name]"] = it
            }
        }

        //array of ids  ids:
        studentsIds?.forEachIndexed { index, s -> payloadMap["users[$index]"] = s }

        // Indexed keys per id, so two lectures become lectures[0] and lectures[1]; null id lists
        // add nothing.
        lecturesIds?.forEachIndexed { index, s -> payloadMap["lectures[$index]"] = s }

        librariesIds?.forEachIndexed { index, s -> payloadMap["library[$index]"] = s }

        //sub attachment:
        if (subFilesPaylodData?.isNotEmpty() == true && type == VALUE_MATERIAL_TYPE) {

            // Material sub attachments take names from subCoversFilesData and other types from
            // subFilesData, each looked up by the map key, so that key must be a valid index in
            // the list.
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

        // Sub covers are written only for materials, under the same index scheme as the sub files.
        if (subCoversPaylodData?.isNotEmpty() == true && type == VALUE_MATERIAL_TYPE) {
            for ((index, item) in subCoversPaylodData!!) {
                payloadMap["files[sub_attachment][$index][cover_name]"] =
                    subCoversImagesData?.get(index)?.name
                payloadMap["files[sub_attachment][$index][cover_key]"] = item.origianlFileKey
            }
        }

        // The payload map travels with the cover or thumbnail path and its type; FileUploadService
        // receives it as the attachmentData extra.
        return AttachmentPayload(payloadMap, filesPath, mimeType)
    }


    /**
     * Direct upload used when videos carry only links: there is no chunk initiation, the map goes
     * straight to viewModel.uploadAttachment, and its result drives the upload button and
     * navigation.
     */
    private fun uploadAttachment() {
        val filePath = image?.path ?: FIlesUtil.getFilePath(requireContext(), image?.uri)
        image?.mimeType
        var thumbPath: String? = null
        var thumbMimeType: String? = null
        if (isVideoFile()) {
            generateVideoThumbnail()
            thumbPath = thumbFile?.path
            val split = thumbFile?.name?.split(".")
            thumbMimeType = split?.get(1)
        }

        studentsIds = viewModel.selectedStudents?.filter { it.selected }?.map { it.id }
        lecturesIds = viewModel.selectedLectures?.filter { it.selected }?.map { it.id }
        librariesIds = viewModel.selectedLibraries?.filter { it.selected }?.map { it.id }

        val tags: MutableList<String> = mutableListOf()
        for (index in 0 until chipGroupTags!!.childCount) {
            tags.add((chipGroupTags!!.getChildAt(index) as Chip).text.toString())
        }

        date = editTextDate?.text?.toString()
        time = editTextTime?.text?.toString()

        // Unlike getAllAttachmentData, tags are quoted here, so chips a and b become "a","b"; the
        // main links use [main_attachment] keys.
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
        if (args.course?.isCoTeacher == true) {
            map.put("co_teacher", "1")
        }

        // Materials always carry the uploaded file, plus a cover image
        if (radioButtonFile?.isChecked == true || type == VALUE_MATERIAL_TYPE) {
            map.put("files[main_attachment][original_filename]", fileName)
            map.put("files[main_attachment][original_key]", origianlFileKey)
        }
        if (type == VALUE_MATERIAL_TYPE) {
            map.put("files[main_attachment][cover_key]", origianlCoverKey)
            map.put("files[main_attachment][cover_name]", coverName)
        }

        // Vimeo runs after YouTube, so if both first extra slots hold text, url_type ends as "1".
        multiYoutubeUrls(map)
        multiVimeoUrls(map)

        // Guarded loops: empty or null id lists add no users, lectures or library keys.
        if (!studentsIds.isNullOrEmpty()) {
            studentsIds?.forEachIndexed { index, s -> map["users[$index]"] = s }
        }

        if (!lecturesIds.isNullOrEmpty()) {
            lecturesIds?.forEachIndexed { index, s -> map["lectures[$index]"] = s }
        }

        if (!librariesIds.isNullOrEmpty()) {
            librariesIds?.forEachIndexed { index, s -> map["library[$index]"] = s }
        }

        if (!preparation.isNullOrEmpty()) {
            map["preparation_id[0]"] = preparation
        }
        // Observed with the fragment as owner, so a second submit observes a second LiveData.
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

    /**
     * While the request is in flight the button is blanked and disabled beside the progress bar;
     * when loading ends, its label and enabled state return.
     */
    private fun handleSubmitUploadLoadingResource(resource: Resource.Loading) {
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
     * Success leaves the screen at once.
     */
    private fun handleSubmitUploadSuccessResource() {
        findNavController().popBackStack()
    }

    /**
     * Shows the error message; the form stays for another attempt.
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
            // url_type "0" is set only when the first extra YouTube slot holds text, so filling
            // only later slots sends no url_type. Filling slots one and three gives sub_urls[0]
            // and sub_urls[2], with no [1].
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

    /**
     * Same indexing as multiYoutubeUrls; url_type "1" is set only from the first extra Vimeo slot.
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

    /**
     * Without a main file the thumbnail becomes null, and the builders fall back to empty strings
     * or null.
     */
    private fun generateVideoThumbnail() {
        thumbFile = file?.saveBitmapFromVideo(context)
    }

    /**
     * True when the main file's MIME type contains video, such as video/mp4; no file or no MIME
     * type gives false.
     */
    private fun isVideoFile(): Boolean {
        return file?.mimeType?.contains("video") ?: return false
    }


    /**
     * The Success cast assumes a BaseWrapper<ChunksInitiateWrapper> payload.
     */
    private fun handleSubmitResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitSuccessResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }
    /**
     * Has no Loading branch, so sub-file requests leave the progress state to the main handlers.
     */
    private fun handleSubmitSubFilesResource(index:Int,resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleSubmitSubFilesSuccessResource(index,resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    /**
     * Main cover responses share the loading and error handling of the main file.
     */
    private fun handleSubmitCoverResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitSuccessCoverResource(resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    /**
     * Sub-cover counterpart of handleSubmitSubFilesResource, also without a Loading branch.
     */
    private fun handleSubmitSubCoverResource(index:Int,resource: Resource<*>) {
        when (resource) {
            is Resource.Success<*> -> handleSubmitSubSuccessCoverResource(index,resource as Resource.Success<BaseWrapper<ChunksInitiateWrapper>>)
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    /**
     * Stores the cover's key, full response, path and type under its index; Objects.requireNonNull
     * throws if the response lacks data. With three sub covers subMaterialCounter is 2, and the
     * chain moves on when the third payload is stored.
     */
    private fun handleSubmitSubSuccessCoverResource(index:Int,resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        subCoversPaylodData?.put(index, SubFilesPayload(
            resource.data?.data?.key,
            Objects.requireNonNull(resource.data?.data),
            subCoversPaths?.get(index),
            subCoversContentType?.get(index)))
        // all cover chunks initiated: start the single cover upload, or the file upload when
        // there is no main cover
        if((subCoversPaylodData?.size?.minus(1)) == subMaterialCounter ) {
            if (!image?.name.isNullOrBlank()) singleCoverUpload() else fileUpload()
        }


    }

    /**
     * Same button and progress handling as the direct upload.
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
     * Returns with a toast while FileUploadService.IS_UPLOADING is true. Otherwise it stops any
     * running instance of the service, stores the main key before getAllAttachmentData reads it,
     * and packs every key, path and payload gathered along the chain into the intent. It then
     * starts the foreground service and leaves the screen.
     */
    private fun handleSubmitSuccessResource(resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        if (FileUploadService.IS_UPLOADING) {
            Toast.makeText(requireContext(), getString(R.string.file_is_uploading), Toast.LENGTH_LONG).show()
            return
        }
        requireContext().stopService(Intent(requireContext(), FileUploadService::class.java))
        origianlFileKey = resource.data?.data?.key

        val srv = Intent(requireContext(), FileUploadService::class.java)
        srv.putExtra("data", Objects.requireNonNull(resource.data?.data))
        srv.putExtra("subFilesData", ArrayList(subFilesPaylodData!!.values))
        srv.putExtra("attachmentData", getAllAttachmentData())
        srv.putExtra("filePathAndroid", filePathAndroid)
        srv.putExtra("contentTypeAndroid", contentTypeAndroid)
        srv.putExtra("coverData", coverSuccessResponse)
        srv.putExtra("coverFilePathAndroid", coverPathAndroid)
        srv.putExtra("coverContentTypeAndroid", contentTypeCoverAndroid)
        srv.putExtra("subCoversData", ArrayList(subCoversPaylodData!!.values))
        ContextCompat.startForegroundService(requireContext(), srv)
        findNavController().popBackStack()
    }

    /**
     * Records the sub-file payload under its index; when the map size minus one equals
     * subFilesCounter, such as three entries against 2, the main file is started.
     */
    private fun handleSubmitSubFilesSuccessResource(index:Int,resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        subFilesPaylodData?.put(index, SubFilesPayload(resource.data?.data?.key, Objects.requireNonNull(resource.data?.data), subFilesPaths?.get(index), subFilesContentType?.get(index)))
        // all sub file chunks initiated: start the single file upload
        if((subFilesPaylodData?.size?.minus(1)) == subFilesCounter )
            uploadSingleFile()
    }

    /**
     * Keeps the main cover key and the whole response for the final intent, then continues to the
     * files.
     */
    private fun handleSubmitSuccessCoverResource(resource: Resource.Success<BaseWrapper<ChunksInitiateWrapper>>) {
        origianlCoverKey = resource.data?.data?.key
        coverSuccessResponse = Objects.requireNonNull(resource.data?.data)
        fileUpload()
    }

    /**
     * Success leaves the screen; any other state only prints.
     */
    private fun handleCompleteResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            findNavController().popBackStack()
        } else {
            println("Error")
        }
    }

    /**
     * A null error message is treated as an unsupported type and closes the screen; any other
     * message is shown and the form stays.
     */
    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        if (resource.error.message == null) {
            Toast.makeText(requireContext(), getString(R.string.cannot_upload_this_type), Toast.LENGTH_LONG).show()
            findNavController().popBackStack()
        } else {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Choosing YouTube or Vimeo sets allowDownload to "0". Choosing the local file recomputes it
     * from the checkbox that matches the navigation type: videos from the video checkbox,
     * materials from the general one.
     */
    private fun initOtherVideosListener() {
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
        radioButtonFile?.setOnCheckedChangeListener {_, isChecked->
            if (isChecked) {

                allowDownload = if (args.type.equals("videos", false)) {
                    if (checkBoxAllowDownloadVideos?.isChecked == true) "1" else "0"
                } else if (args.type.equals("materials", false)) {
                    if (checkBoxAllowDownload?.isChecked == true) "1" else "0"
                } else {
                    "0"
                }


            }

            hideKeyboard()
        }
    }

    /**
     * Request codes 90 to 97 and 104 to 106 belong to file-picker results; MODULE and MODULE_COVER
     * tag each chunk-initiate request as a main file or a cover.
     */
    companion object {
        private const val MODULE_COVER = "cover"
        private const val SHARE_ON_TIMELINE = "1"
        private const val DO_NOT_SHARE_ON_TIMELINE = "0"
        private const val ALLOW_DOWNLOAD = "1"
        private const val DO_NOT_ALLOW_DOWNLOAD = "0"
        private const val ATTACH_IMAGE_1_REQUEST_CODE = 90
        private const val ATTACH_FILE_1_REQUEST_CODE = 91
        private const val ATTACH_IMAGE_2_REQUEST_CODE = 92
        private const val ATTACH_FILE_2_REQUEST_CODE = 93
        private const val ATTACH_IMAGE_3_REQUEST_CODE = 94
        private const val ATTACH_FILE_3_REQUEST_CODE = 95
        private const val ATTACH_IMAGE_4_REQUEST_CODE = 96
        private const val ATTACH_FILE_4_REQUEST_CODE = 97
        private const val ATTACH_IMAGE_REQUEST_CODE = 104
        private const val ATTACH_FILE_REQUEST_CODE = 105
        private const val ATTACH_FILES_REQUEST_CODE = 106
        private const val STUDENTS_REQUEST_CODE = 101
        private const val LECTURES_REQUEST_CODE = 102
        private const val LIBRARIES_REQUEST_CODE = 103
        private const val MODULE = "attachment"
        private const val MIN_FILE_SIZE = 15.0
        private const val MAX_FILE_SIZE = 400.0
        private const val MAX_SELECTION = 4


        /**
         * Type string sent for materials and compared case-sensitively with type.
         */
        private const val VALUE_MATERIAL_TYPE = "Material"
    }
}
