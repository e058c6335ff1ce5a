/*
 * Lists the vendors from VendorBottomSheetViewModel and, on a tap, asks whether a classroom can be
 * created with that vendor. If it can, the form opens with the vendor carrying that status and the
 * teacher from args, and the sheet is removed from the back stack. If it cannot, or the request
 * fails, the reason is shown in the message view.
 */
package com.dratelin.vcr.vendorbottomsheet

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.vendor.VcrStatusWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.R
import com.dratelin.vcr.add.AddVcrFragmentArgs
import javax.inject.Inject

/**
 * The first step of a new classroom: its vendor. A vendor that the school has set up opens the
 * classroom form with the vendor's settings; another shows why it cannot be used.
 */
class VendorBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override val layoutId: Int = R.layout.fragment_vendor_bottom_sheet

    @Inject
    lateinit var vcrRepository: VcrRepository

    private val args: VendorBottomSheetFragmentArgs by navArgs()

    private val viewModel: VendorBottomSheetViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return VendorBottomSheetViewModel(vcrRepository) as T
            }
        })[VendorBottomSheetViewModel::class.java]
    }

    /**
     * Kept so that showMessage can reach the view after setup; cleared in onDestroyView so the old
     * view is not held once it is gone.
     */
    private var message: TextView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_vendor_bottom_sheet_recycler_view)
        val progressBar = view.findViewById<ProgressBar>(R.id.fragment_vendor_bottom_sheet_progress_bar)
        message = view.findViewById(R.id.fragment_vendor_bottom_sheet_message)
        val adapter = VendorBottomSheetAdapter(viewModel)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, position -> onVendorClicked(position) }
        // Loading toggles the progress bar, Success redraws the vendor list, and Error shows its
        // message.
        viewModel.getVendors().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> progressBar.visibility = if (resource.show) View.VISIBLE else View.GONE
                is Resource.Success<*> -> adapter.notifyDataSetChanged()
                is Resource.Error<*> -> showMessage(resource.error.message ?: resource.error.cause?.message)
            }
        }
    }

    private fun onVendorClicked(position: Int) {
        // Each tap starts and observes a new status request. Loading states are ignored here.
        viewModel.getVcrStatus(position).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    // A missing or mistyped body gives a null status, which falls to the message
                    // branch.
                    val status = resource.element<BaseWrapper<VcrStatusWrapper>>()?.data
                    if (status?.canProceed == true) {
                        // The vendor is copied with its status attached, so the form receives the
                        // status with the vendor.
                        val vendor = viewModel.getVendor(position).copy(vcrStatusWrapper = status)
                        findNavController().navigate(
                            R.id.addVcrDirection,
                            AddVcrFragmentArgs(getString(R.string.create_vcr), vendor, null, args.teacher).toBundle(),
                            NavOptions.Builder().setPopUpTo(R.id.vendor_bottom_sheet_fragment, true).build()
                        )
                    } else {
                        // The reason comes from the status; with no status the message view is
                        // shown with no text.
                        showMessage(status?.message)
                    }
                }
                is Resource.Error<*> -> showMessage(resource.error.message ?: resource.error.cause?.message)
            }
        }
    }

    private fun showMessage(text: String?) {
        message?.text = text
        message?.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        message = null
        super.onDestroyView()
    }
}
