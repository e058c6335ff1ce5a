/*
 * Screen for one course. When the view is created, it builds one CourseContentAdapter per entry of
 * SECTIONS over the shared view model. It then starts two loads: the preparations, which fill the
 * filter chips, and the course content, whose results refresh every adapter at once. Picking a
 * chip asks the view model for content under that filter and observes the new LiveData. A row
 * click records its section first, because the view model's later change and removal notices carry
 * only a position. View references and adapters are dropped in onDestroyView.
 */
package com.dratelin.courses.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.attachment.rating.RatingBottomSheet
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.courses.R
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.ATTACHMENTS_OTHERS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.DISCUSSIONS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.EXAMS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.HOMEWORKS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.MATERIAL_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.VCRS_TYPE
import com.dratelin.courses.details.CourseDetailsViewModel.Companion.VIDEOS_TYPE
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.utils.views.dialogs.actionsheetbottomdialog.ActionDialog
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import javax.inject.Inject

/**
 * One course: its preparations as a filter over its content, and a section for each kind of
 * content (of the whole course, or of the preparation picked). The teacher adds content with the
 * add button and edits or deletes the rooms and classrooms.
 */
@Screen("Course Details")
class CourseDetailsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: CourseDetailsViewModel

    @Inject
    lateinit var prefs: Prefs

    override val layoutId: Int = R.layout.fragment_course_details

    /**
     * Carries the course handed in by navigation, which the add-attachment forms receive.
     */
    private val navArguments by navArgs<CourseDetailsFragmentArgs>()

    /**
     * Found once after creation and nulled in onDestroyView, so no view is held after it is gone.
     */
    private var preparationsFilterView: QuickFilterView? = null
    private var progressBar: ProgressBar? = null
    private var textViewNoMaterials: TextView? = null
    private var errorView: ErrorView? = null
    private var addButton: View? = null

    /**
     * Keyed by section string; filled in onViewCreated and read by the notices and by
     * showSections.
     */
    private val adapters = mutableMapOf<String, CourseContentAdapter>()

    // The section of the row last acted on: the view model's item notices name only a position.
    private var actedSection: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        SECTIONS.forEach { (section, ids) ->
            val adapter = CourseContentAdapter(viewModel, section)
            // No per-list empty view; showSections hides an empty section together with its title
            // instead.
            adapter.disableEmptyView()
            // The section is captured here, so a click knows its list without a lookup.
            adapter.setOnItemClickListener { clicked, position -> onRowClicked(section, clicked, position) }
            view.findViewById<RecyclerView>(ids.first).adapter = adapter
            adapters[section] = adapter
        }
        initViewModelListeners()
        // The click checks the view model again rather than relying only on the button's
        // visibility.
        addButton?.setOnClickListener { if (viewModel.canShowAddButton()) showAddChoices() }
        getPreparations()
        // The first load uses the selected filter, if any, and passes true as the second argument,
        // as the retry does.
        observeContent(viewModel.getBrowseContent(viewModel.selectedFilter?.filterId, true))
    }

    private fun findViews() {
        preparationsFilterView = view?.findViewById(R.id.quick_filter_view_fragment_course_details_preparations)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_course_details)
        textViewNoMaterials = view?.findViewById(R.id.text_view_fragment_course_details_no_materials)
        errorView = view?.findViewById(R.id.error_view_fragment_course_details)
        addButton = view?.findViewById(R.id.floating_action_button_fragment_course_details_add)
    }

    private fun initViewModelListeners() {
        viewModel.addButtonVisibility.observe(viewLifecycleOwner) { addButton?.isVisible = it }
        // The notice holds a position, which goes to the adapter of the section last clicked;
        // nothing happens if no row has been clicked since the view was made.
        viewModel.notifyAdapterItemLiveData.observe(viewLifecycleOwner) { actedSection?.let { adapters[it] }?.notifyItemChanged(it) }
        viewModel.notifyItemRemovedLiveData.observe(viewLifecycleOwner) {
            actedSection?.let { adapters[it] }?.notifyItemRemoved(it)
            // A removal can empty a section, so visibility is worked out again.
            showSections()
        }
        viewModel.toastLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(context, it?.toString(), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The preparations become the chips of the filter, after one for the whole course.
     */
    private fun getPreparations() {
        // Only a success rebuilds the chips; loading and errors leave the filter as it was.
        viewModel.getPreparation().observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success<*>) {
                val preparations = viewModel.getFilterPreparation()
                preparationsFilterView?.apply {
                    // Keys and labels run in step: index 0 pairs ALL_PREPARATIONS with the
                    // whole-course label, then each preparation's filter id pairs with its title,
                    // so two preparations give three chips.
                    setAdapter(
                        arrayOf(ALL_PREPARATIONS) + preparations.map { it.filterId.orEmpty() },
                        arrayOf(getString(R.string.text_fragment_course_details_all_preparations)) +
                            preparations.map { it.title.orEmpty() }
                    )
                    // With no preparations the filter is hidden, though it still holds the
                    // whole-course chip.
                    visibility = if (preparations.isEmpty()) View.GONE else View.VISIBLE
                    setOnFilterSelectedListener { key ->
                        val filter = viewModel.getFilterPreparation().firstOrNull { it.filterId == key }
                        // A null LiveData means there is no new load to observe.
                        viewModel.getBrowseContentListByFilter(filter)?.let { observeContent(it) }
                    }
                }
            }
        }
    }

    private fun observeContent(content: LiveData<Resource<*>>) {
        // Tied to the view's lifecycle, so observation stops when the view is destroyed.
        content.observe(viewLifecycleOwner) { handleContentResource(it) }
    }

    private fun handleContentResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Success<*> -> {
                errorView?.visibility = View.GONE
                // Every adapter is refreshed, since one content load feeds all the sections.
                adapters.values.forEach { it.notifyDataSetChanged() }
                showSections()
            }
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    // A section shows with its title when it has content; the materials always, with their empty text.
    private fun showSections() {
        SECTIONS.forEach { (section, ids) ->
            val shown = section == MATERIAL_TYPE || (adapters[section]?.getItemsCount() ?: 0) > 0
            view?.findViewById<View>(ids.first)?.isVisible = shown
            view?.findViewById<View>(ids.second)?.isVisible = shown
        }
        // The empty text follows the materials count alone, not the other sections.
        textViewNoMaterials?.isVisible = viewModel.getMaterialsCount() == 0
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // With materials already shown, an error is only a toast and the content stays; with none,
        // the error view takes over and offers a retry.
        if (viewModel.getMaterialsCount() > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(resource)
            errorView?.setOnRetryClickListener {
                // The retry starts a fresh load with the current filter and observes it.
                observeContent(viewModel.getBrowseContent(viewModel.selectedFilter?.filterId, true))
            }
        }
    }

    private fun onRowClicked(section: String, clicked: View, position: Int) {
        // Recorded first: any later notice from the view model after this click is applied to this
        // section's adapter.
        actedSection = section
        when (section) {
            EXAMS_TYPE, HOMEWORKS_TYPE -> openAssignment(viewModel.getAssignmentBy(section, position)?.id)
            DISCUSSIONS_TYPE -> onRoomClicked(clicked, position)
            VCRS_TYPE -> onVcrClicked(clicked, position)
            else -> onAttachmentClicked(section, clicked, position)
        }
    }

    // The assignment's page, filled in as the assignments list fills it.
    private fun openAssignment(id: String?) {
        // The view model's exams link is a format pattern filled in this order: the id, the auth
        // token, "false" and the child id, each encoded except the literal.
        val link = String.format(
            viewModel.getExamsLink(),
            Uri.encode(id),
            Uri.encode(prefs.authenticationToken),
            "false",
            Uri.encode(prefs.childId)
        )
        // Opens the page in a Custom Tab rather than on a screen of the app.
        CustomTabsIntent.Builder().build().launchUrl(requireContext(), Uri.parse(link))
    }

    private fun onAttachmentClicked(section: String, clicked: View, position: Int) {
        when (clicked.id) {
            R.id.linear_layout_row_digital_library_like -> viewModel.onLikeClicked(section, position)
            // The sheet's callback carries the chosen rating, and the position is the one taken at
            // the click.
            R.id.linear_layout_row_digital_library_rate -> RatingBottomSheet.show(childFragmentManager) { rating ->
                viewModel.onSubmitRatingClicked(section, position, rating)
            }
            else -> viewModel.getAttachmentBy(section, position)?.let {
                // Any other click in an attachment row opens its details; a missing background
                // colour falls back to gray.
                findNavController().navigate(
                    CourseDetailsFragmentDirections.showAttachmentDetails(it.id, it.title, it.backgroundColor ?: BackgroundColor.GRAY)
                )
            }
        }
    }

    private fun onRoomClicked(clicked: View, position: Int) {
        // A position with no room, such as one already removed, ignores the click.
        val room = viewModel.getDiscussionRoomBy(position) ?: return
        if (clicked.id == R.id.image_view_row_discussion_room_more) {
            // For rooms the more button offers only delete, and the deletion runs only after a
            // second confirmation.
            choose(getString(R.string.delete)) {
                confirmDelete(R.string.title_delete_discussion_room, getString(R.string.message_delete_discussion_room)) {
                    viewModel.deleteRoom(position)
                }
            }
        } else {
            findNavController().navigate(
                CourseDetailsFragmentDirections.showDiscussionRoomDetails(room.title, room.id, room.instructions)
            )
        }
    }

    private fun onVcrClicked(clicked: View, position: Int) {
        val vcr = viewModel.getVcrBy(position) ?: return
        if (clicked.id == R.id.image_view_row_vcr_more) {
            // Edit is recognised by its label, so any other choice means delete.
            choose(getString(R.string.edit), getString(R.string.delete)) { chosen ->
                if (chosen == getString(R.string.edit)) {
                    editVcr(vcr)
                } else {
                    confirmDelete(R.string.title_delete_vcr_dialog, getString(R.string.message_delete_vcr_dialog, vcr.title)) {
                        viewModel.deleteVcr(position)
                    }
                }
            }
        } else {
            joinVcr(vcr)
        }
    }

    // An upcoming classroom is joined by its id, a passed one's recording watched by its session code.
    private fun joinVcr(vcr: VcrResponse) {
        // A null isUpComing counts as passed.
        val upcoming = vcr.isUpComing == true
        val id = if (upcoming) vcr.id else vcr.sessionCode
        // The second argument is "0" for an upcoming classroom and "1" for a passed one.
        viewModel.getVCRURL(id.orEmpty(), if (upcoming) "0" else "1").observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Error<*>) {
                // Falls back to the cause's message when the error has none.
                showMessage(resource.error.message ?: resource.error.cause?.message)
            } else if (resource is Resource.Success<*>) {
                val url = ((resource.element() as BaseWrapper<*>?)?.data as VcrConfirmResponse?)?.sessionUrl
                val button = getString(if (upcoming) R.string.label_button_vcr_confirm_bottom_launch else R.string.label_button_vcr_confirm_bottom_view)
                // An empty or missing URL leaves nothing to open, e.g. a passed session with no
                // recording.
                if (url.isNullOrEmpty()) {
                    showMessage(getString(R.string.no_record_found))
                } else {
                    // The link opens only when the right button, matched by its label, is pressed.
                    MessageBottomSheetFragment.show(
                        this,
                        image = R.drawable.ic_info,
                        title = getString(if (upcoming) R.string.title_student_vcr_bottom_sheet else R.string.title_student_vcr_bottom_sheet_view),
                        buttonRightText = button
                    ) { if (it == button) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                }
            }
        }
    }

    // The classroom's form, once its vendor's set-up lets it be edited.
    private fun editVcr(vcr: VcrResponse) {
        viewModel.getVcrDetails(vcr.id, vcr.vendor?.id).observe(viewLifecycleOwner) { resource ->
            if (resource is Resource.Error<*>) {
                showMessage(resource.error.message)
            } else if (resource is Resource.Success<*>) {
                // A success with no details ends without any message.
                val details = (resource.element() as BaseWrapper<*>?)?.data as VcrResponse? ?: return@observe
                // Only a vendor status with canProceed true opens the form, filled with the
                // fetched details; otherwise the status message is shown.
                if (details.vendor?.vcrStatusWrapper?.canProceed == true) {
                    findNavController().navigate(CourseDetailsFragmentDirections.addVcrDirection(details.title, vcr = details))
                } else {
                    showMessage(details.vendor?.vcrStatusWrapper?.message)
                }
            }
        }
    }

    private fun showAddChoices() {
        val material = getString(R.string.action_fragment_course_details_add_material)
        val video = getString(R.string.action_fragment_course_details_add_video)
        val room = getString(R.string.action_fragment_course_details_add_discussion_room)
        // Choices are matched by label; the fourth, or anything unmatched, opens the classroom
        // form.
        choose(material, video, room, getString(R.string.action_fragment_course_details_add_vcr)) { chosen ->
            findNavController().navigate(
                when (chosen) {
                    // The chosen label also serves as the form's title.
                    material -> CourseDetailsFragmentDirections.addAttachmentDirection(chosen, MATERIAL_TYPE, navArguments.course)
                    video -> CourseDetailsFragmentDirections.addAttachmentDirection(chosen, VIDEOS_TYPE, navArguments.course)
                    room -> CourseDetailsFragmentDirections.addDiscussionDirection(getString(R.string.title_fragment_add_discussion_room))
                    else -> CourseDetailsFragmentDirections.createVCRActionDirection()
                }
            )
        }
    }

    /**
     * Each action reports its own label to onChosen; cancelling does nothing.
     */
    private fun choose(vararg actions: String, onChosen: (String) -> Unit) {
        val dialog = ActionDialog(requireContext())
        dialog.title = getString(R.string.choose_option)
        actions.forEach { dialog.addAction(it) }
        dialog.show()
        dialog.setEventListener(object : ActionDialog.OnEventListener {
            override fun onCancelItemClick(dialog: ActionDialog) {
            }

            override fun onActionItemClick(dialog: ActionDialog, item: ActionDialog.ActionItem, itemPosition: Int) {
                onChosen(item.title)
            }
        })
    }

    /**
     * The title is a string resource and the message text already resolved; only the positive
     * button runs the action.
     */
    private fun confirmDelete(title: Int, message: String, onConfirmed: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.delete) { _, _ -> onConfirmed() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun showMessage(message: String?) {
        MessageBottomSheetFragment.show(this, image = R.drawable.ic_info, message = message, buttonLeftText = getString(R.string.close))
    }

    override fun onDestroyView() {
        preparationsFilterView = null
        progressBar = null
        textViewNoMaterials = null
        errorView = null
        addButton = null
        // A recreated view starts with fresh adapters and no recorded section.
        adapters.clear()
        actedSection = null
        super.onDestroyView()
    }

    private companion object {
        /**
         * Key of the chip for the whole course, which comes first.
         */
        const val ALL_PREPARATIONS = ""

        // Each section's list and title.
        val SECTIONS = mapOf(
            EXAMS_TYPE to (R.id.recycler_view_fragment_course_details_exams to R.id.text_view_fragment_course_details_exams),
            HOMEWORKS_TYPE to (R.id.recycler_view_fragment_course_details_homeworks to R.id.text_view_fragment_course_details_homeworks),
            MATERIAL_TYPE to (R.id.recycler_view_fragment_course_details_materials to R.id.text_view_fragment_course_details_materials),
            VIDEOS_TYPE to (R.id.recycler_view_fragment_course_details_videos to R.id.text_view_fragment_course_details_videos),
            ATTACHMENTS_OTHERS_TYPE to (R.id.recycler_view_fragment_course_details_others to R.id.text_view_fragment_course_details_others),
            DISCUSSIONS_TYPE to (R.id.recycler_view_fragment_course_details_discussion_rooms to R.id.text_view_fragment_course_details_discussion_rooms),
            VCRS_TYPE to (R.id.recycler_view_fragment_course_details_vcrs to R.id.text_view_fragment_course_details_vcrs)
        )
    }
}
