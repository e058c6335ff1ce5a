package com.dratelin.attachment.add

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Toast
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.FIlesUtil
import com.dratelin.data.models.selection.Selectable
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.model.MediaFile

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener{

    private var buttonUpload: Button? = null
    private var editTextStudents: EditText? = null
    private var editTextLectures: EditText? = null
    private var editTextShareToLibrary: EditText? = null
    private var radioButtonFile: RadioButton? = null
    private var editTextAddTag: EditText? = null
    private var buttonAddTag: Button? = null
    private var chipGroupTags: ChipGroup? = null
    private var lecturesIds: List<String>? = null
    private var studentsIds: List<String>? = null
    private var type: String? = null
    private var subFilesCounter: Int = 0
    var subFilesData: ArrayList<MediaFile>? = arrayListOf()
    var subCoversImagesData: ArrayList<MediaFile>? = arrayListOf()
    var subCoversFilesData: ArrayList<MediaFile>? = arrayListOf()
    var subFilesPaths: ArrayList<String>? = arrayListOf()
    var subFilesContentType: ArrayList<String>? = arrayListOf()
    private var file: MediaFile? = null
    private var file1: MediaFile? = null
    private var image: MediaFile? = null
    private var file2: MediaFile? = null
    private var image1: MediaFile? = null

    private fun clearStudentChips() {
        viewModel.selectedStudents = null
        editTextStudents?.setText("")

    }

    private fun addStudentsChips(
            students: Array<Selectable>?
    ) {
        viewModel.selectedStudents = students
        editTextStudents?.setText(students?.joinToString(separator = " | ") { it.name })
        val parent = editTextStudents?.parent?.parent
        // The cast assumes the EditText sits two parents below a TextInputLayout; any other layout
        // nesting throws ClassCastException here.
        removeError(parent as TextInputLayout)
    }

    private fun clearLectureChips() {
        viewModel.selectedLectures = null
        editTextLectures?.setText("")
    }

    private fun addLectureChips(
            lectures: Array<Selectable>?
    ) {
        viewModel.selectedLectures = lectures
        editTextLectures?.setText(lectures?.joinToString(separator = " | ") { it.name })
        val parent = editTextLectures?.parent?.parent
        removeError(parent as TextInputLayout)
    }


    private fun addLibrariesChips(
            libraries: Array<Selectable>?
    ) {
        viewModel.selectedLibraries = libraries
        editTextShareToLibrary?.setText(libraries?.joinToString(separator = " | ") { it.name })
        val parent = editTextShareToLibrary?.parent?.parent
        removeError(parent as TextInputLayout)
    }

    private fun initAddTagListener() {
        buttonAddTag?.setOnClickListener {
            val chip = Chip(requireContext()).apply {
                isCloseIconVisible = true
                isCheckable = true
                // Each chip gets a fresh view id so the ChipGroup can track its checked state and
                // remove it individually.
                id = View.generateViewId()
            }
            chip.setOnCloseIconClickListener {
                chipGroupTags?.removeView(chip)
            }
            // The text is copied into the chip before the field is cleared; an empty field still
            // adds an empty chip.
            chip.text = editTextAddTag?.text
            chipGroupTags?.addView(chip)
            editTextAddTag?.setText("")
        }
    }

    private fun initSubmitButtonListener() {
        buttonUpload?.setOnClickListener {
            // The validator calls back onValidationSucceeded only when every registered rule
            // passes, so the selection checks run after field validation.
            validator.validate()
        }
    }

    var filePathAndroid: String? = null
    var contentTypeAndroid: String? = null
    var fileName: String? = null
    var coverPathAndroid: String? = null
    var contentTypeCoverAndroid: String? = null
    var coverName: String? = null

    override fun onValidationSucceeded() {
        val students = viewModel.selectedStudents
        // Only entries flagged selected count; a null selection leaves the id list null, which the
        // checks below treat as empty.
        this.studentsIds = students?.filter { it.selected }?.map { it.id }

        val lectures = viewModel.selectedLectures
        this.lecturesIds = lectures?.filter { it.selected }?.map { it.id }
        // equals on a nullable String returns false when type is null, so a null type follows the
        // non-material rule and requires lectures.
        if (type.equals("Material")) {
            // A material needs at least one selected student or lecture; every other type needs at
            // least one selected lecture.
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

    private fun continueValidation() {
        // A file must be picked when uploading a file or a material
        if (file?.name.isNullOrBlank() || file?.name.isNullOrEmpty()) {
            // A missing file only blocks the flow for a file upload or a material; other types
            // continue without one and end in uploadAttachment.
            if (radioButtonFile?.isChecked == true || type.equals("Material")) {
                Toast.makeText(requireContext(), getString(R.string.file_not_selected), Toast.LENGTH_LONG).show()
                return
            }
        }
        if (radioButtonFile?.isChecked == true) {
            println("DOOO 1")
            fileUpload()
        } else {
            if (type.equals("Material")) {
                // && binds tighter than ||, so the cover route is taken when a single cover image
                // has a non-blank name or when any multiple cover images exist; otherwise a
                // material goes through plain file upload.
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

    private fun fileUpload() {
        if (type.equals("Material")) {
            // Materials take their multiple files from subCoversFilesData, other types from
            // subFilesData; with no multiple files a single upload runs instead.
            if (!subCoversFilesData.isNullOrEmpty()) {
                subCoversFilesData?.forEachIndexed { index, file ->
                    subFilesCounter = index
                    (subCoversFilesData?.get(index)?.path
                            ?: FIlesUtil.getFilePath(requireContext(), subCoversFilesData?.get(index)?.uri))?.let {
                        // Paths and content types are inserted at the file's index so each list
                        // lines up position by position with the source files.
                        subFilesPaths?.add(subFilesCounter, it)
                    }
                    // A missing mime type is stored as an empty string so the index still gets an
                    // entry.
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

    private fun coverCaseUpload() {
        // Multiple covers take priority; the single cover upload runs only when the list is null
        // or empty.
        if (!subCoversImagesData.isNullOrEmpty()) {
            subCoversImagesData?.forEachIndexed { index, file ->
                uploadMultipleCover(index, subCoversImagesData?.get(index))
            }
        } else {
            singleCoverUpload()
        }
    }


}
