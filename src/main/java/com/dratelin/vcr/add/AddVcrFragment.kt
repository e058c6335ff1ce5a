/*
 * Hosts the form for creating or editing a VCR, copying each field change into
 * viewModel.vcrResponse and submitting that object when the Apply button passes validation. After
 * the view is created, views are looked up, the action bar title is set, and the binding gets this
 * fragment and the view model, so layout events reach the public on... methods. Lecture, date,
 * time, duration, sharing and repeat-until fields are filled by navigating to picker screens and
 * reading their answer through a fragment result listener registered just before navigating. The
 * submit result arrives as a Resource stream; a time-slot conflict lets the user confirm and
 * submit again.
 */
package com.dratelin.vcr.add

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.vcr.Lecture
import com.dratelin.data.models.vcr.addEdit.AddEditVcr
import com.dratelin.data.models.vcr.sharewith.ShareWithStatus
import com.dratelin.data.models.vcr.vendor.Duration
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.R
import com.dratelin.vcr.databinding.FragmentAddVcrBinding
import com.google.android.material.textfield.TextInputEditText
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import java.util.Date
import javax.inject.Inject

@Screen("Add Vcr")
class AddVcrFragment : BaseValidationFragment() {

    /*
     * -----------------------------------------------------------------------------
     * Start: Properties.
     * -----------------------------------------------------------------------------
     */

    override val layoutId: Int
        get() = R.layout.fragment_add_vcr

    /**
     * Injected rather than obtained from a ViewModel provider, so it must be set before
     * onViewCreated reads it in bindData and the event methods.
     */
    @field:Inject
    lateinit var viewModel: AddVcrViewModel


    @field:NotEmpty(message = "validation_fragment_add_vcr_title")
    private var editTextTitle: TextInputEditText? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_external_link")
    private var editTextExternalLink: TextInputEditText? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_zoom_link")
    private var editTextZoomLink: TextInputEditText? = null

    private var editTextPasscode: TextInputEditText? = null

    /**
     * Picker-backed fields are plain TextViews, so the NotEmpty rules read the text shown after a
     * picker result is applied.
     */
    @field:NotEmpty(message = "validation_fragment_add_vcr_lectures")
    private var lecturesTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_starting_date")
    private var dateTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_starting_time")
    private var timeTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_duration")
    private var durationTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_sharing_status")
    private var shareWithTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_vcr_repeat_until")
    private var repeatUntilTextView: TextView? = null

    private var buttonApply: Button? = null

    private var progressBarApply: ProgressBar? = null

    /**
     * Safe Args arguments; a null vcr means a new VCR is being created, a non-null one means an
     * existing VCR is being edited.
     */
    private val args: AddVcrFragmentArgs by navArgs()

