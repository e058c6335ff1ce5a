/*
 * This screen creates a discussion room, or edits one when the navigation arguments carry a room.
 * onViewCreated looks up the views, sets the toolbar title and button label, wires the switch and
 * the two pickers, then observes the view model's student list, which switches between the
 * progress bar and the form. Students and lectures are chosen in MultiSelectionActivity; the
 * results come back through onActivityResult, are stored in the view model's selected sets and are
 * shown as text joined with " | ". Tapping the button only runs validation; on success the text
 * fields, the hideComments flag and the selected ids go to onSaveClicked, and a success result
 * pops the back stack.
 */
package com.dratelin.discussionrooms.addroom

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.extensions.toInt
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.Lecture
import com.dratelin.data.models.discussions.RoomDetails
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.discussionrooms.R
import com.dratelin.discussionrooms.databinding.FragmentAddDiscussionBinding
import com.dratelin.selection.MultiSelectionActivity
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

@Screen("Add Discussion room")
class AddDiscussionFragment : BaseValidationFragment() {

    /**
     * Shared by both pickers and the save step: it holds the student and lecture lists, the
     * selected sets and the save and details requests.
     */
    @Inject
    lateinit var viewModel: AddDiscussionViewModel

    private val args by navArgs<AddDiscussionFragmentArgs>()

    @NotEmpty(message = "validation_fragment_add_post_title")
    private var editTextTitle: EditText? = null

    @NotEmpty(message = "validation_fragment_add_post_instructions")
    private var editTextInstructions: EditText? = null

    @NotEmpty(message = "validation_fragment_add_post_lectures")
    private var editTextLectures: EditText? = null

    @NotEmpty(message = "validation_fragment_add_post_students")
    private var editTextStudents: EditText? = null

    private var switchHideComments: Switch? = null

    private var progressBarCreate: ProgressBar? = null
    private var buttonCreate: Button? = null

    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null

    private var linearLayoutParent: LinearLayout? = null

    /**
     * Sent as-is to onSaveClicked; set from the room or the HIDE_COMMENT constants and replaced on
     * each switch toggle.
     */
    private var hideComments: String? = null
    /**
     * Filled only in onValidationSucceeded, right before the save call reads them.
     */
    private var studentsIds: List<String>? = null
    private var lecturesIds: List<String>? = null

    override fun isBindingEnabled() = true

    override val layoutId = R.layout.fragment_add_discussion

