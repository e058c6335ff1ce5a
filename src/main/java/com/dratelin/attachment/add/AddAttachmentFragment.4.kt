package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TimePicker
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.toDate
import com.dratelin.data.toString
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener {
    private var allowDownload: String? = null
    private var autoCompleteTextViewSharingLevel: AutoCompleteTextView? = null
    private var buttonAddVimeoFiles: Button? = null
    private var buttonAddYoutubeFiles: Button? = null
    private var checkBoxAllowDownload: CheckBox? = null
    private var checkBoxAllowDownloadVideos: CheckBox? = null
    private var checkBoxShareOnTimeline: CheckBox? = null
    private var editTextShareToLibrary: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    private var editTextVimeoLink: EditText? = null
    private var editTextVimeoLinkFour: EditText? = null
    private var editTextVimeoLinkOne: EditText? = null
    private var editTextVimeoLinkThree: EditText? = null
    private var editTextVimeoLinkTwo: EditText? = null
    private var editTextYoutubeLink: EditText? = null
    private var editTextYoutubeLinkFour: EditText? = null
    private var editTextYoutubeLinkOne: EditText? = null
    private var editTextYoutubeLinkThree: EditText? = null
    private var editTextYoutubeLinkTwo: EditText? = null
    private var errorView: ErrorView? = null
    private var layoutAttachFile: LinearLayout? = null
    private var layoutVimeo: TextInputLayout? = null
    private var layoutVimeoFour: TextInputLayout? = null
    private var layoutVimeoOne: TextInputLayout? = null
    private var layoutVimeoThree: TextInputLayout? = null
    private var layoutVimeoTwo: TextInputLayout? = null
    private var layoutYoutube: TextInputLayout? = null
    private var layoutYoutubeFour: TextInputLayout? = null
    private var layoutYoutubeOne: TextInputLayout? = null
    private var layoutYoutubeThree: TextInputLayout? = null
    private var layoutYoutubeTwo: TextInputLayout? = null
    private var noOfVimeoLinks = 0
    private var noOfYoutubeLinks = 0
    private var radioGroupVideoUrls: RadioGroup? = null
    private var selectedSharingLevelPosition = 0
    private var shareOnTimeline: String? = null
    private var sharingCustomLibrary: TextInputLayout? = null
    private var sharingLevel: Array<String>? = null
    private var type: String? = null
    private var hourOfDay = 0
    private var minute = 0

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Kept so the chosen time survives apart from the text field, which only holds the display
        // form.
        this.hourOfDay = hourOfDay
        this.minute = minute
        val time = getString(
            R.string.text_fragment_add_attachment_time_format,
            hourOfDay,
            minute
        )
        // Formats the picked hour and minute through the string resource, then parses and
        // re-renders as "HH:mm" so the field always shows zero-padded 24-hour time, e.g. 9 and 5
        // become "09:05". If parsing fails the field is set to null and shows empty.
        editTextTime?.setText(
            time.toDate("HH:mm")
                ?.toString("HH:mm")
        )
        // The field sits inside a TextInputLayout two levels up
        (editTextTime?.parent?.parent as TextInputLayout).removeError()
    }

    private fun initErrorViewListener() {
        // Retry reloads the attachment data through the same path as the first load.
        errorView?.setOnRetryClickListener {
            getAttachmentData()
        }
    }

    private fun initSharingContentListener() {
        // Defaults match the unchecked state of the download boxes, so a value exists even if no
        // box is touched.
        allowDownload = "0"
        checkBoxAllowDownload?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        // Both download checkboxes write the same allowDownload field, so whichever was toggled
        // last decides the value sent.
        checkBoxAllowDownloadVideos?.setOnCheckedChangeListener { _, isChecked ->
            allowDownload = if (isChecked) {
                "1"
            } else {
                "0"
            }
        }
        shareOnTimeline = "0"
        // Inverted on purpose or not, a checked box stores "0" and an unchecked one "1", while the
        // starting value before any toggle is "0".
        checkBoxShareOnTimeline?.setOnCheckedChangeListener { _, isChecked ->
            shareOnTimeline = if (isChecked) {
                "0"
            } else {
                "1"
            }
        }
    }

    private fun initVideosUrlListener() {

        // Material attachments get no video-source choice at all, so the radio group is hidden and
        // its listener below never fires for them.
        if (type.equals("Material")) {
            radioGroupVideoUrls?.visibility = View.GONE
        }
        radioGroupVideoUrls?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.checkbox_fragment_add_attachment_youtube -> {
                    editTextYoutubeLink?.visibility = View.VISIBLE
                    layoutYoutube?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.GONE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddYoutubeFiles?.visibility = View.VISIBLE
                    resetVimeoLinks()
                }
                // Unlike the YouTube branch this one does not hide the YouTube layout itself,
                // relying on resetYoutubeLinks to do so.
                R.id.checkbox_fragment_add_attachment_viemo -> {
                    editTextVimeoLink?.visibility = View.VISIBLE
                    layoutVimeo?.visibility = View.VISIBLE
                    layoutAttachFile?.visibility = View.GONE
                    buttonAddVimeoFiles?.visibility = View.VISIBLE
                    resetYoutubeLinks()

                }
                // Choosing a local file clears both link sources, including the main link fields,
                // before resetting the extra ones.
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
            // Runs after any source change so the keyboard from a link field does not cover the
            // newly shown controls.
            hideKeyboard()
        }
        buttonAddYoutubeFiles?.setOnClickListener {
            // The counter is raised before the check, so it keeps growing past 4 on repeated taps;
            // only resetYoutubeLinks puts it back to 0. Taps one to four reveal the extra fields
            // in order, any later tap only shows the toast.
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
            // Same rule as the YouTube button: the fifth and later taps only toast, and the count
            // returns to 0 only through resetVimeoLinks.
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
     * Hides every YouTube field and the add button and clears their text, so switching source
     * never leaves old links behind to be submitted.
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
     * Vimeo counterpart of resetYoutubeLinks with the same clearing rule.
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

    private fun initSharingLevelAdapter() {
        sharingLevel = resources
            .getStringArray(R.array.fragment_add_attachment_sharing_status_entries)
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            sharingLevel ?: emptyArray()
        )
        autoCompleteTextViewSharingLevel?.setAdapter(adapter)
        // The position is stored for later use; position 0 hides the custom library inputs and
        // every other entry shows them.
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

}