    /*
     * -----------------------------------------------------------------------------
     * End: Properties.
     * -----------------------------------------------------------------------------
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated so the view is set and the findViewById calls in
        // findViews do not return null.
        findViews()
        showTitle()
        bindData()
    }

    /**
     * Find views by Ids.
     */
    private fun findViews() {
        // The view?. calls return null if the view is gone; each field then stays null and every
        // later ?. access on it does nothing.
        editTextTitle = view?.findViewById(R.id.fragment_add_vcr_input_edit_text_title)
        editTextExternalLink = view?.findViewById(R.id.fragment_add_vcr_input_edit_text_externalLink)
        editTextZoomLink = view?.findViewById(R.id.fragment_add_vcr_input_edit_text_zoomLink)
        editTextPasscode = view?.findViewById(R.id.fragment_add_vcr_input_edit_text_passcode)
        lecturesTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_lecture_value)
        dateTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_date_value)
        timeTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_time_value)
        durationTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_duration_value)
        shareWithTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_shareWith_value)
        repeatUntilTextView = view?.findViewById(R.id.fragment_add_vcr_txt_view_repeatUntil_value)
        buttonApply = view?.findViewById(R.id.fragment_add_vcr_button_apply)
        progressBarApply = view?.findViewById(R.id.fragment_add_vcr_progress_bar_apply)
    }

    /**
     * Show title.
     */
    private fun showTitle() {
        // When editing, the action bar shows the VCR's own title; otherwise it shows the
        // create_vcr string. The cast throws if the host activity is not an AppCompatActivity.
        if (args.vcr != null) {
            (activity as AppCompatActivity).supportActionBar?.title = args.vcr?.title
        } else {
            (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.create_vcr)
        }
    }

    /**
     * Binds the data to the UI.
     */
    private fun bindData() = bind<FragmentAddVcrBinding> {
        // Exposes this fragment to the layout so its expressions can call the on... event methods
        // below.
        this?.addVcrFragment = this@AddVcrFragment
        this?.viewModel = this@AddVcrFragment.viewModel
    }

    /**
     * Handle Apply Resource.
     */
    @Suppress("UNCHECKED_CAST")
    private fun handleApplyResource(resource: Resource<*>) {
        // The Success cast is unchecked, so a Success holding anything but BaseWrapper<AddEditVcr>
        // only fails later, when its data is used.
        when (resource) {
            is Resource.Loading -> handleApplyLoadingResource(resource)
            is Resource.Success<*> -> handleApplySuccessResource(
                resource as Resource.Success<BaseWrapper<AddEditVcr>>
            )
            is Resource.Error<*> -> handleApplyErrorResource(resource)
        }
    }

    /**
     * Handle Apply Loading Resource.
     */
    private fun handleApplyLoadingResource(resource: Resource.Loading) {
        // While loading, the spinner replaces the button text, and the disabled button stops
        // repeated taps from sending more requests; the else branch restores the save label and
        // re-enables the button.
        if (resource.show) {
            progressBarApply?.visibility = View.VISIBLE
            buttonApply?.text = ""
            buttonApply?.isEnabled = false
        } else {
            progressBarApply?.visibility = View.GONE
            buttonApply?.setText(R.string.button_fragment_add_vcr_save)
            buttonApply?.isEnabled = true
        }
    }

    /**
     * Handle Save Success Resource.
     */
    private fun handleApplySuccessResource(resource: Resource.Success<BaseWrapper<AddEditVcr>>) {
        // The server's wrapper message is the body text; closing the sheet pops the back stack, so
        // the user returns to the previous screen only after dismissing it.
        val title = getString(R.string.message_fragment_vcr_success_message)
        MessageBottomSheetFragment.show(
            fragment = this,
            image = R.drawable.ic_info,
            title = title,
            message = resource.data?.message,
            buttonRightText = getString(R.string.close),
            dismissListener = {
                findNavController().popBackStack()
            }
        )

    }

    /**
     * Handle Apply Error Resource.
     */
    private fun handleApplyErrorResource(resource: Resource.Error<*>) {
        // For error code 1089 (CONFLICT_TIME_SLOT_ERROR_CODE) the error carries a BaseWrapper
        // whose AddEditVcr names the clashing VCRs; other codes go to the plain message sheet.
        if (resource.error.code == CONFLICT_TIME_SLOT_ERROR_CODE) {
            // With a message "Time slot taken" and names "A, B", the sheet text becomes "Time slot
            // taken:<br><br><b>A, B</b>"; when names are null it is just the message.
            val addEditVcr = (resource.element() as BaseWrapper<*>?)?.data as AddEditVcr?
            val conflictedVcrTitles = addEditVcr?.names?.let { "${resource.error.message}:<br><br><b>$it</b>" }
                ?: resource.error.message
            MessageBottomSheetFragment.show(
                fragment = this,
                image = R.drawable.ic_info,
                message = conflictedVcrTitles,
                buttonRightText = getString(R.string.ok),
                buttonLeftText = getString(R.string.cancel),
                listener = {
                    if (it == getString(R.string.ok)) {
                        // The listener compares the tapped button's text with the OK string; on OK
                        // the check-validation value is set to true and the request is resent
                        // through onValidationSucceeded without running the validator again.
                        viewModel.vcrResponse?.setCheckValidationValue(true)
                        onValidationSucceeded()
                    }
                }
            )
        } else {
            // Falls back to the cause's message when the error itself has none.
            MessageBottomSheetFragment.show(
                fragment = this,
                image = R.drawable.ic_info,
                message = resource.error.message ?: resource.error.cause?.message,
                buttonRightText = getString(R.string.close)
            )
        }
    }


    /*
     * -----------------------------------------------------------------------------
     * End: Private functions.
     * -----------------------------------------------------------------------------
    */


    /*
     * -----------------------------------------------------------------------------
     * Start: Event functions.
     * -----------------------------------------------------------------------------
     */

    /**
     * Title Text changed
     *
     * @param text: CharSequence.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onTitleTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // The four text callbacks match the onTextChanged signature of TextWatcher, which is why
        // start, before and count are taken but ignored; each keystroke writes the whole current
        // text into vcrResponse.
        viewModel.vcrResponse?.setTitleValue(text.toString())
    }

    /**
     * External Link Text changed
     *
     * @param text: CharSequence.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onExternalLinkTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.vcrResponse?.setExternalLinkValue(text.toString())
    }

    /**
     * Zoom Link Text changed
     *
     * @param text: CharSequence.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onZoomLinkTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.vcrResponse?.setZoomLinkValue(text.toString())
    }

    /**
     * Passcode Text changed
     *
     * @param text: CharSequence.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPasscodeTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        viewModel.vcrResponse?.setPasscodeValue(text.toString())
    }

    /**
     * Allow student to start vcr 5 minutes before the schedule switch checkbox changed.
     *
     * @param checked: Boolean, is check.
     */
    fun on5MinutesBeforeVcrStartChanged(checked: Boolean) {
        // Like the other checkbox callbacks, this does nothing while vcrResponse is null, so the
        // change is lost rather than stored.
        viewModel.vcrResponse?.setAllowStudentStartVcrValue(checked)
    }

    /**
     * Weekly repeat checkbox changed.
     *
     * @param checked: Boolean, is check.
     */
    fun onWeeklyRepeatCheckedChanged(checked: Boolean) {
        viewModel.vcrResponse?.setWeeklyRepeatValue(checked)
    }

    /**
     * Recurring checkbox changed.
     *
     * @param checked: Boolean, is check.
     */
    fun onRecurringChanged(checked: Boolean) {
        viewModel.vcrResponse?.setRecurringValue(checked)
    }

    /**
     * On lecture clicked.
     */
    fun onLecturesClicked() {

        // Copies the current lectures so the picker can be told which are already chosen; nulls
        // are dropped before conversion to an array.
        val selectedLectures = viewModel.vcrResponse?.lectures?.toMutableList()

        // Uses its own request key, unlike the other pickers, which all share
        // "default_request_key".
        setFragmentResultListener("lectures_fragment_request_key") { key, bundle ->
            val result = bundle.get("data") as Array<Lecture?>
            // The returned array may hold null entries; they are passed on to setSelectedLectures
            // together with the "selected" label string.
            viewModel.vcrResponse?.setSelectedLectures(
                result.toList(),
                getString(R.string.selected)
            )

        }

        findNavController().navigate(
            AddVcrFragmentDirections.lecturesActionDirection(
                "lectures_fragment_request_key",
                true,
                selectedLectures?.filterNotNull()?.toTypedArray()
            )
        )

    }

    /**
     * On date clicked.
     */
    fun onDateClicked() {
        // The date, time, duration, sharing and repeat-until pickers all answer on
        // "default_request_key"; registering a listener for a key replaces the earlier one, so the
        // most recent click decides which setter receives the result.
        val title = getString(R.string.select_date)
        val selectedDate = viewModel.vcrResponse?.dateValue
        // The current moment is passed as minimumDate to the date picker screen.
        val minimumDate = Date()
        setFragmentResultListener(
            "default_request_key"
        ) { _, bundle ->
            val result = bundle.get("data") as Date
            viewModel.vcrResponse?.setDate(result)
        }

        findNavController().navigate(
            com.dratelin.utils.R.id.dateActionDirection,
            Bundle().apply {
                putString("key", "default_request_key")
                putString("title", title)
                // The current date, which may be null, is passed so the picker can open on the
                // existing value.
                putSerializable("selectedDate", selectedDate)
                putSerializable("minimumDate", minimumDate)
            }
        )
    }

    /**
     * On time clicked.
     */
    fun onTimeClicked() {
        val title = getString(R.string.select_time)
        val selectedTime = viewModel.vcrResponse?.timeValue

        setFragmentResultListener(
            "default_request_key"
        ) { key, bundle ->
            val result = bundle.get("data") as Date
            viewModel.vcrResponse?.setTime(result)
        }

        findNavController().navigate(
            com.dratelin.utils.R.id.timeActionDirection,
            Bundle().apply {
                putString("key", "default_request_key")
                putString("title", title)
                putSerializable("selectedTime", selectedTime)
            }
        )
    }

    /**
     * On duration clicked.
     */
    fun onDurationClicked() {
        // Returns without opening the picker when vcrResponse is null, since there is no duration
        // list to show.
        val durationList = viewModel.vcrResponse?.getDurationList(getString(R.string.minute)) ?: return
        val title = getString(R.string.hint_fragment_edit_vcr_duration)
        // Duration entries are passed as Selectable parcelables, and the picker's answer is read
        // back as a Duration.
        val list = durationList.toTypedArray<Selectable>()
        val selectedDuration = viewModel.vcrResponse?.duration
        setFragmentResultListener(
            "default_request_key"
        ) { key, bundle ->
            val result = bundle.get("data") as Duration
            // The minute label is passed again so vcrResponse can format the displayed duration.
            viewModel.vcrResponse?.setDuration(result, getString(R.string.minute))
        }

        findNavController().navigate(
            com.dratelin.utils.R.id.listBottomSheetFragmentDirection,
            Bundle().apply {
                putString("key", "default_request_key")
                putString("title", title)
                putParcelableArray("selectableList", list)
                // The selected duration is sent as selectedId so the list picker can mark the
                // current choice.
                putString("selectedId", selectedDuration)
            }
        )
    }

    /**
     * On share with clicked.
     */
    fun onShareWithClicked() {
        val title = getString(R.string.hint_fragment_edit_vcr_share_with)
        val list = viewModel.shareWithList.toTypedArray<Selectable>()
        // The sharing status id is converted to text because the list picker takes selectedId as a
        // string.
        val selectedShareWith = viewModel.vcrResponse?.sharingStatus?.id.toString()
        setFragmentResultListener(
            "default_request_key"
        ) { _, bundle ->
            val result = bundle.get("data") as ShareWithStatus
            // Only the returned status's shareWithStatusTypes is passed on, with a context, to
            // setShareWithText.
            viewModel.vcrResponse?.setShareWithText(requireContext(), result.shareWithStatusTypes)
        }

        findNavController().navigate(
            com.dratelin.utils.R.id.listBottomSheetFragmentDirection,
            Bundle().apply {
                putString("key", "default_request_key")
                putString("title", title)
                putParcelableArray("selectableList", list)
                putString("selectedId", selectedShareWith)
            }
        )
    }

    /**
     * On repeat until clicked.
     */
    fun onRepeatUntilClicked() {
        val title = getString(R.string.select_date)
        val selectedDate = viewModel.vcrResponse?.repeatUntil
        // As with the start date, the current moment is passed as the lower bound for the
        // repeat-until date.
        val minimumDate = Date()
        setFragmentResultListener(
            "default_request_key"
        ) { _, bundle ->
            val result = bundle.get("data") as Date
            viewModel.vcrResponse?.setRepeatUntilText(result)
        }

        findNavController().navigate(
            com.dratelin.utils.R.id.dateActionDirection,
            Bundle().apply {
                putString("key", "default_request_key")
                putString("title", title)
                putSerializable("selectedDate", selectedDate)
                putSerializable("minimumDate", minimumDate)
            }
        )
    }

    /**
     * On Apply Button Clicked.
     */
    fun onApplyButtonClicked() {
        // The title is checked by hand first, so a title of only spaces, such as "   ", trims to
        // empty, sets the error and skips the validator.
        if (editTextTitle?.text.toString().trim().isEmpty()) {
            editTextTitle?.error = "Cannot be empty"
        } else {
            // Runs the Saripaar rules on the annotated fields; a successful pass is handled in
            // onValidationSucceeded.
            validator.validate()
        }
    }

    override fun onValidationSucceeded() {
        // Does nothing while vcrResponse is null. Each call starts a new applyVcr request and
        // observes it with viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.vcrResponse?.let {
            viewModel.applyVcr().observe(viewLifecycleOwner, Observer { handleApplyResource(it) })
        }
    }

    override fun isBindingEnabled(): Boolean {
        return true
    }


    /*
     * -----------------------------------------------------------------------------
     * End: Event functions.
     * -----------------------------------------------------------------------------
     */

    private companion object {

        private const val ALLOW_START = "1"

        private const val DO_NOT_ALLOW_START = "0"

        /**
         * Error code used when happening conflict time interval error.
         */
        private const val CONFLICT_TIME_SLOT_ERROR_CODE = 1089
    }

}
