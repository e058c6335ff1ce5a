/*
 * Shows a teacher's paged list of virtual classrooms, filtered by an upcoming/passed choice kept
 * in the view model and by the inherited quick filter. Tapping a row fetches a session URL and
 * shows a bottom sheet that can open it in another app. The row's more icon offers edit, which
 * fetches details and either navigates or shows a status message, and delete, which confirms
 * first; the adapter learns of removals through a view-model LiveData. Views must be found and the
 * default filter stored before the base class's onViewCreated runs.
 */
package com.dratelin.vcr.teacher

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.main.SelectableImpl
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.actionsheetbottomdialog.ActionDialog
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.VcrFragment
import com.dratelin.vcr.VcrViewModel

import javax.inject.Inject

/**
 * Supplies its own view model, adapter, filters and item handling to the shared VcrFragment list
 * screen.
 */
class VcrTeacherFragment : VcrFragment() {

    /**
     * Returned to the base class through getVcrAdapter and also notified directly here when an
     * item is removed.
     */
    @Inject
    lateinit var adapter: VcrTeacherAdapter

    @Inject
    lateinit var viewModel: VcrTeacherViewModel

    /**
     * Nullable because it can only be looked up once the fragment's view exists; findViews assigns
     * both fields.
     */
    private var filterConstraintLayoutList: ConstraintLayout? = null
    private var filterConstraintLayoutTextView: TextView? = null

    override val layoutId: Int
        get() = R.layout.fragment_vcr_teacher

    /**
     * findViews must run before setDefaultFilter, or the filter label view is still null and the
     * default title is silently not shown.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        findViews()
        setDefaultFilter()
        super.onViewCreated(view, savedInstanceState)

        initListeners()
        initViewModelListeners()
    }

    /**
     * Builds a new list on each call, so selection is matched by id ("0" upcoming, "1" passed)
     * rather than by instance; the first entry is the default.
     */
    fun getFilters(): List<Selectable> =
        listOf(
            SelectableImpl(
                "0",
                getString(R.string.fragment_filter_upcoming)
            ),
            SelectableImpl("1", getString(R.string.fragment_filter_passed))
        )

    private fun findViews() {
        view?.run {
            filterConstraintLayoutList = findViewById(R.id.activity_main_constraint_layout_filter)
            filterConstraintLayoutTextView = findViewById(R.id.activity_main_txtView_filter_text)
        }
    }

    private fun initListeners() {
        // The add button and the start button both navigate to the same create destination.
        floatingActionButtonAdd?.setOnClickListener {
            val directions =
                VcrTeacherFragmentDirections.createVCRActionDirection()
            findNavController().navigate(directions)
        }

        startMaterialButton?.setOnClickListener {
            val directions =
                VcrTeacherFragmentDirections.createVCRActionDirection()
            findNavController().navigate(directions)
        }

        filterConstraintLayoutList?.setOnClickListener {
            onFilterClicked()
        }
    }

    /**
     * The quick filter key is shifted by one before sending, e.g. key "0" is sent as "1" and key
     * "1" as "2"; the selected filter id goes first.
     */
    override fun getVirtualClassRooms(pageNumber: Int) {

        callVirtualClassRooms(
            viewModel.selectedFilter?.id,
            pageNumber,
            quickFilterView?.selectedFilterKey?.toInt()?.plus(1).toString()
        )
    }

    private fun setDefaultFilter() {
        val filter = getFilters()[0]
        filterConstraintLayoutTextView?.text = filter.title
        viewModel.selectedFilter = filter
    }

    private fun onFilterClicked() {
        ListBottomSheetFragment.show(
            this,
            getString(R.string.label_activity_filter),
            getFilters().toTypedArray(),
            viewModel.selectedFilter?.id
        ) {
            // Keeps the label and the view model in step with the picked filter, then reloads so
            // the list reflects the new id.
            filterConstraintLayoutTextView?.text = it.title
            viewModel.selectedFilter = it
            getVirtualClassRooms()
        }
    }

    override fun getVcrViewModel(): VcrViewModel {
        return viewModel
    }

    override fun getVcrAdapter(): VcrAdapter<*> {
        return adapter
    }

