package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    override val layoutId = R.layout.fragment_add_attachment

    private var type: String? = null
    /**
     * The message is a key rather than display text; validation fails while the field is empty,
     * which lasts until a date is chosen through the picker.
     */
    @NotEmpty(message = "validation_fragment_add_attachment_date")
    private var editTextDate: EditText? = null
    @NotEmpty(message = "validation_fragment_add_attachment_time")
    private var editTextTime: EditText? = null
    private var year = 0
    private var month = 0
    private var dayOfMonth = 0
    private var hourOfDay = 0
    private var minute = 0

    private var layoutAttachImage: LinearLayout? = null
    private var layoutAttachFile: LinearLayout? = null
    private var imageViewAttachCoverImage: ImageView? = null
    private var imageViewAttachFile: ImageView? = null
    private var imageViewAttachFiles: Button? = null

    private var layoutMaterialOne: LinearLayout? = null
    private var layoutMaterialTwo: LinearLayout? = null
    private var layoutMaterialThree: LinearLayout? = null
    private var layoutMaterialFour: LinearLayout? = null
    private var noOfSubMaterials = 0

    private var imageViewAttachMaterialCoverImageOne: ImageView? = null
    private var imageViewAttachMaterialCoverImageTwo: ImageView? = null
    private var imageViewAttachMaterialCoverImageThree: ImageView? = null
    private var imageViewAttachMaterialCoverImageFour: ImageView? = null

    private var imageViewAttachMaterialFileOne: ImageView? = null
    private var imageViewAttachMaterialFileTwo: ImageView? = null
    private var imageViewAttachMaterialFileThree: ImageView? = null
    private var imageViewAttachMaterialFileFour: ImageView? = null

    private var checkBoxAllowDownloadVideos: CheckBox? = null

    private var image: MediaFile? = null
    private var image1: MediaFile? = null
    private var image2: MediaFile? = null
    private var image3: MediaFile? = null
    private var image4: MediaFile? = null

    private var file: MediaFile? = null
    private var file1: MediaFile? = null
    private var file2: MediaFile? = null
    private var file3: MediaFile? = null
    private var file4: MediaFile? = null

    // Video sub files data
    private var subFilesData: ArrayList<MediaFile>? = null

    private fun initAttachmentListener() {
        // Comparison is case-sensitive, so only the exact strings "Video" and "Material" select a
        // mode; any other value, including null, leaves the layout visibility as inflated and
        // makes the file buttons do nothing.
        if (type.equals("Video", ignoreCase = false)) {
            layoutAttachImage?.visibility = View.GONE
            checkBoxAllowDownloadVideos?.visibility = View.GONE
        }

        // The Material branch re-shows the cover image row and download checkbox that the Video
        // branch hides, so the two type checks must stay mutually exclusive for the visibility to
        // be consistent.
        if (type.equals("Material", ignoreCase = false)) {
            layoutAttachImage?.visibility = View.VISIBLE
            layoutAttachFile?.visibility = View.VISIBLE
            checkBoxAllowDownloadVideos?.visibility = View.VISIBLE
        }

        // Attach images for video type or for the main material for material type
        imageViewAttachCoverImage?.setOnClickListener {
            // The currently held image is passed as the selected file so the picker reopens with
            // it marked; with null nothing is preselected.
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

            // Request code 104 marks the main cover image result; 105 is the main file, 106 the
            // video sub files, and 90 to 97 the four sub-material slots (even codes for cover
            // images, odd codes for files), so each code must stay unique to route results to the
            // matching field.
            startActivityForResult(intent1, 104)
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
                // Video and Material share request code 105 for the main file, so the result
                // handler has to use type, not the code, to tell a video from a document.
                startActivityForResult(intent1, 105)
            } else if (type.equals("Material", ignoreCase = false)) {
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
                // Same code as the video picker above; only one of the two branches can run for a
                // given type.
                startActivityForResult(intent1, 105)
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
                // Up to four videos can be picked at once; the previous subFilesData selection is
                // passed back in so reopening the picker keeps earlier choices.
                startActivityForResult(intent1, 106)
            } else if (type.equals("Material", ignoreCase = false)) {
                // Pre-increments before the bound check, so every tap past the fourth still raises
                // noOfSubMaterials (5, 6, ...) and only shows the toast; the counter never goes
                // back down here, so a slot once shown stays counted.
                val subMaterialCount = (++noOfSubMaterials)
                if (subMaterialCount > 4) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.cannot_add_more_material),
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // Slots are revealed strictly in order: the first tap shows layoutMaterialOne,
                    // the second layoutMaterialTwo, and so on up to four.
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

            // Request codes 90 to 97 pair up as cover image and file for sub-materials one to
            // four: 90/91, 92/93, 94/95, 96/97.
            startActivityForResult(i, 90)
        }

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

            // Passes only file1 as the preselected item even though up to four files may be
            // chosen.
            startActivityForResult(i, 91)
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

            startActivityForResult(i, 92)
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

            startActivityForResult(i, 93)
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

            startActivityForResult(i, 94)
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

            startActivityForResult(i, 95)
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

            startActivityForResult(i, 96)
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

            startActivityForResult(i, 97)
        }
    }

    private fun initDateListener() {
        // Set the date to the date edit text
        editTextDate?.setOnClickListener {
            // Opens on the last chosen date; before any choice all three fields are 0, so the
            // first dialog starts from those values.
            DatePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                year,
                month,
                dayOfMonth
            ).show()
            // Hides the soft keyboard that focusing the edit text would otherwise raise behind the
            // picker dialog.
            hideKeyboard(this)
        }

        // Set the time to the time edit text
        editTextTime?.setOnClickListener {
            // The final false selects a 12-hour clock display; hourOfDay and minute start at 0
            // until a time is set.
            TimePickerDialog(
                requireContext(),
                R.style.AppTheme_PickerTheme,
                this,
                hourOfDay,
                minute,
                false
            ).show()
            hideKeyboard(this)
        }
    }

    /**
     * month arrives zero-based from DatePickerDialog and is stored unchanged, so reopening the
     * dialog with these fields restores the same day.
     */
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        this.year = year
        this.month = month
        this.dayOfMonth = dayOfMonth

        // The shown text adds one to the month, so a picked January (0) is written as 1 while the
        // stored month stays 0.
        editTextDate?.setText(getString(
            R.string.text_fragment_add_attachment_date_format,
            year,
            month + 1,
            dayOfMonth
        ))

        // Clears the validation error on the enclosing TextInputLayout, reached two parents up
        // from the edit text; the cast throws if the layout nesting changes or editTextDate is
        // null.
        removeError(editTextDate?.parent?.parent as TextInputLayout)
    }

}
