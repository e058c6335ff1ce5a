/*
 * Shows a form for creating a support ticket. The type, module and priority dropdowns, and the
 * school dropdown once the school checkbox is ticked, are filled from view-model LiveData, and
 * each chosen position is written back to the view model. Attachments are picked through an
 * external file-picker activity. onViewCreated must run findViews before getSupportData and the
 * listeners, because every handler writes into the view fields found there. Pressing upload runs
 * the annotation-based validator; on success the link and the checkbox choice are checked, a field
 * map and attachment lists are built, and the submit LiveData drives the button state and leaves
 * the screen on success.
 */
package com.dratelin.support.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.support.R
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

@Screen("Add Support screen")
class AddSupportTicketFragment : BaseValidationFragment() {

    companion object {
        /**
         * Matched in onActivityResult so that only results from the file picker started here
         * update the attachments.
         */
        private const val ATTACH_FILE_REQUEST_CODE = 105
    }

    /**
     * All four dropdown loaders share this bar, so whichever Loading resource arrives last decides
     * whether it is shown.
     */
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    /**
     * Used only while a ticket is being submitted; it stands in for the upload button's text
     * during that time.
     */
    private var progressBarUpload: ProgressBar? = null

    /**
     * Shown or hidden by the two checkboxes; the school dropdown inside it is filled only after
     * the school checkbox is ticked.
     */
    private var schoolsSection: TextInputLayout? = null
    private var addTicket: Button? = null

    /**
     * The field: target puts the annotation on the JVM backing field, where Saripaar looks for it.
     */
    @field:NotEmpty(message = "validation_fragment_add_support_ticket_type")
    private var autoCompleteTextViewSupportType: AutoCompleteTextView? = null

    @field:NotEmpty(message = "validation_fragment_add_support_ticket_module")
    private var autoCompleteTextViewSupportModule: AutoCompleteTextView? = null
    /**
     * Has no validation annotation, so a ticket can be sent without a chosen priority.
     */
    private var autoCompleteTextViewSupportPriority: AutoCompleteTextView? = null
    private var autoCompleteTextViewSchoolSchool: AutoCompleteTextView? = null
    private var imageViewAttachFile: ImageView? = null

    private var checkBoxGeneralProblem: CheckBox? = null
    private var checkBoxRelatedToSchool: CheckBox? = null
    /**
     * Sent as "general_problem"; it starts at 1 and changes only when the general-problem checkbox
     * changes state, becoming 1 when ticked and 0 when unticked.
     */
    private var generalProblem: Int = 1

    private var linearLayoutFile: LinearLayout? = null
    private var textViewAttachedFileName: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_support_ticket_title")
    private var editTextTitle: EditText? = null

    @field:NotEmpty(message = "validation_fragment_add_support_ticket_body")
    private var editTextBody: EditText? = null
    private var editTextUrl: EditText? = null

    /**
     * These ids and positions mirror what the view model holds; the submit map reads the ids from
     * the view model, not from these fields.
     */
    private var selectedSupportSchoolId: String? = null
    private var selectedSupportSchoolPosition: Int = 0
    private var selectedSupportTypeId: String? = null
    private var selectedSupportTypePosition: Int = 0
    private var selectedSupportModuleId: String? = null
    private var selectedSupportModulePosition: Int = 0
    private var selectedSupportPriorityId: String? = null
    private var selectedSupportPriorityPosition: Int = 0

    private var file: MediaFile? = null


    @Inject
    lateinit var viewModel: AddSupportTicketViewModel

    /**
     * Stays null until the picker returns a result; while it is null, both attachment lists sent
     * with the ticket are empty.
     */
    private var attachmentList : ArrayList<MediaFile>? = null
    