    /**
     * True only when the quick filter key is "1" (1 + 1 == 2); a missing view or key yields false.
     */
    override fun isOtherVcrs() =
        quickFilterView?.selectedFilterKey?.toInt()?.plus(1) == 2

    /**
     * The more icon opens the edit/delete menu; any other tap on the row fetches a URL, using the
     * id with type "0" for upcoming items and the session code with type "1" otherwise, so a null
     * isUpComing counts as passed.
     */
    override fun handleItemClicked(view: View, position: Int) {
        if (view.id == R.id.image_view_row_vcr_more) {
            handleMoreClicked(view, position)
        } else {
            viewModel.getVcr(position)?.run {
                if (isUpComing == true) {
                    getVCRUrl(id!!, "0")
                } else {
                    getVCRUrl(sessionCode!!, "1")
                }
            }
        }
    }

    /**
     * The chosen action is matched by comparing its title with the same strings used to add it,
     * and the row position captured here decides which classroom is edited or deleted.
     */
    private fun handleMoreClicked(view: View, position: Int) {
        ActionDialog(requireContext()).apply {
            this.title = getString(R.string.choose_option)
            addAction(getString(R.string.edit))
            addAction(getString(R.string.delete), true)
            show()
        }.also {
            it.setEventListener(object : ActionDialog.OnEventListener {
                override fun onCancelItemClick(dialog: ActionDialog) {
                }

                override fun onActionItemClick(
                    dialog: ActionDialog,
                    item: ActionDialog.ActionItem,
                    itemPosition: Int
                ) {
                    when (item.title) {
                        getString(R.string.edit) -> handleEditItemClicked(position)
                        getString(R.string.delete) -> handleDeleteItemClicked(position)
                    }
                }
            })
        }
    }

    /**
     * Loading states are ignored; on success the type string picks the upcoming or passed dialog,
     * and on error the message falls back to the cause's message.
     */
    private fun getVCRUrl(vcrId: String, type: String) {
        viewModel.getVCRURL(vcrId, type).observe(viewLifecycleOwner) {
            if (it is Resource.Loading) {
                return@observe
            }
            when (it) {
                is Resource.Success<*> -> {
                    if (type == "0") {
                        handleUpComingSuccessVcrUrl(it)
                    } else if (type == "1") {
                        handlePassedSuccessVcrUrl(it)
                    }
                }
                is Resource.Error<*> -> MessageBottomSheetFragment.show(
                    this,
                    image = R.drawable.ic_info,
                    message = it.error.message ?: it.error.cause?.message,
                    buttonLeftText = getString(R.string.close)
                )
            }
        }
    }

