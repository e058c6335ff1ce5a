package com.dratelin.attachment.add

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.dratelin.attachment.R
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.selection.MultiSelectionActivity
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.model.MediaFile

/**
 * These request codes identify MultiSelectionActivity results. File picker results use literal
 * codes in onActivityResult.
 */
private const val CODE_REQUEST_STUDENTS = 101
private const val CODE_REQUEST_LECTURE = 102
private const val CODE_REQUEST_SHARE_TO_LIBRARY = 103

@Screen("Add Attachment")
class AddAttachmentFragment : BaseValidationFragment(),
    DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    private var layoutLectures: TextInputLayout? = null
    private var editTextLectures: EditText? = null

    private var layoutStudent: TextInputLayout? = null
    private var editTextStudents: EditText? = null
    private var editTextShareToLibrary: EditText? = null
    private var autoCompleteTextViewPreparations: AutoCompleteTextView? = null
    private var layoutPreparations: TextInputLayout? = null

    private var progressBar: ProgressBar? = null
    private var linearLayoutParent: LinearLayout? = null
    private var errorView: ErrorView? = null
    private var textViewAttachedImageName: TextView? = null
    private var textViewAttachedFileName: TextView? = null
    private var textViewAttachedFileNames: TextView? = null

    /**
     * This is the index into viewModel.preparationsIds for the last dropdown click. It defaults to
     * 0 until a click happens, while preparation stays null.
     */
    private var selectedPreparationsPosition: Int = 0
    private var preparation: String? = null
    private var type: String? = null
    private var uploadFrom: List<Int>? = null

    private var subFilesData: ArrayList<MediaFile>? = null

    private var image: MediaFile? = null
    private var file: MediaFile? = null
    private var subFiles: MediaFile? = null

    private var textViewAttachedMaterialFileNameOne: TextView? = null
    private var image1: MediaFile? = null

    private var textViewAttachedMaterialFileNameTwo: TextView? = null
    private var image2: MediaFile? = null

    private var textViewAttachedMaterialFileNameThree: TextView? = null
    private var image3: MediaFile? = null

    private var textViewAttachedMaterialFileNameFour: TextView? = null
    private var image4: MediaFile? = null

    private var subCoversImagesData: ArrayList<MediaFile>? = null

    /**
     * files
     */
    private var textViewAttachedMaterialImageNameOne: TextView? = null
    private var file1: MediaFile? = null

    private var textViewAttachedMaterialImageNameTwo: TextView? = null
    private var file2: MediaFile? = null

    private var textViewAttachedMaterialImageNameThree: TextView? = null
    private var file3: MediaFile? = null

    private var textViewAttachedMaterialImageNameFour: TextView? = null
    private var file4: MediaFile? = null

    private var subCoversFilesData: ArrayList<MediaFile>? = null


    private fun initPreparationsAdapter() {
        // The dropdown is hidden when there are no titles, but an empty adapter is still attached.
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
            // The click position indexes preparationsIds directly, which assumes preparationsIds
            // lines up one to one with preparationsTitles.
            preparation = viewModel.preparationsIds[selectedPreparationsPosition]
        }
    }

    private fun getAttachmentData() {
        // The observer is tied to the fragment's lifecycle, so each call adds a new observer on
        // whatever LiveData the view model returns.
        viewModel.getAttachmentData(args.course, type)
            .observe(this, Observer { handleDataResource(it) })

    }

    private fun handleDataResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleDataLoadingResource(resource)
            is Resource.Success<*> -> handleDataSuccessResource(resource as Resource.Success<BaseWrapper<AttachmentData>>)
            is Resource.Error<*> -> handleDataErrorResource(resource)
        }
    }

    private fun handleDataLoadingResource(resource: Resource.Loading) {
        // The progress bar and the form content are never visible at the same time. show == true
        // means loading is in progress.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    private fun handleDataSuccessResource(resource: Resource.Success<BaseWrapper<AttachmentData>>) {
        // The adapter is built only after the data load succeeds, because the preparation titles
        // come from that load. uploadFrom is null when the wrapper or its data is missing.
        initPreparationsAdapter()
        uploadFrom = resource.data?.data?.uploadFrom
    }

    private fun handleDataErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)

    }

    private fun initLecturesListener() {
        // The lectures field is hidden only when the list is known and empty. A null list leaves
        // the field visible.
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


    private fun initStudentsListener() {

        // The student picker is hidden for the "Video" type. The comparison is case-sensitive, and
        // a null type never matches.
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
        super.onActivityResult(requestCode, resultCode, data)
        // The selection is read back from shared preferences and mapped against the same viewModel
        // list that was passed to start. If that list changed in the meantime, the mapping is done
        // against the new list.
        if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                CODE_REQUEST_STUDENTS
            )
        ) {
            // Choosing students clears the lecture chips, and choosing lectures clears the student
            // chips. The two targets are kept mutually exclusive in the UI.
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
            // Library chips are independent of the student and lecture choice and leave both of
            // them untouched.
            addLibrariesChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.libraries
                )
            )
        }

        // Picker results are matched by literal request codes: 104 and 105 fill the single image
        // and file slots, 106 the multi-file list, and 90 to 97 the numbered cover slots. Even
        // codes feed the image slots and odd codes the file slots. The multi-selection codes above
        // use 101 to 103, so any new code must avoid these values.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK && data != null) {
            image = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedImageName?.text = image?.name
        } else if (requestCode == 105 && resultCode == Activity.RESULT_OK && data != null) {
            file = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedFileName?.text = file?.name

        } else if (requestCode == 106 && resultCode == Activity.RESULT_OK && data != null) {
            // This keeps the whole returned list. It stays null when the extra is absent, and the
            // label then shows "null" as the count.
            subFilesData =
                data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
            // Only the first picked file is kept as the single reference. The full set stays in
            // subFilesData.
            subFiles = subFilesData?.firstOrNull()
            textViewAttachedFileNames?.text =
                getString(R.string.you_have_select_x, "${subFilesData?.size}")

        } else if (requestCode == 90 && resultCode == Activity.RESULT_OK && data != null) {
            image1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameOne?.text = image1?.name
            // The list only grows. Picking slot 1 again appends the new image and keeps the old
            // one, so the list can hold more entries than the four slots show. Nothing is added
            // while the list is still null.
            image1?.let { subCoversImagesData?.add(it) }
        } else if (requestCode == 92 && resultCode == Activity.RESULT_OK && data != null) {
            image2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameTwo?.text = image2?.name
            image2?.let { subCoversImagesData?.add(it) }
        } else if (requestCode == 94 && resultCode == Activity.RESULT_OK && data != null) {
            image3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameThree?.text = image3?.name
            image3?.let { subCoversImagesData?.add(it) }

        } else if (requestCode == 96 && resultCode == Activity.RESULT_OK && data != null) {
            image4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialImageNameFour?.text = image4?.name
            image4?.let { subCoversImagesData?.add(it) }


            /*FILES*/
        } else if (requestCode == 91 && resultCode == Activity.RESULT_OK && data != null) {
            file1 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            // Code 91 writes its name into the TextView called "MaterialFileNameOne" but feeds
            // subCoversFilesData. The view names and the collections are crossed relative to the
            // field comment above them, so follow the request code rather than the view name.
            textViewAttachedMaterialFileNameOne?.text = file1?.name
            file1?.let { subCoversFilesData?.add(it) }
        } else if (requestCode == 93 && resultCode == Activity.RESULT_OK && data != null) {
            file2 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameTwo?.text = file2?.name
            file2?.let { subCoversFilesData?.add(it) }
        } else if (requestCode == 95 && resultCode == Activity.RESULT_OK && data != null) {
            file3 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameThree?.text = file3?.name
            file3?.let { subCoversFilesData?.add(it) }

        } else if (requestCode == 97 && resultCode == Activity.RESULT_OK && data != null) {
            file4 = data.getParcelableArrayListExtra<MediaFile>(FilePickerActivity.MEDIA_FILES)
                ?.firstOrNull()
            textViewAttachedMaterialFileNameFour?.text = file4?.name
            file4?.let { subCoversFilesData?.add(it) }
        }


    }


    private companion object

}