    /**
     * findViews must run first, because every later step reads the view fields it assigns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        showTitle()
        hideTheKeyboardListener()
        initCreateListener()
        initHideCommentsListener()
        initStudentsListener()
        initLecturesListener()
        initErrorViewListener()
        getStudents()
    }

    /**
     * Each lookup goes through view?, so a field stays null if the view is missing, and all later
     * uses go through safe calls.
     */
    private fun findViews() {
        editTextTitle = view?.findViewById(R.id.edit_text_fragment_discussion_room_title)
        editTextInstructions =
            view?.findViewById(R.id.edit_text_fragment_add_discussion_room_instructions)
        editTextLectures = view?.findViewById(R.id.edit_text_fragment_add_discussion_room_lectures)
        editTextStudents = view?.findViewById(R.id.edit_text_fragment_add_discussion_room_students)
        buttonCreate = view?.findViewById(R.id.button_fragment_add_discussion_room_create)
        switchHideComments = view
            ?.findViewById(R.id.switch_fragment_add_discussion_room_hide_comments)
        progressBarCreate = view
            ?.findViewById(R.id.progress_bar_fragment_add_discussion_room_create)
        linearLayoutParent = view
            ?.findViewById(R.id.linear_layout_fragment_add_discussion_room_parent)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_add_discussion_room)
        errorView = view?.findViewById(R.id.error_view_fragment_add_discussion_room)
    }

    /**
     * In edit mode the toolbar shows the room title, the room details are requested by id and the
     * button reads as Save; otherwise the generic add title is used.
     */
    private fun showTitle() {
        if (args.room != null) {
            (activity as AppCompatActivity).supportActionBar?.title = args.room?.title
            // The null check just above makes room non-null here; the observer is tied to this
            // fragment's lifecycle.
            viewModel.getRoomDetails(args.room!!.id).observe(this, Observer {
                handleRoomDetailsResource(it)
            })
            buttonCreate?.text = resources.getString(R.string.pd_name_save)
        } else {
            (activity as AppCompatActivity).supportActionBar?.title =
                getString(R.string.title_fragment_add_discussion_room)
        }
    }

    private fun hideTheKeyboardListener() {
        editTextLectures?.setOnClickListener {
            editTextLectures?.let {
                it.hideKeyboard()
            }
        }
        editTextLectures?.setOnClickListener {
            editTextLectures?.let {
                it.hideKeyboard()
            }
        }
    }

    /**
     * bind hands the details to the generated layout binding; the receiver may be null, hence
     * this?.
     */
    private fun bindData(roomItem: RoomDetails?) {
        bind<FragmentAddDiscussionBinding> {
            this?.roomDetails = roomItem
        }
    }

    /**
     * The click only triggers validation; saving happens in onValidationSucceeded, not here.
     */
    private fun initCreateListener() {
        buttonCreate?.setOnClickListener {
            this.validator.validate()
        }
    }

    /**
     * The starting value follows the room: with no room the switch is off and the flag is "0"; in
     * edit mode both come from the room's hideComments, and the flag is converted with toInt() and
     * then turned into a string.
     */
    private fun initHideCommentsListener() {
        if (args.room == null) {
            switchHideComments?.isChecked = false
            hideComments = HIDE_COMMENT_FALSE
        } else {
            switchHideComments?.isChecked = args.room?.hideComments ?: false
            hideComments = args.room?.hideComments.toInt().toString()

        }
        // Each toggle overwrites hideComments, so the last switch state wins at save time.
        switchHideComments?.setOnCheckedChangeListener { buttonView, isChecked ->

            hideComments = if (isChecked)
                HIDE_COMMENT_TRUE
            else
                HIDE_COMMENT_FALSE
        }
    }

    @Suppress("DEPRECATION")
    private fun initStudentsListener() {
        // The picker gets the full student list, copied into an Array<Selectable>, plus the
        // current selection; the request code lets onActivityResult tell this result from the
        // lecture picker's.
        editTextStudents?.setOnClickListener {
            MultiSelectionActivity.start(
                fragment = this,
                filters = viewModel.students?.let { arrayOf<Selectable>(*it) },
                selectedFilters = viewModel.getSelectedStudents(),
                key = STUDENTS_REQUEST_CODE
            )
        }
    }

    @Suppress("DEPRECATION")
    private fun initLecturesListener() {
        // Same flow as the student picker, with the lecture list and its own request code.
        editTextLectures?.setOnClickListener {
            MultiSelectionActivity.start(
                fragment = this,
                filters = viewModel.lectures?.toTypedArray<Selectable>(),
                selectedFilters = viewModel.getSelectedLectures(),
                key = LECTURES_REQUEST_CODE
            )
        }
    }

    /**
     * isDone matches the result against a request code; the chosen items are read back from shared
     * preferences against the same list that was passed to the picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (MultiSelectionActivity.isDone(requestCode, resultCode, data, STUDENTS_REQUEST_CODE)) {
            addStudentsChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.students?.let { arrayOf<Selectable>(*it) }
                )
            )

            editTextLectures?.setText(viewModel.getSelectedLectureTitles())
            removeError(editTextLectures?.parent?.parent as TextInputLayout)
        } else if (MultiSelectionActivity.isDone(
                requestCode,
                resultCode,
                data,
                LECTURES_REQUEST_CODE
            )
        ) {
            addLectureChips(
                MultiSelectionActivity.getSelectedFilterFromSharedPreferences(
                    requireContext(),
                    viewModel.lectures?.toTypedArray<Selectable>()
                )
            )

            editTextStudents?.setText(viewModel.getSelectedStudentTitles())
            removeError(editTextStudents?.parent?.parent as TextInputLayout)
        }
    }

    /**
     * The selection replaces the view model's set, and equal items collapse into one entry. The
     * text joins titles, for example "Ana | Ben"; a null title adds an empty piece. A null array
     * leaves the set null.
     */
    private fun addStudentsChips(selectables: Array<Selectable>?) {
        viewModel.selectedStudents = selectables?.toMutableSet()

        editTextStudents?.setText(
            selectables?.joinToString(" | ", transform = { it.title ?: "" })
        )
        // The cast expects the EditText's grandparent to be the TextInputLayout; another nesting
        // would throw a ClassCastException here.
        removeError(editTextStudents?.parent?.parent as TextInputLayout)
    }

    private fun addLectureChips(selectables: Array<Selectable>?) {
        viewModel.selectedLectures = selectables?.toMutableSet()
        editTextLectures?.setText(
            selectables?.joinToString(" | ", transform = { it.title ?: "" })
        )

        removeError(editTextLectures?.parent?.parent as TextInputLayout)
    }

    /**
     * Called at start and again from the error view's retry, and each call adds a new observer.
     */
    private fun getStudents() {
        viewModel.getStudents().observe(this, Observer {
            handleStudentsResource(it)
        })
    }

    /**
     * Only Loading and Error change the UI here; any other resource type is ignored.
     */
    private fun handleStudentsResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleStudentsLoadingResource(resource)
            is Resource.Error -> handleStudentsErrorResource(resource)
        }
    }

    /**
     * show toggles between the full-screen spinner and the form, so only one of them is visible at
     * a time.
     */
    private fun handleStudentsLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            linearLayoutParent?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            linearLayoutParent?.visibility = View.VISIBLE
        }
    }

    private fun handleStudentsErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
    }

    /**
     * Only items flagged selected with a non-null id are kept: three selected items, one with a
     * null id, give two ids. A null set gives a null list.
     */
    override fun onValidationSucceeded() {
        studentsIds = viewModel.selectedStudents?.filter { it.selected }
            ?.mapNotNull { selectable -> selectable.id }
        lecturesIds =
            viewModel.selectedLectures?.filter { it.selected }
                ?.mapNotNull { selectable -> selectable.id }
        viewModel.onSaveClicked(
            title = editTextTitle?.text?.toString(),
            instructions = editTextInstructions?.text?.toString(),
            hideComments = hideComments,
            studentsIds = studentsIds,
            lecturesIds = lecturesIds
        ).observe(
            this,
            Observer {
                handleCreateResource(it)
            }
        )
    }

    private fun handleCreateResource(resource: Resource<Any?>) {
        when (resource) {
            is Resource.Loading -> handleCreateLoadingResource(resource)
            is Resource.Success -> handleCreateSuccessResource()
            is Resource.Error -> handleCreateErrorResource(resource)
        }
    }

    /**
     * While saving, the button is blanked and disabled so it cannot be tapped again; afterwards
     * the label goes back to Save or Create, depending on edit mode.
     */
    private fun handleCreateLoadingResource(resource: Resource.Loading) {
        if (resource.show) {

            progressBarCreate?.visibility = View.VISIBLE
            buttonCreate?.text = ""
            buttonCreate?.isEnabled = false
        } else {
            progressBarCreate?.visibility = View.GONE
            if (args.room != null)
                buttonCreate?.text = resources.getString(R.string.pd_name_save)
            else
                buttonCreate?.setText(R.string.title_button_fragment_add_discussion_room_create)
            buttonCreate?.isEnabled = true
        }
    }

    /**
     * On success the screen closes and returns to the previous destination.
     */
    private fun handleCreateSuccessResource() {
        findNavController().popBackStack()
    }

    /**
     * The server message is shown when present, otherwise the generic error string.
     */
    private fun handleCreateErrorResource(resource: Resource.Error<Any?>) {
        Toast.makeText(
            requireContext(),
            resource.error.message ?: getString(R.string.error),
            Toast.LENGTH_LONG
        )
            .show()
    }

    /**
     * Retry reloads only the student list, not the room details.
     */
    private fun initErrorViewListener() {
        errorView?.onRetryClickListener = {
            getStudents()
        }
    }

    /**
     * Loading states for the details request are ignored; only Success and Error are handled.
     */
    private fun handleRoomDetailsResource(it: Resource<Any?>?) {
        when (it) {
            is Resource.Success -> handleRoomDetailsSuccessResource(it)
            is Resource.Error -> handleRoomDetailsErrorResource(it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleRoomDetailsSuccessResource(resource: Resource.Success<Any?>) {
        // The as? cast yields null when data is not a BaseWrapper, but the RoomDetails type
        // argument is not checked at runtime.
        bindData(((resource.data as? BaseWrapper<RoomDetails>)?.data))

        //Student chips
        addStudentsChips((resource.data as? BaseWrapper<RoomDetails>)?.data?.selectedStudents?.map {
            // Each student is marked selected so the selected filter in onValidationSucceeded
            // keeps them when the form is saved unchanged.
            it?.selected = true
            it as Selectable
        }?.toTypedArray())

        //Lecture chips
        val lectures = mutableSetOf<Lecture>()
        (resource.data as? BaseWrapper<RoomDetails>)?.data?.selectedStudents?.forEach {
            // Lectures are collected from every selected student into a set, so one shared by two
            // students is kept once if the two entries are equal.
            it?.lectures?.forEach { lecture ->
                lectures.add(lecture!!)
            }
        }
        // Unlike the students, these lectures are not marked selected here before being stored.
        addLectureChips(lectures.map { it as Selectable }.toTypedArray())
    }

    /**
     * getStringOrElse is given both the resource message and the plain message; context may be
     * null once the fragment is detached.
     */
    private fun handleRoomDetailsErrorResource(resource: Resource.Error<Any?>) {
        Toast.makeText(
            context,
            context?.getStringOrElse(
                resource.error.resourceMessage,
                resource.error.message
            ),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * The request codes tell apart the two picker results in onActivityResult; the HIDE_COMMENT
     * values are the strings sent as the hide-comments flag.
     */
    private companion object {
        private const val STUDENTS_REQUEST_CODE = 101
        private const val LECTURES_REQUEST_CODE = 102

        private const val HIDE_COMMENT_FALSE = "0"
        private const val HIDE_COMMENT_TRUE = "1"
    }
}
