/*
 * Shows the student's list of virtual classrooms by handing an injected student adapter and view
 * model to the shared VcrFragment base, hiding the add button and loading rooms with the quick
 * filter's selected key. A tapped row asks the view model for a session URL and observes the
 * returned LiveData on the view lifecycle. An upcoming room is requested by its id, and any other
 * room by its session code. A success is routed by that same type to a handler that picks a
 * bottom-sheet dialog. The dialog is a passcode prompt, a launch or view prompt, or a no-record
 * notice, and its confirm button opens the session URL with an ACTION_VIEW intent.
 */
package com.dratelin.vcr.student

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.observe
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.dratelin.vcr.R
import com.dratelin.vcr.VcrAdapter
import com.dratelin.vcr.VcrFragment
import com.dratelin.vcr.VcrViewModel
import javax.inject.Inject

class VcrStudentFragment : VcrFragment() {

    /**
     * Both fields are lateinit, so reading them through getVcrAdapter or getVcrViewModel before
     * injection throws.
     */
    @Inject
    lateinit var adapter: VcrStudentAdapter

    @Inject
    lateinit var viewModel: VcrStudentViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * hide the add VCR button for the student view
         *  */
        floatingActionButtonAdd?.visibility = View.GONE
    }

    override fun getVcrViewModel(): VcrViewModel {
        return viewModel
    }

    override fun getVcrAdapter(): VcrAdapter<*> {
        return adapter
    }

    /**
     * A null quickFilterView passes a null filter key, so rooms are then requested unfiltered by
     * key.
     */
    override fun getVirtualClassRooms(pageNumber: Int) {
        callVirtualClassRooms(quickFilterView?.selectedFilterKey, pageNumber)
    }

    override fun entriesValues(): Int {
        return R.array.vcr_filter_entry_values
    }

    override fun isEnableMergedView(): Boolean {
        return false
    }

    override fun handleItemClicked(view: View, position: Int) {
        val item = viewModel.getVcr(position)
        // A null item does nothing. isUpComing equal to false or null takes the passed branch, and
        // the !! on id or sessionCode throws if that field is null.
        item?.let {
            if (it.isUpComing == true) {
                getVCRUrl(it.id!!, VcrStudentViewModel.UPCOMING)
            } else {
                getVCRUrl(it.sessionCode!!, VcrStudentViewModel.PASSED)
            }
        }
    }

    /**
     * Each click builds a new LiveData and registers a new observer on it, which lives until the
     * view is destroyed.
     */
    private fun getVCRUrl(vcrId: String, type: String) =
        viewModel.getVCRURL(vcrId, type).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Loading state is ignored
                }
                is Resource.Success -> {
                    // Any type other than UPCOMING or PASSED reaches no handler, so the success is
                    // dropped silently.
                    if (type == VcrStudentViewModel.UPCOMING) {
                        handleUpComingSuccessVcrUrl(resource)
                    } else if (type == VcrStudentViewModel.PASSED) {
                        handlePassedSuccessVcrUrl(resource)
                    }
                }
                is Resource.Error -> {
                    // Falls back to the cause's message, and can still be null when neither has
                    // one.
                    val errorText = resource.error.message ?: resource.error.cause?.message
                    // Show Error
                    MessageBottomSheetFragment.show(
                        this,
                        image = R.drawable.ic_info,
                        message = errorText,
                        buttonRightText = getString(R.string.close)
                    )
                }
            }
        }

    /**
     * Success to get the VCRConfirmResponse , show the dialog
     */
    internal fun handleUpComingSuccessVcrUrl(resource: Resource<*>) {

        // Unchecked cast: a null element or null data leaves vcrConfirmResponse null, which ends
        // in the no-record branch.
        val vcrConfirmResponse =
            (resource.element() as BaseWrapper<VcrConfirmResponse>?)?.data

        // The passcode wins over the URL: passcode "1234" with an empty URL still shows the
        // passcode dialog, which then copies the code but opens nothing.
        if (vcrConfirmResponse?.passcode.orEmpty().isNotEmpty()) {
            showPasscodeVcrDialog(
                vcrConfirmResponse?.passcode.orEmpty(),
                vcrConfirmResponse?.sessionUrl
            )
        } else if (vcrConfirmResponse?.sessionUrl.orEmpty().isNotEmpty()) {
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse?.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet),
                getString(R.string.label_button_vcr_confirm_bottom_launch)
            )
        } else {
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse?.sessionUrl,
                getString(R.string.no_record_found),
                getString(R.string.close)
            )
        }
    }

    /**
     * Success to get the VCRConfirmResponse , show the dialog
     */
    internal fun handlePassedSuccessVcrUrl(resource: Resource<*>) {

        val vcrConfirmResponse =
            (resource.element() as BaseWrapper<VcrConfirmResponse>?)?.data

        if (vcrConfirmResponse?.sessionUrl.orEmpty().isNotEmpty()) {
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse?.sessionUrl,
                getString(R.string.title_student_vcr_bottom_sheet_view),
                getString(R.string.label_button_vcr_confirm_bottom_view)
            )
        } else {
            showSuccessOrErrorVcrDialog(
                vcrConfirmResponse?.sessionUrl,
                getString(R.string.no_record_found),
                getString(R.string.close)
            )
        }
    }

    /**
     * Show a bottom dialog with the passcode, copying it before opening the session.
     */
    private fun showPasscodeVcrDialog(passcode: String?, sessionUrl: String?) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_info,
            buttonLeftText = getString(R.string.cancel),
            message = getString(R.string.this_is_your_zoom_virtual_class_passcode) + "<br><br><b>" + passcode + "</b>",
            title = getString(R.string.are_you_sure_you_want_to_start_vcr),
            buttonRightText = getString(R.string.copy_and_continue)
        ) {
            // The clicked button is recognized by its label text, so this must match the
            // buttonRightText passed above.
            if (it == getString(R.string.copy_and_continue)) {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

                val clip = ClipData.newPlainText("label", passcode)
                clipboard?.setPrimaryClip(clip)
                val intent = Intent(Intent.ACTION_VIEW)
                // The session is only opened when a session URL came back with the passcode.
                if (!sessionUrl.isNullOrEmpty()) {
                    intent.data = Uri.parse(sessionUrl)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Show a bottom dialog with success or error message.
     */
    private fun showSuccessOrErrorVcrDialog(
        sessionUrl: String?,
        title: String?,
        buttonLeftText: String?
    ) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_info,
            buttonRightText = buttonLeftText,
            title = title
        ) {
            // The no-record dialog uses the close label, so pressing it matches neither label and
            // opens nothing. Only the launch or view dialogs, shown when the URL is non-empty,
            // reach the intent.
            if (it == getString(R.string.label_button_vcr_confirm_bottom_launch) ||
            it == getString(R.string.label_button_vcr_confirm_bottom_view)
            ) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(sessionUrl)
                startActivity(intent)
            }
        }
    }
}
