/*
 * Lets the user choose a role from a bottom sheet, loads that role's users for the school given in
 * the navigation arguments, and ticks them one by one or all together. The view model holds the
 * shared state: the user list the adapter draws, the selected users returned at the end, and the
 * current role id that preselects the sheet. Roles must load before the role field opens, and the
 * result listener is set before each trip to the sheet. Done sets the fragment result before
 * popping back.
 */
package com.dratelin.sms.sendsms.recipients

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.initsms.Role
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.sms.R
import com.dratelin.utils.views.customs.InputClickableView
import com.google.android.material.button.MaterialButton
import javax.inject.Inject

/**
 * Picks the SMS recipients: a role, then users of that role in the chosen school, ticked one by
 * one or all at once; the done button hands the ticked users back to the send form.
 */
@Screen("RecipientSms")
class RecipientSmsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: RecipientSmsViewModel

    /**
     * Supplies the school used when loading users for a role.
     */
    private val args: RecipientSmsFragmentArgs by navArgs()

    override val layoutId: Int = R.layout.fragment_recipient_sms

    /**
     * Empty until getRoles succeeds; it lives on the fragment, so a rebuilt view can open the role
     * field at once.
     */
    private var roles: List<Role> = emptyList()
    private var roleView: InputClickableView? = null
    private var selectAllCheckBox: CheckBox? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var adapter: RecipientSmsAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.sms_recipients)
        roleView = view.findViewById(R.id.fragment_recipient_sms_input_clickable_view_role)
        selectAllCheckBox = view.findViewById(R.id.fragment_recipient_sms_checkbox_select_all)
        recyclerView = view.findViewById(R.id.fragment_recipient_sms_recycler_view)
        progressBar = view.findViewById(R.id.fragment_recipient_sms_progress_bar)
        adapter = RecipientSmsAdapter(viewModel).apply {
            setOnItemClickListener { _, position -> toggle(position) }
        }
        recyclerView?.adapter = adapter
        // Every list change redraws all rows; the row binding does not watch the checked value, so
        // this refresh is what shows new ticks.
        viewModel.recipientUsers.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        // The role field opens once the roles are read.
        roleView?.isEnabled = roles.isNotEmpty()
        roleView?.setOnClickListener { pickRole() }
        // Uses a click listener, not a change listener, so clearing the tick in code when the role
        // changes does not unselect everyone.
        selectAllCheckBox?.setOnClickListener {
            if (selectAllCheckBox?.isChecked == true) viewModel.selectAll() else viewModel.unSelectAll()
        }
        view.findViewById<MaterialButton>(R.id.fragment_recipient_sms_bttn_done).setOnClickListener { done() }
        viewModel.getRoles().observe(viewLifecycleOwner) { resource ->
            handleResource(resource)
            if (resource is Resource.Success<*>) {
                // A missing wrapper or missing data yields an empty list, which keeps the role
                // field disabled.
                roles = (resource.element() as BaseWrapper<InitSms>?)?.data?.roles.orEmpty()
                roleView?.isEnabled = roles.isNotEmpty()
            }
        }
    }

    private fun toggle(position: Int) {
        // A position outside the current list is ignored.
        val recipient = viewModel.recipientUsers.value?.getOrNull(position) ?: return
        // Example: tapping a ticked user at position 2 removes it from the selection; tapping an
        // unticked one adds it.
        if (recipient.checked) {
            viewModel.removeSelectedRecipientUser(recipient)
        } else {
            viewModel.addSelectedRecipientUser(recipient)
        }
    }

    private fun pickRole() {
        // Set before navigating so the sheet's pick is received. The user list itself arrives
        // through recipientUsers; this observer only shows loading and errors.
        setFragmentResultListener(ROLE_REQUEST_KEY) { _, data ->
            val role = data.get("data") as Role
            roleView?.setText(role.title)
            // The new role brings a new user list, so the select-all tick starts cleared.
            selectAllCheckBox?.isChecked = false
            viewModel.currentRoleId = role.id
            viewModel.getUserByRole(role.id, args.school, null).observe(viewLifecycleOwner, ::handleResource)
        }
        // The current role id is passed so the sheet can mark the earlier pick.
        val selectables: Array<Selectable> = roles.toTypedArray()
        findNavController().navigate(
            RecipientSmsFragmentDirections.listBottomSheetFragmentDirection(
                ROLE_REQUEST_KEY,
                getString(R.string.sms_select_role),
                selectables,
                viewModel.currentRoleId
            )
        )
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
            is Resource.Error<*> -> Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
            else -> Unit
        }
    }

    private fun done() {
        // Copied into an ArrayList as the Bundle call requires; with nothing selected, an empty
        // list is sent.
        setFragmentResult(
            RECIPIENT_FRAGMENT_REQUEST_KEY,
            Bundle().apply { putParcelableArrayList("data", ArrayList(viewModel.selectedRecipientUsers.value.orEmpty())) }
        )
        findNavController().popBackStack()
    }

    override fun onDestroyView() {
        // Detaching the adapter first lets the RecyclerView release it before the references are
        // dropped.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        roleView = null
        selectAllCheckBox = null
        progressBar = null
        super.onDestroyView()
    }

    companion object {
        private const val ROLE_REQUEST_KEY = "role_request_key"

        /**
         * The key that the send form listens on for the picked recipients.
         */
        private const val RECIPIENT_FRAGMENT_REQUEST_KEY = "recipient_fragment_request_key"
    }
}