    /**
     * The payload is unwrapped from BaseWrapper.data as a VcrConfirmResponse; a null response or
     * empty URL shows a "no record" sheet whose close button opens nothing.
     */
    internal fun handleUpComingSuccessVcrUrl(it: Resource<*>) {
        val element = (it.element() as BaseWrapper<*>?)?.data as VcrConfirmResponse?
        if (element == null || element.sessionUrl.isNullOrEmpty()) {
            showSuccessOrErrorVcrDialog(
                element?.sessionUrl,
                getString(R.string.no_record_found),
                getString(R.string.close)
            )
        } else {
            showSuccessOrErrorVcrDialog(
                element.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet),
                getString(R.string.label_button_vcr_confirm_bottom_launch)
            )
        }
    }

    /**
     * Same unwrapping as the upcoming handler, but a usable URL gets the "view" title and button
     * labels instead of "launch".
     */
    internal fun handlePassedSuccessVcrUrl(it: Resource<*>) {
        val element = (it.element() as BaseWrapper<*>?)?.data as VcrConfirmResponse?
        if (element == null || element.sessionUrl.isNullOrEmpty()) {
            showSuccessOrErrorVcrDialog(
                element?.sessionUrl,
                getString(R.string.no_record_found),
                getString(R.string.close)
            )
        } else {
            showSuccessOrErrorVcrDialog(
                element.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet_view),
                getString(R.string.label_button_vcr_confirm_bottom_view)
            )
        }
    }

    /**
     * The click callback opens the URL only when the tapped label equals the launch or view label,
     * so the close button used for errors just dismisses the sheet.
     */
    private fun showSuccessOrErrorVcrDialog(
        sessionUrl: String?,
        title: String,
        buttonLeftText: String,
    ) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_info,
            title = title,
            buttonLeftText = buttonLeftText
        ) { label ->
            if (label == getString(R.string.label_button_vcr_confirm_bottom_launch) ||
                label == getString(R.string.label_button_vcr_confirm_bottom_view)
            ) {
                // ACTION_VIEW with the parsed URI lets the system choose an app that can open the
                // session.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(sessionUrl)
                startActivity(intent)
            }
        }
    }

    /**
     * The classroom id and its vendor id are both taken from the item at this position, and the
     * details result is handled once it arrives.
     */
    private fun handleEditItemClicked(position: Int) {
        val vcrId = viewModel.getVcr(position)?.id
        val courseId = viewModel.getVcr(position)?.vendor?.id
        viewModel.getVcrDetails(vcrId, courseId)
            .observe(viewLifecycleOwner) {
                handleVcrStatusResource(it, position)
            }
    }

    /**
     * Only success and error are acted on; other states such as loading fall through with no
     * effect.
     */
    private fun handleVcrStatusResource(
        it: Resource<out Any>,
        position: Int
    ) {
        if (it is Resource.Success<*>) {
            // The success payload is assumed to be a BaseWrapper holding a VcrResponse.
            @Suppress("UNCHECKED_CAST")
            it as Resource.Success<BaseWrapper<VcrResponse>>
            handleVcrStatusSuccessResource(it)
        } else if (it is Resource.Error<*>) {
            handleVcrStatusErrorResource(it)
        }
    }

    /**
     * Returns quietly when there is no payload; a null canProceed counts as false, so the vendor's
     * status message is shown instead of navigating.
     */
    private fun handleVcrStatusSuccessResource(it: Resource.Success<BaseWrapper<VcrResponse>>) {
        val vcrResponse = it.data?.data ?: return
        val isCanProceed = vcrResponse.vendor?.vcrStatusWrapper?.canProceed == true
        if (isCanProceed) {
            navigateToAddVcr(vcrResponse)
        } else {
            showMessageBottomSheetFragment(vcrResponse)
        }
    }

    /**
     * Passes the classroom's title as the page title and the whole response as the argument for
     * the edit screen.
     */
    private fun navigateToAddVcr(vcrResponse: VcrResponse) {
        VcrTeacherFragmentDirections.addVcrDirection(
            pageTitle = vcrResponse.title,
            vcr = vcrResponse
        ).also {
            findNavController().navigate(it)
        }
    }

    private fun showMessageBottomSheetFragment(vcrResponse: VcrResponse) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_info,
            message = vcrResponse.vendor?.vcrStatusWrapper?.message,
            buttonLeftText = getString(R.string.close)
        )
    }

    private fun handleVcrStatusErrorResource(it: Resource.Error<*>) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_info,
            message = it.error.message,
            buttonLeftText = getString(R.string.close)
        )
    }

    /**
     * The confirm message embeds the item's title; only the positive button asks the view model to
     * delete, and the negative button just closes the dialog.
     */
    private fun handleDeleteItemClicked(position: Int) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_delete_vcr_dialog)
            .setMessage(
                getString(
                    R.string.message_delete_vcr_dialog,
                    viewModel.getVcr(position)?.title
                )
            )
            .setPositiveButton(R.string.button_positive_delete_vcr_dialog) { _, _ ->
                viewModel.deleteVcr(position)
            }
            .setNegativeButton(R.string.button_negative_delete_vcr_dialog, null)
            .show()
    }

    private fun initViewModelListeners() {
        // Observed with viewLifecycleOwner so the observer is removed when the view is destroyed.
        viewModel.notifyItemRemovedLiveData.observe(viewLifecycleOwner) {
            // Each emitted Int is used as the adapter position to animate away.
            adapter.notifyItemRemoved(it)
        }
    }

    /**
     * Gives the base class the teacher-specific array resource of filter entry values.
     */
    override fun entriesValues(): Int = R.array.vcr_filter_teacher_entry_values

    override fun isEnableMergedView() = true
}
