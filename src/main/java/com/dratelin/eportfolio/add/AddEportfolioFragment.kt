/*
 * Drives a form that creates a new e-portfolio entry or edits the one passed in the navigation
 * arguments, with text fields, a date, three dropdowns and two optional attachments. On view
 * creation it binds the views, subscribes to the view model's courses, sharing-level and type
 * streams, and wires the date picker, file pickers, retry and submit handlers. Each stream fills
 * its dropdown when it reports success. Edit mode depends only on a non-null args.eportfolio,
 * which also pre-fills the form. Submitting runs the validator first, then sends a field map plus
 * attachment paths to viewModel.uploadAttachment, whose stream drives the upload button.
 */
package com.dratelin.eportfolio.add

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.eportfolio.R
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@Screen("Add E-portfolio")
class AddEportfolioFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * Carries an optional eportfolio; when present the screen is in edit mode, and its title,
     * brief, details, date, sharingLevel, courseId and typeId seed the form.
     */
    private val args: AddEportfolioFragmentArgs by navArgs()

    /**
     * Supplies each dropdown as an id collection and a title collection read by the same index,
     * exposes the current selection ids, and performs the upload.
     */
    @Inject
    lateinit var viewModel: AddEportfolioViewModel

    private var linearLayoutParent: LinearLayout? = null

    /**
     * Shared by the courses, sharing-level and type loading handlers, so whichever stream reports
     * Loading last decides whether it shows.
     */
    private var progressBar: ProgressBar? = null
    /**
     * Shown only while a submit is in progress, in place of the upload button's text.
     */
    private var progressBarUpload: ProgressBar? = null

    private var editTextDate: EditText? = null

    private var textViewAttachedCoverName: TextView? = null
    private var textViewAttachedFileName: TextView? = null

    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var autoCompleteTextViewCourses: AutoCompleteTextView? = null
    private var autoCompleteTextViewType: AutoCompleteTextView? = null

    private var imageViewAttachCoverImage: ImageView? = null
    private var imageViewAttachFile: ImageView? = null

    private var errorView: ErrorView? = null
    private var buttonUpload: Button? = null

    /**
     * Chosen by the general file picker; null until an OK result arrives, and each new pick
     * replaces it.
     */
    private var file: MediaFile? = null
    /**
     * Chosen by the cover-image picker, under the same rules as file.
     */
    private var image: MediaFile? = null

    /**
     * Cover and file attachment rows; handleCoursesSuccessResource is the only place in this class
     * that makes them visible.
     */
    private var linearLayoutCover: LinearLayout? = null
    private var linearLayoutFile: LinearLayout? = null

    private var coursesLayout: TextInputLayout? = null

    private var selectedSharingLevelPosition: Int = 0
    private var selectedCoursesPosition: Int = 0
    private var selectedTypePosition: Int = 0

    /**
     * Copied from the view model when the user taps a dropdown item, so they stay null if nothing
     * is tapped. Only the edit branch of onValidationSucceeded reads them.
     */
    private var selectedSharingLevelId: String? = null
    private var selectedCourseId: String? = null
    private var selectedTypeId: String? = null

    private companion object {
        /**
         * Separate request codes let onActivityResult tell the cover-image picker apart from the
         * general file picker.
         */
        private const val ATTACH_IMAGE_REQUEST_CODE = 104
        private const val ATTACH_FILE_REQUEST_CODE = 105
    }

    /**
     * Holds the chosen date. It seeds year, month and dayOfMonth below, and onDateSet reuses it to
     * format the picked value.
     */
    private val currentDayCalendar = Calendar.getInstance()
    private var year = currentDayCalendar[Calendar.YEAR]
    /**
     * Zero-based, as Calendar and DatePickerDialog use it, so 0 is January.
     */
    private var month = currentDayCalendar[Calendar.MONTH]
    private var dayOfMonth = currentDayCalendar[Calendar.DAY_OF_MONTH]

    @Inject
    lateinit var prefs: Prefs

    /**
     * Saripaar rule: the validator fails while this field is empty, so onValidationSucceeded runs
     * only when post, description and title all have text.
     */
    @NotEmpty(message = "validation_fragment_add_eport_post")
    private var editTextPost: EditText? = null

    @NotEmpty(message = "validation_fragment_add_eport_description")
    private var editTextDescription: EditText? = null

    @NotEmpty(message = "validation_fragment_add_eport_title")
    private var editTextTitle: EditText? = null

    /**
     * Read from the date field on each submit, just before the request map is built.
     */
    private var date: String? = null
    override val layoutId: Int = R.layout.fragment_add_eportfolio

    /**
     * Order matters. findViews must bind the views before any observer or listener touches them,
     * and changeTitles runs last so edit-mode values go into fields that already exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        getEportData()
        initSubmitButtonListener()
        initDateListener()
        initErrorViewListener()
        initAttachmentListener()
        changeTitles()
    }

    private fun getEportData() {
        // Each handler branches on Loading, Success and Error. Success never reads the payload,
        // because the adapters take their lists straight from the view model.
        viewModel.courses.observe(this, Observer {
            handleCoursesResource(it)
        })
        viewModel.sharingLevel.observe(this, Observer {
            handleSharingLevelResource(it)
        })
        viewModel.types.observe(this, Observer {
            handleTypeResource(it)
        })
    }

    private fun handleCoursesResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleCoursesLoadingResource(resource)
            is Resource.Success<*> -> handleCoursesSuccessResource()
            is Resource.Error<*> -> handleCoursesErrorResource(resource)
        }
    }

    /**
     * requireContext throws if the fragment is no longer attached when the error arrives; the
     * catch keeps that from crashing the screen.
     */
    private fun handleCoursesErrorResource(resource: Resource.Error<*>) {
        try {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {

        }
    }

    private fun handleCoursesLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Builds the course dropdown, then reveals the cover and file rows. The attachment rows
     * therefore depend on the courses stream, even for roles whose course field is hidden.
     */
    private fun handleCoursesSuccessResource() {
        initCoursesAdapter()
        linearLayoutCover?.visibility = View.VISIBLE
        linearLayoutFile?.visibility = View.VISIBLE
    }

    private fun handleSharingLevelResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSharingLevelLoadingResource(resource)
            is Resource.Success<*> -> handleSharingLevelSuccessResource()
            is Resource.Error<*> -> handleSharingLevelErrorResource(resource)
        }
    }

    private fun handleSharingLevelErrorResource(resource: Resource.Error<*>) {
        try {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            print(e.message)
        }
    }

    private fun handleSharingLevelLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleSharingLevelSuccessResource() {
        initSharingLevelAdapter()
    }

    /**
     * In edit mode this relabels the button, titles the action bar with the portfolio's own title
     * and fills the text fields. Otherwise the action bar gets the fixed add-screen title.
     */
    private fun changeTitles() {
        args.eportfolio?.let {
            buttonUpload?.setText(getString(R.string.save_eport_data))
            (activity as AppCompatActivity).supportActionBar?.title = args.eportfolio?.title
            loadEportDataToEdit()
        } ?: kotlin.run {
            (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.title_fragment_add_eportfolio)
        }
    }

    /**
     * Only the four text fields are filled here. The dropdowns are filled later in their adapter
     * setup, because their titles are unknown until the lists load.
     */
    private fun loadEportDataToEdit() {
        editTextTitle?.setText(args.eportfolio?.title)
        editTextPost?.setText(args.eportfolio?.brief)
        editTextDescription?.setText(args.eportfolio?.details)
        editTextDate?.setText(args.eportfolio?.date)
    }

    private fun handleTypeResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleTypeLoadingResource(resource)
            is Resource.Success<*> -> handleTypeSuccessResource()
            is Resource.Error<*> -> handleTypeErrorResource(resource)

        }
    }

    private fun handleTypeErrorResource(resource: Resource.Error<*>) {
        try {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
        }
    }

    private fun handleTypeLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
        }
    }

    private fun handleTypeSuccessResource() {
        initTypeAdapter()
    }


    /**
     * Runs on every Success, so a repeated load replaces both the adapter and the click listener.
     */
    private fun initSharingLevelAdapter() {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.sharingLevelTitles
        )
        autoCompleteTextViewSharingLevel?.setAdapter(arrayAdapter)
        // A tap passes the position to the view model, then copies the id the view model resolved
        // into this fragment.
        autoCompleteTextViewSharingLevel?.setOnItemClickListener { _, _, position, _ ->
            viewModel.onSharingLevelSelected(position)
            selectedSharingLevelPosition = position
            selectedSharingLevelId = viewModel.selectedSharingLevelId
        }
        args.eportfolio?.let { it ->
            val sharingLevelIds = viewModel.sharingLevelIds.toList()
            val sharingLevelTitles = viewModel.sharingLevelTitles.toList()
            // Maps the stored id back to its display text by position. With ids [a, b, c], titles
            // [T1, T2, T3] and a stored level of b, indexOf gives 1 and the field shows T2. An id
            // missing from the list gives -1, and the field stays blank.
            val indexOf = sharingLevelIds.indexOf(args.eportfolio?.sharingLevel)
            if(indexOf!=-1) {
                val titleWithPrivacyLevel =
                    sharingLevelTitles[indexOf]

                // Passing false sets the text without filtering, so no suggestion popup opens. It
                // does not fire the item click listener either, so selectedSharingLevelId stays
                // null until the user taps an item.
                autoCompleteTextViewSharingLevel?.setText(
                    titleWithPrivacyLevel,
                    false
                )            }
        }

    }


    private fun initCoursesAdapter() {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.courseTitles
        )
        autoCompleteTextViewCourses?.setAdapter(arrayAdapter)
        autoCompleteTextViewCourses?.setOnItemClickListener { _, _, position, _ ->
            viewModel.onCoursesSelected(position)
            selectedCoursesPosition = position
            selectedCourseId = viewModel.selectedCourseId
        }
        args.eportfolio?.let {
            val courseIds = viewModel.courseIds.toList()
            val courseTitles = viewModel.courseTitles.toList()
            // Same position lookup as for sharing level, run against courseIds and courseTitles.
            // The title is read at the id's index, so both lists must share one order.
            val indexOf = courseIds.indexOf(args.eportfolio?.courseId)
            if(indexOf!=-1) {
                val titleWithCourses = courseTitles[indexOf]

                autoCompleteTextViewCourses?.setText(
                    titleWithCourses,
                    false
                )            }
        }

    }

    private fun initTypeAdapter() {
        val arrayAdapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.typeTitles
        )
        autoCompleteTextViewType?.setAdapter(arrayAdapter)
        autoCompleteTextViewType?.setOnItemClickListener { _, _, position, _ ->
            viewModel.onTypeSelected(position)
            selectedTypePosition = position
            selectedTypeId = viewModel.selectedTypeId
        }
        args.eportfolio?.let {
            val typeIds = viewModel.typeIds.toList()
            val typeTitles = viewModel.typeTitles.toList()
            // Same id-to-title lookup for the type dropdown; an unknown typeId leaves the field
            // empty.
            val indexOf = typeIds.indexOf(args.eportfolio?.typeId)
            if(indexOf!=-1) {
                val titleWithTypes = typeTitles[indexOf]
                autoCompleteTextViewType?.setText(
                    titleWithTypes,
                    false
                )            }
        }

    }

    private fun initAttachmentListener() {
        // Cover picker: images only, single choice, no camera capture, and zero-byte files
        // skipped. The picker library checks storage permission itself before listing files.
        imageViewAttachCoverImage?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(
                "CONFIGS", Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowVideos(false)
                    .setShowImages(true)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .build()
            )
            startActivityForResult(intent, ATTACH_IMAGE_REQUEST_CODE)
        }
        // File picker: lists files as well as images, with the same single-choice and zero-size
        // rules, and answers under its own request code.
        imageViewAttachFile?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java)
            intent.putExtra(
                "CONFIGS", Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowFiles(true)
                    .setShowImages(true)
                    .enableImageCapture(false)
                    .setSingleChoiceMode(true)
                    .setSkipZeroSizeFiles(true)
                    .build()
            )
            startActivityForResult(intent, ATTACH_FILE_REQUEST_CODE)
        }
    }

    private fun initErrorViewListener() {
        // Retry calls getEportData again, which registers observers on the same three streams.
        errorView?.setOnRetryClickListener {
            getEportData()
        }
    }

    private fun initSubmitButtonListener() {
        buttonUpload?.setOnClickListener {
            // This does not submit directly. The validator checks the @NotEmpty fields and calls
            // onValidationSucceeded only when all of them pass.
            validator.validate()
        }
    }

    /**
     * Both branches build the same keys; they differ only in the id value and in where the
     * selection ids come from.
     */
    override fun onValidationSucceeded() {
        if (args.eportfolio != null) {
            // When no attachment was picked, empty strings are passed for its path and MIME type.
            val filePathWhenEdit = file?.path ?: ""
            val fileTypeWhenEdit = file?.mimeType ?: ""
            val imagePathWhenEdit = image?.path ?: ""
            val imageTypeWhenEdit = image?.mimeType ?: ""
            date = editTextDate?.text?.toString()
            val eportfolio = args.eportfolio
            // Without a new selection, keep the portfolio's current sharing level
            val sharingLevel =selectedSharingLevelId?:args.eportfolio?.sharingLevel

            // Edit request: id is the portfolio's id. type_id and course_id come from the
            // fragment's own copies, which are set only by a tap on those dropdowns on this
            // screen.
            val editEportfoliorequestModel= mutableMapOf(
                "id" to eportfolio?.id,
                "title" to editTextTitle?.text?.toString(),
                "details" to editTextDescription?.text?.toString(),
                "brief" to editTextPost?.text?.toString(),
                "date" to date,
                "sharing_status" to sharingLevel,
                "type_id" to selectedTypeId,
                "course_id" to selectedCourseId,

                )
            // Each submit observes a new stream returned by uploadAttachment and feeds it to
            // handleSubmitResource.
            viewModel.uploadAttachment(
                editEportfoliorequestModel,
                filePathWhenEdit,
                fileTypeWhenEdit,
                imagePathWhenEdit,
                imageTypeWhenEdit
            ).observe(this, Observer {
                handleSubmitResource(it)
            })
        }else{
        val filePath = file?.path ?: ""
        val fileType = file?.mimeType ?: ""
        val imagePath = image?.path ?: ""
        val imageType = image?.mimeType ?: ""
        date = editTextDate?.text?.toString()
        // Create request: id is null, and all three selection ids are read straight from the view
        // model rather than from the fragment's copies.
        val eportfoliorequestModel= mutableMapOf(
            "id" to null,
            "title" to editTextTitle?.text?.toString(),
            "details" to editTextDescription?.text?.toString(),
            "brief" to editTextPost?.text?.toString(),
            "date" to date,
            "sharing_status" to viewModel.selectedSharingLevelId,
            "type_id" to viewModel.selectedTypeId,
            "course_id" to viewModel.selectedCourseId,

        )
        viewModel.uploadAttachment(
            eportfoliorequestModel, filePath, fileType, imagePath, imageType
        ).observe(this, Observer {
            handleSubmitResource(it)
        })
    }}

    private fun handleSubmitResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success<*> -> handleSubmitSuccessResource()
            is Resource.Error<*> -> handleSubmitErrorResource(resource)

        }
    }

    /**
     * While uploading, the button is emptied and disabled so it cannot be tapped again. When
     * loading ends, it is re-enabled and given the upload label.
     */
    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBarUpload?.visibility = View.VISIBLE
            buttonUpload?.text = ""
            buttonUpload?.isEnabled = false
        } else {
            progressBarUpload?.visibility = View.GONE
            buttonUpload?.setText(R.string.button_fragment_add_attachment_upload_eportfolio)
            buttonUpload?.isEnabled = true
        }
    }

    private fun handleSubmitSuccessResource() {
        // On success the form closes by popping itself off the navigation back stack.
        findNavController().popBackStack()
    }

    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        try {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            print(e.message)
        }
    }

    /**
     * Stores the pick so the next dialog opens on it, writes it into the shared calendar and shows
     * it as yyyy-MM-dd. The month is zero-based, so month 0 with day 7 prints as -01-07 after the
     * year. Locale.US keeps the digits Western whatever the device locale.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        currentDayCalendar.set(Calendar.YEAR, year)
        currentDayCalendar.set(Calendar.MONTH, month)
        currentDayCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

        val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        editTextDate?.setText(dateFormatter.format(currentDayCalendar.time))
    }

    /**
     * Every lookup goes through the nullable view, so a missing id leaves its field null and later
     * calls through ?. do nothing.
     */
    private fun findViews() {
        linearLayoutParent = view?.findViewById(R.id.linear_layout_fragment_eport_parent)

        progressBar = view?.findViewById(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById(R.id.error_view_fragment_eport)

        buttonUpload = view?.findViewById(R.id.button_fragment_eport_upload)
        progressBarUpload = view?.findViewById(R.id.progress_bar_fragment_eport_upload)

        linearLayoutCover = view?.findViewById(R.id.layout_fragment_eport_cover_image)
        linearLayoutFile = view?.findViewById(R.id.layout_fragment_eport_attach_file)

        editTextTitle = view?.findViewById(R.id.edit_text_fragment_eport_title)
        editTextDescription = view?.findViewById(R.id.edit_text_fragment_eport_details)
        editTextDate = view?.findViewById(R.id.edit_text_fragment_eport_publish_date)
        editTextPost = view?.findViewById(R.id.edit_text_fragment_eport_post)

        textViewAttachedCoverName = view?.findViewById(R.id.text_view_fragment_eport_cover_name)
        textViewAttachedFileName = view?.findViewById(R.id.text_view_fragment_eport_file_name)

        autoCompleteTextViewSharingLevel = view?.findViewById(R.id.auto_complete_text_view_fragment_eport_sharing_level)
        autoCompleteTextViewCourses = view?.findViewById(R.id.auto_complete_text_view_fragment_eport_courses)
        coursesLayout = view?.findViewById(R.id.courses_layout)
        // Guardians and admins never see the course field; both its wrapper layout and the text
        // view are hidden.
        if (disableCourses()) {

                coursesLayout?.visibility = View.GONE
                autoCompleteTextViewCourses?.visibility= View.GONE
        }
        autoCompleteTextViewType = view?.findViewById(R.id.auto_complete_text_view_fragment_eport_type)

        imageViewAttachCoverImage = view?.findViewById(R.id.image_view_fragment_eport_attach_cover_image)
        imageViewAttachFile = view?.findViewById(R.id.image_view_fragment_eport_attach_file)

    }

    private fun disableCourses(): Boolean {
        return prefs.userRole == UserRole.GUARDIAN || prefs.userRole == UserRole.ADMIN
    }


    private fun initDateListener() {
        editTextDate?.setOnClickListener {
            // Opens on the stored year, month and day, which start at today and then follow the
            // last pick. This fragment receives the result through onDateSet.
            val dialog = DatePickerDialog(requireContext(), R.style.AppTheme_PickerTheme, this,year, month, dayOfMonth)
            dialog.show()
        }
    }

    /**
     * Only an OK result with data changes a selection, so a cancelled pick keeps the previous
     * attachment. In single-choice mode only the first returned file is used, and its name is
     * shown in the matching label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ATTACH_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            image = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
            textViewAttachedCoverName?.text = image?.name

        } else if (requestCode == ATTACH_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            file = data.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")?.firstOrNull()
            textViewAttachedFileName?.text = file?.name
        }
    }
}
