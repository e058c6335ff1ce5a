/*
 * Supplies a RecyclerView list of recipient rows, each drawn from the RecipientSmsViewModel passed
 * in through the constructor. The row count and each row's data both come from that view model, so
 * its recipient list must match the count reported at the time of binding.
 */
package com.dratelin.sms.sendsms.recipients

import android.view.ViewGroup
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.sms.databinding.RecipientSmsListRowItemBinding

internal class RecipientSmsAdapter(
        private val smsViewModel: RecipientSmsViewModel
) : BaseAdapter<RecipientSmsAdapter.ViewHolder>() {

    /**
     * The count is read live from the view model each time it is asked for, so the adapter must be
     * notified again whenever recipientUsers changes.
     */
    override fun getItemsCount(): Int = smsViewModel.getRecipientUsersSize()

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater!! assertion throws if BaseAdapter has not set its inflater before a view
        // holder is requested.
        val binding = RecipientSmsListRowItemBinding.inflate(
                inflater!!,
                parent,
                false
        )
        return ViewHolder(binding)
    }

    inner class ViewHolder(
            binding: RecipientSmsListRowItemBinding

    ) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            val binding = viewDataBinding as RecipientSmsListRowItemBinding
            // With 3 recipients, positions 0 to 2 are bound, while position 3 is skipped and the
            // row keeps whatever values it held before.
            if (smsViewModel.getRecipientUsersSize() > 0 && smsViewModel.getRecipientUsersSize() > position) {
                binding.role = smsViewModel.recipientUsers.value?.get(position)?.roleTitle
                binding.recipient = smsViewModel.recipientUsers.value?.get(position)
            }
            // Applies the new values at once, so a recycled row does not show the old recipient
            // for a frame.
            viewDataBinding?.executePendingBindings()
        }
    }
}
