/*
 * Admin screen for virtual classrooms. When the view is created it wires the add buttons,
 * subscribes to row removals, shows the add panel and requests the classroom list.
 * handleItemClicked sends a tap on a row either to a popup with edit and delete or to a session
 * URL request. The result of that request appears in a bottom sheet that can pass the link to an
 * ACTION_VIEW intent. Deletion goes through the view model, which reports the removed index
 * through a LiveData that drives notifyItemRemoved on the injected adapter.
 */
package com.dratelin.vcr.admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.navigation.fragment.findNavController
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.VcrFragment
import com.dratelin.vcr.VcrViewModel
import com.dratelin.vcr.teacherlist.TeacherListFragment
import javax.inject.Inject

internal class VcrAdminFragment : VcrFragment() {

    @Inject
    lateinit var viewModel: VcrAdminViewModel

    @Inject
    lateinit var adapter: VcrAdminAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        // Must run after super.onViewCreated, because it observes with viewLifecycleOwner, which
        // exists only once the view has been created.
        initViewModelListeners()
        showAddVcrUI()
        getVirtualClassRooms()
    }
    private fun initListeners() {
        // The admin picks a teacher first, and the chosen teacher becomes the navigation argument
        // for the create screen.
        floatingActionButtonAdd?.setOnClickListener {
            TeacherListFragment.show(this, title = getString(R.string.select_teacher), onTeacherSelected = { _, teacher ->

                val directions =
                    VcrAdminFragmentDirections.createVCRActionDirection(teacher)
                findNavController().navigate(directions)
            })
        }
        // Goes to the same create destination but passes no teacher, so the direction's default
        // argument is used.
        startMaterialButton?.setOnClickListener {
            val directions =
                VcrAdminFragmentDirections.createVCRActionDirection()
            findNavController().navigate(directions)
        }
    }

    override fun getVirtualClassRooms(pageNumber: Int) {
        // The selected quick-filter key is null when the filter view is absent, and it is sent
        // with the page number to narrow the request.
        val selectedFilterKey = quickFilterView?.selectedFilterKey
        callVirtualClassRooms(selectedFilterKey, pageNumber)
    }

    override fun entriesValues(): Int {
        return R.array.vcr_filter_entry_values
    }

    override fun getVcrViewModel(): VcrViewModel = this.viewModel

    override fun getVcrAdapter(): VcrAdapter<*> = this.adapter

    override fun isEnableMergedView(): Boolean {
        return false
    }

    private fun showAddVcrUI() {
        constraintLayoutAddVCR?.visibility = View.VISIBLE
    }


    override fun handleItemClicked(view: View, position: Int) {
        // One callback serves every clickable view in a row, so the more icon is told apart by its
        // id and never also starts a session lookup.
        if (view.id == R.id.image_view_row_vcr_more) {
            handleMoreClicked(view, position)
            return
        }

        val vcrResponse = viewModel.getVcr(position)
        // A position with no item does nothing.
        if (vcrResponse != null) {
            // Only isUpComing == true looks up by id with type "0". False or null uses sessionCode
            // with type "1", so isUpComing = null sends the session code as a passed session.
            if (vcrResponse.isUpComing == true) {
                getVCRUrl(vcrResponse.id!!, "0")
                return
            } else {
                getVCRUrl(vcrResponse.sessionCode!!, "1")
                return
            }
        }
    }

    private fun handleMoreClicked(view: View, position: Int) {
        val popup = PopupMenu(requireContext(), view)
        popup.menuInflater.inflate(R.menu.menu_vcr_teacher_actions, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.item_menu_vcr_teacher_actions_edit -> handleEditItemClicked(position)
                R.id.item_menu_vcr_teacher_actions_delete -> handleDeleteItemClicked(position)
            }
            // Returning true marks every menu item as handled, including ids that match neither
            // branch.
            return@setOnMenuItemClickListener true
        }
        popup.show()
    }

    // type "0" is an upcoming session, "1" a passed one
    private fun getVCRUrl(id: String, type: String) {
        val vcrurl = viewModel.getVCRURL(id, type)
        // Each tap observes a new LiveData, and because it is tied to viewLifecycleOwner the
        // observer ends when the view is destroyed.
        vcrurl.observe(viewLifecycleOwner, {
            // Loading states are skipped, so no sheet appears until Success or Error arrives.
            if (it is Resource.Loading) {
                return@observe
            }

            if (it is Resource.Success) {
                if (type == "0")
                    handleUpComingSuccessVcrUrl(it)
                else if (type == "1")
                    handlePassedSuccessVcrUrl(it)
            } else if (it is Resource.Error) {
                // The error text falls back to the cause's message when the error itself has none.
                MessageBottomSheetFragment.show(
                    this,
                    buttonLeftText = getString(R.string.close),
                    message = it.error.message ?: it.error.cause?.message,
                    image = R.drawable.ic_info
                )
            }
        })

    }

    internal fun handleUpComingSuccessVcrUrl(it: Resource<*>) {
        val data = it.element<BaseWrapper<VcrConfirmResponse>>()?.data
        // A non-empty sessionUrl gets a launch prompt. Null data, a null URL or an empty string
        // all lead to the no-record sheet with a Close button.
        if (data?.sessionUrl?.isNotEmpty() == true)
            showSuccessOrErrorVcrDialog(
                data?.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet),
                getString(R.string.label_button_vcr_confirm_bottom_launch)
            )
        else
            showSuccessOrErrorVcrDialog(
                data?.sessionUrl, getString(R.string.no_record_found), getString(R.string.close)
            )
    }

    internal fun handlePassedSuccessVcrUrl(it: Resource<*>) {
        val data = it.element<BaseWrapper<VcrConfirmResponse>>()?.data
        // Same split as the upcoming case, but the button uses the view label, which the dialog
        // listener also matches.
        if (data?.sessionUrl?.isNotEmpty() == true)
            showSuccessOrErrorVcrDialog(
                data?.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet_view),
                getString(R.string.label_button_vcr_confirm_bottom_view)
            )
        else
            showSuccessOrErrorVcrDialog(
                data?.sessionUrl, getString(R.string.no_record_found), getString(R.string.close)
            )
    }

    private fun showSuccessOrErrorVcrDialog(url: String?, title: String, okText: String) {
        // The listener receives the pressed button's text. Only the launch or view labels open the
        // URL, so Close on the no-record sheet opens nothing.
        MessageBottomSheetFragment.show(
            this,
            title = title,
            buttonLeftText = okText,
            listener = {
                if (it == getString(R.string.label_button_vcr_confirm_bottom_launch)
                    || it == getString(R.string.label_button_vcr_confirm_bottom_view)
                ) {
                    // An implicit ACTION_VIEW intent lets the system pick an app that can display
                    // the session URL.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    startActivity(intent)
                }
            },
            image = R.drawable.ic_info
        )
    }

    private fun handleEditItemClicked(position: Int) {
        // A copy is passed so the edit screen works on an object separate from the row held in the
        // list.
        val vcr = viewModel.getVcr(position)?.copy()
        val directions = VcrAdminFragmentDirections.addVcrDirection(
            vcr?.title,
            null,
            vcr
        )
        findNavController().navigate(directions)
    }

    private fun handleDeleteItemClicked(position: Int) {
        // The item's title goes into the confirmation message. Deletion happens only on the
        // positive button and is keyed by position.
        AlertDialog
            .Builder(requireContext())
            .setTitle(R.string.title_delete_vcr_dialog)
            .setMessage(
                getString(
                    R.string.message_delete_vcr_dialog,
                    viewModel.getVcr(position)?.title
                )
            )
            .setPositiveButton(
                R.string.button_positive_delete_vcr_dialog
            ) { _, _ ->
                viewModel.deleteVcr(position)
            }
            .setNegativeButton(R.string.button_negative_delete_vcr_dialog, null)
            .show()
    }

    private fun initViewModelListeners() {
        // The view model emits the index of a removed item, and notifying by that index updates
        // only that row instead of rebinding the whole list.
        viewModel.getNotifyItemRemovedLiveData().observe(viewLifecycleOwner) {
            adapter.notifyItemRemoved(it)
        }
    }
}
