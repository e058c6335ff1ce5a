/*
 * Binds vendor rows in a bottom-sheet list, reading the count and each vendor by position from the
 * view model. Each holder first sets its row's visibility from the vendor and the running app's
 * package. It then pushes the vendor into the row binding.
 */
package com.dratelin.vcr.vendorbottomsheet

import android.view.View
import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.data.models.vcr.VendorTypes
import com.dratelin.vcr.databinding.RowVendorBinding

class VendorBottomSheetAdapter(
    private val vendorBottomSheetViewModel: VendorBottomSheetViewModel
) : BaseAdapter<VendorBottomSheetAdapter.ViewHolder>() {

    private companion object {
        private const val MOE_IRAQ_PACKAGE_NAME = "com.app.dratelin.moeiraq"
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The non-null assertion throws if inflater is still null when a holder is created.
        return ViewHolder(RowVendorBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemsCount(): Int {
        return vendorBottomSheetViewModel.getVendorsCount()
    }

    inner class ViewHolder(binding: RowVendorBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val vendor = vendorBottomSheetViewModel.getVendor(position)
            // The WizIQ vendor is hidden in the MOE Iraq app.
            if (context?.packageName == MOE_IRAQ_PACKAGE_NAME && vendor.id == VendorTypes.WIZIQ.id.toString()) {
                // Visibility is reset to VISIBLE below, so a recycled holder that was hidden
                // is shown again for another vendor.
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
            }
            (viewDataBinding as RowVendorBinding).vendor = vendor
            // The binding is applied now rather than on the next frame, so the row shows this
            // vendor before it is laid out.
            viewDataBinding?.executePendingBindings()
        }
    }
}