    override val layoutId: Int = R.layout.fragment_add_support_ticket

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        // All three streams are observed at once, so their results can arrive in any order and
        // each handler fills only its own dropdown.
        getSupportData()
        supportViewsListeners()
    }

    private fun findViews() {
        addTicket = view?.findViewById<Button>(R.id.button_fragment_add_ticket_upload)
        editTextTitle = view?.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_title)
        editTextBody = view?.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_description)
        autoCompleteTextViewSupportType = view?.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_type)
        autoCompleteTextViewSupportModule = view?.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_module)
        autoCompleteTextViewSupportPriority = view?.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_priority)
        autoCompleteTextViewSchoolSchool = view?.findViewById<AutoCompleteTextView>(R.id.auto_complete_text_view_fragment_add_ticket_schools_list)
        editTextUrl = view?.findViewById<EditText>(R.id.edit_text_fragment_add_support_ticket_problem_link)
        checkBoxGeneralProblem = view?.findViewById<CheckBox>(R.id.checkbox_fragment_add_support_ticket_general_problem)
        checkBoxRelatedToSchool = view?.findViewById<CheckBox>(R.id.checkbox_fragment_add_support_ticket_related_to_school)
        linearLayoutFile = view?.findViewById<LinearLayout>(R.id.layout_fragment_add_ticket_attach_file)
        textViewAttachedFileName = view?.findViewById<TextView>(R.id.text_view_fragment_add_ticket_file_name)
        imageViewAttachFile = view?.findViewById<ImageView>(R.id.image_view_fragment_add_ticket_attach_file)
        progressBar = view?.findViewById<ProgressBar>(R.id.progress_bar_fragment_attachment)
        errorView = view?.findViewById<ErrorView>(R.id.error_view_fragment_add_ticket)
        progressBarUpload = view?.findViewById<ProgressBar>(R.id.progress_bar_fragment_add_ticket_upload)
        schoolsSection = view?.findViewById<TextInputLayout>(R.id.schools_layout)
    }

    private fun getSupportData() {
        // The fragment itself is the lifecycle owner, so updates stop when the fragment is
        // stopped.
        viewModel.supportTypes.observe(this, Observer(this::handleSupportTypeResource))
        viewModel.supportModules.observe(this, Observer(this::handleSupportModuleResource))
        viewModel.supportPriorities.observe(this, Observer(this::handleSupportPriorityResource))
    }

    private fun handleSupportTypeResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleSupportTypeLoadingResource(resource)
            is Resource.Success -> handleSupportTypeSuccessResource()
            is Resource.Error<*> -> handleSupportTypeErrorResource(resource)
        }
    }

    private fun handleSupportTypeErrorResource(resource: Resource.Error<*>) {

        // Each load error is shown only as a toast; the dropdown keeps whatever adapter it already
        // had, if any.
        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportTypeLoadingResource(resource: Resource.Loading) {
        // Sets the shared bar from this stream alone, so it may hide the bar while another stream
        // is still loading.
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportTypeSuccessResource() {
        initSupportTypeAdapter()
        // The attach-file row becomes visible only after the types have loaded successfully.
        linearLayoutFile?.visibility = View.VISIBLE
    }

    private fun initSupportTypeAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getSupportTypeTitles()
        )
        autoCompleteTextViewSupportType?.setAdapter(adapter)
        // The clicked position is saved here and in the view model, which gives back its id.
        autoCompleteTextViewSupportType?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, antherId ->
            selectedSupportTypePosition = position
            viewModel.selectedSupportTypePosition = position
            selectedSupportTypeId = viewModel.selectedSupportTypeId
            // The cast assumes the view's grandparent is the surrounding TextInputLayout, as in
            // the Material dropdown layout; any other nesting makes it throw a ClassCastException.
            removeError(autoCompleteTextViewSupportType?.parent?.parent as TextInputLayout)
        })
    }

    private fun handleSupportModuleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleSupportModuleLoadingResource(resource)
            is Resource.Success -> handleSupportModuleSuccessResource()
            is Resource.Error<*> -> handleSupportModuleErrorResource(resource)
        }
    }

    private fun handleSupportModuleErrorResource(resource: Resource.Error<*>) {

        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportModuleLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportModuleSuccessResource() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getSupportModulesTitles()
        )
        autoCompleteTextViewSupportModule?.setAdapter(adapter)
        // Works the same way as the type listener: the position goes into the view model, which
        // returns the matching module id.
        autoCompleteTextViewSupportModule?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, antherId ->
            selectedSupportModulePosition = position
            viewModel.selectedSupportModulesPosition = position
            selectedSupportModuleId = viewModel.selectedSupportModulesId
            removeError(autoCompleteTextViewSupportModule?.parent?.parent as TextInputLayout)
        })
    }

    private fun handleSupportPriorityResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleSupportPriorityLoadingResource(resource)
            is Resource.Success -> handleSupportPrioritySuccessResource()
            is Resource.Error<*> -> handleSupportPriorityErrorResource(resource)
        }
    }

    private fun handleSupportPriorityErrorResource(resource: Resource.Error<*>) {

        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportPriorityLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportPrioritySuccessResource() {
        initSupportPriorityAdapter()
    }

    private fun initSupportPriorityAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getSupportPrioritiesTitles()
        )
        autoCompleteTextViewSupportPriority?.setAdapter(adapter)
        // Works the same way as the type listener, using the view model's priority position and
        // id.
        autoCompleteTextViewSupportPriority?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, antherId ->
            selectedSupportPriorityPosition = position
            viewModel.selectedSupportPrioritiesPosition = position
            selectedSupportPriorityId = viewModel.selectedSupportPrioritiesId
            removeError(autoCompleteTextViewSupportPriority?.parent?.parent as TextInputLayout)
        })
    }

    /**
     * Registered only from the school checkbox listener, never in getSupportData, so schools load
     * only after the user ticks that box.
     */
    private fun handleSupportSchoolsResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleSupportSchoolsLoadingResource(resource)
            is Resource.Success -> handleSupportSchoolsSuccessResource()
            is Resource.Error<*> -> handleSupportSchoolsErrorResource(resource)
        }
    }

    private fun handleSupportSchoolsErrorResource(resource: Resource.Error<*>) {

        Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
    }

    private fun handleSupportSchoolsLoadingResource(resource: Resource.Loading) {
        progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
    }

    private fun handleSupportSchoolsSuccessResource() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getSupportSchoolsTitles()
        )
        autoCompleteTextViewSchoolSchool?.setAdapter(adapter)
        // Works the same way as the type listener; the school id chosen here is read from the view
        // model when the ticket is built.
        autoCompleteTextViewSchoolSchool?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, antherId ->
            selectedSupportSchoolPosition = position
            viewModel.selectedSupportSchoolPosition = position
            selectedSupportSchoolId = viewModel.selectedSupportSchoolId
            removeError(autoCompleteTextViewSchoolSchool?.parent?.parent as TextInputLayout)
        })
    }


    private fun supportViewsListeners() {
        // Starts the picker with files, images, audio and video shown, camera capture turned off
        // and zero-size files skipped; the chosen files come back in onActivityResult.
        imageViewAttachFile?.setOnClickListener {
            val intent = Intent(requireContext(), FilePickerActivity::class.java).apply {
                this.putExtra(
                    FilePickerActivity.CONFIGS, Configurations.Builder()
                        .setMaxSelection(-1)
                        .setCheckPermission(true)
                        .setShowFiles(true)
                        .setShowImages(true)
                        .setShowAudios(true)
                        .setShowVideos(true)
                        .enableImageCapture(false)
                        .setSkipZeroSizeFiles(true)
                        .build()
                )
            }
            startActivityForResult(intent, ATTACH_FILE_REQUEST_CODE)
        }

        addTicket?.setOnClickListener {
            // When every annotated field passes, the validator calls onValidationSucceeded; a
            // failure never reaches it.
            validator.validate()
        }

        // The two checkboxes exclude each other. Ticking school while general is ticked unticks
        // general, which fires this listener and sets generalProblem to 0. Ticking general while
        // school is ticked sets generalProblem to 1, and unticking school then hides the section
        // through the other listener.
        checkBoxGeneralProblem?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                generalProblem = 1
                checkBoxRelatedToSchool?.isChecked = false
                schoolsSection?.visibility = View.GONE
            } else generalProblem = 0
        }

        checkBoxRelatedToSchool?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                schoolsSection?.visibility = View.VISIBLE
                checkBoxGeneralProblem?.isChecked = false
                // Starts observing the schools stream each time the box is ticked; the dropdown is
                // refilled whenever a Success resource arrives.
                viewModel.schoolsList.observe(this, Observer(this::handleSupportSchoolsResource))
            } else schoolsSection?.visibility = View.GONE
        }
    }

    /**
     * An empty link counts as valid because the link is optional. A non-empty one must pass
     * URLUtil.isValidUrl; for example, "abc" fails, shows a short toast and returns false.
     */
    private fun isUrlValid(): Boolean {
        if ((editTextUrl?.text?.length ?: 0) > 0) {
            return if (URLUtil.isValidUrl(editTextUrl?.text.toString())) true
            else {
                Toast.makeText(
                    requireContext(),
                    R.string.validation_fragment_add_support_invalid_url,
                    Toast.LENGTH_SHORT
                ).show()
                false
            }
        }
        return true
    }

    override fun onValidationSucceeded() {
        // The ticket is sent only when the link is valid and at least one of the two checkboxes is
        // ticked; otherwise a toast asks for a choice and nothing is sent.
        if (isUrlValid())
            (if (checkBoxGeneralProblem?.isChecked!!) true else checkBoxRelatedToSchool?.isChecked!!).let { isSelected ->
                if (isSelected) {
                    // Despite its name, this list holds each file's path, with "" when the path is
                    // null.
                    val listOfTitles:ArrayList<String> = ArrayList()
                    attachmentList?.forEach {
                        listOfTitles.add(it.path?: "")
                    }
                    // Both lists are built from the same attachmentList in the same order, so
                    // index i in each refers to the same file.
                    val listOfExtension:ArrayList<String> = ArrayList()
                    attachmentList?.forEach {
                        listOfExtension.add(it.mimeType?: "")
                    }

                    // Values may be null, for example an id the view model has not set yet; they
                    // go into the map as they are.
                    val map: MutableMap<String,Any?> = mutableMapOf( "url" to editTextUrl?.text?.toString(),
                            "title" to editTextTitle?.text?.toString(),
                            "body" to editTextBody?.text?.toString(),
                            "general_problem" to generalProblem,
                            "school_id" to viewModel.selectedSupportSchoolId,
                            "type" to viewModel.selectedSupportTypeId,
                            "module" to viewModel.selectedSupportModulesId,
                            "priority" to viewModel.selectedSupportPrioritiesId)
                    // When the view model reports "-1" for the priority, the key is removed rather
                    // than sent with that value.
                    if (viewModel.selectedSupportPrioritiesId == "-1")
                        map.remove("priority")

                    // In the same way, a school id of "-1" drops "school_id" from the request, for
                    // example when no school was chosen.
                    if (viewModel.selectedSupportSchoolId == "-1")
                        map.remove("school_id")
                    // Each submit creates and observes a new LiveData, whose Loading, Success and
                    // Error resources go to handleSubmitResource.
                    viewModel.addSupportTicket(
                        map,listOfTitles,listOfExtension
                            )
                        .observe(this, Observer(this::handleSubmitResource))
                } else
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.please_add_general_problem),
                        Toast.LENGTH_LONG
                    ).show()
            }
    }


    private fun handleSubmitResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleSubmitLoadingResource(resource)
            is Resource.Success -> handleSubmitSuccessResource()
            is Resource.Error<*> -> handleSubmitErrorResource(resource)
        }
    }

    private fun handleSubmitLoadingResource(resource: Resource.Loading) {
        // While loading, the button is disabled and its text cleared so the upload spinner
        // replaces it; when loading ends, the label is restored and the button enabled again.
        if (resource.show) {
            progressBarUpload?.visibility = View.VISIBLE
            addTicket?.text = ""
            addTicket?.isEnabled = false
        } else {
            progressBarUpload?.visibility = View.GONE
            addTicket?.setText(R.string.button_fragment_add_support_ticket_upload)
            addTicket?.isEnabled = true
        }
    }

    private fun handleSubmitSuccessResource() {
        // Leaves the form first and then shows the success toast.
        findNavController().popBackStack()
        Toast.makeText(
            context,
            resources.getString(R.string.toast_fragment_add_support_ticket_success_add_ticket_msg),
            Toast.LENGTH_SHORT
        ).show()
    }


    private fun handleSubmitErrorResource(resource: Resource.Error<*>) {
        // Prefers the server or network message and uses the generic string resource only when
        // that message is null.
        if (resource.error.message != null) {
            Toast.makeText(requireContext(), resource.error.message, Toast.LENGTH_LONG).show()
        } else Toast.makeText(
            requireContext(),
            resources.getString(R.string.toast_fragment_add_support_ticket_error_add_ticket_msg),
            Toast.LENGTH_LONG
        ).show()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without data leaves the earlier selection untouched; a new
        // pick replaces the old list rather than adding to it.
        if (requestCode == ATTACH_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val fileList = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
            // Names are joined by a comma and a newline, so "a.pdf" and "b.png" show as "a.pdf, "
            // on one line and "b.png" on the next. A null list leaves both the label text and
            // attachmentList null.
            val FileNames = fileList?.joinToString(separator = ", \n", transform = { it.name })
            textViewAttachedFileName?.text = FileNames
            attachmentList = fileList
        }
    }
}
