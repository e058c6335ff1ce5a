/*
 * Runs the screen for composing and sending an SMS: the user picks a school, recipients and
 * optionally a template, edits the body and may copy the message to guardians. All draft state
 * lives in viewModel.sms, which the click handlers write and the data-bound layout reads. The
 * school, template and recipient pickers are separate screens that send their choice back through
 * fragment result listeners, each registered just before navigating. Pressing send runs the
 * validator, and only a passing check reaches onValidationSucceeded, which observes the send
 * request and shows a progress, success or error state.
 */
package com.dratelin.sms.sendsms

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.CustomChip
import com.dratelin.core.fragments.BaseValidationFragment
import com.dratelin.core.utils.android.setVisibleOrInvisible
import com.dratelin.data.extensions.toInt
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.sms.getTitles
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.initsms.Template
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.sms.R
import com.dratelin.sms.databinding.FragmentSendSmsBinding
import com.dratelin.utils.views.customs.InputClickableView
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputEditText
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

@Screen("SendSms")
internal class SendSmsFragment : BaseValidationFragment(), SmsHandlers {

    override val layoutId = R.layout.fragment_send_sms

    @field:NotEmpty(message = "validation_fragment_add_school")
    private var schoolTextView: TextView? = null

    /**
     * The recipient rule checks this text view, not the chip group, and every recipient change
     * below is followed by updateRecipientErrorText.
     */
    @field:NotEmpty(message = "validation_fragment_add_recipient")
    private var recipientErrorTextView: TextView? = null

    /**
     * This rule is removed at runtime by handleTemplateValidator when the init data says
     * usingSmsOnly is false.
     */
    @field:NotEmpty(message = "validation_fragment_add_template")
    private var templateTextView: TextView? = null

    @field:NotEmpty(message = "validation_fragment_add_message")
    private var messageTextInputEditText: TextInputEditText? = null
    /**
     * These view references are null until findViews runs, so every use below goes through a
     * null-safe call.
     */
    private var recipientChipGroup: ChipGroup? = null
    private var guardiansAutoCompleteTextView: AppCompatAutoCompleteTextView? = null
    private var guardiansConstraintLayout: ConstraintLayout? = null
    private var sendMaterialButton: MaterialButton? = null
    private var progressBar: ProgressBar? = null

    /**
     * Injected before onViewCreated, since every step there reads it.
     */
    @Inject
    lateinit var viewModel: SendSmsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run first: addChips and showGuardians work on the view fields it fills.
        findViews()
        setupTitle()
        getInitSms()
        addChips()
        showGuardians()
    }

    override fun onResume() {
        super.onResume()
        // The dropdown is rebuilt on each resume, so after returning from another screen its text
        // again matches sms.guardianType.
        setupGuardiansAutoCompleteAdapter()
    }

    private fun findViews() {
        view?.apply {
            // The validator checks the inner valueTextView of the clickable input, not the outer
            // view.
            schoolTextView = findViewById<InputClickableView>(
                R.id
                    .fragment_send_sms_input_clickable_view_schools
            ).valueTextView
            recipientErrorTextView = findViewById(R.id.fragment_send_sms_recipient_txtView)
            templateTextView = findViewById<InputClickableView>(
                R.id
                    .fragment_send_sms_input_clickable_view_template
            ).valueTextView
            messageTextInputEditText = findViewById(R.id.fragment_send_sms_message)
            recipientChipGroup = findViewById(R.id.recipient_chip_group)
            guardiansAutoCompleteTextView = findViewById(R.id.auto_complete_text_view_fragment_add_ticket_type)
            guardiansConstraintLayout = findViewById(R.id.fragment_send_sms_guardians)
            sendMaterialButton = findViewById(R.id.fragment_send_sms_bttn_send)
            progressBar = findViewById(R.id.fragment_add_vcr_progress_bar_send)
        }
    }

    private fun setupTitle() {
        (activity as AppCompatActivity).supportActionBar?.title = getString(R.string.send_sms)
    }

    private fun getInitSms() {
        // Each emission first adjusts the template rule and then binds, so the layout sees init
        // data that is already loaded.
        viewModel.getInitSmsValue().observe(this) {
            handleTemplateValidator()
            bindData()
        }
    }

    private fun handleTemplateValidator() {
        val initSms = viewModel.initSms
        // The template rule stays when initSms is null or usingSmsOnly is true.
        if (initSms != null && !initSms.usingSmsOnly) {
            validator.removeRules(templateTextView)
        }
    }

    private fun bindData() {
        // bind hands over a nullable binding, hence the safe calls on it.
        bind<FragmentSendSmsBinding> {
            this?.smsHandlers = this@SendSmsFragment
            this?.sendSmsViewModel = viewModel
        }
    }

    private fun setupGuardiansAutoCompleteAdapter() {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.dropdown_menu_popup_item,
            viewModel.getGuardianTypes().getTitles(context)
        )
        guardiansAutoCompleteTextView?.setAdapter(adapter)
        if (guardiansAutoCompleteTextView != null) {
            // guardianType holds a position as a string, the form onGuardianTypeItemClicked
            // writes. For example "2" selects the third title, and a null value selects the first.
            val position = viewModel.sms?.guardianType?.toInt() ?: 0
            guardiansAutoCompleteTextView?.setText(adapter.getItem(position).toString())
        }
        // Clears any filter left by setText, so the dropdown lists every guardian type and not
        // only the one matching the current text.
        adapter.filter.filter(null)
    }

    private fun addChips() {
        // Emptied first so repeated calls rebuild the chips from the list instead of adding
        // duplicates.
        recipientChipGroup?.removeAllViews()
        val recipients = viewModel.sms?.recipients
        recipients?.forEach { selectable ->
            val chip = CustomChip.createCancellableBorderChip(
                requireContext(),
                selectable.fullName ?: "Unknown",
                selectable.id!!
            )
            // Closing a chip removes that recipient from the draft, refreshes the recipient error
            // text and drops the chip. It then re-checks guardians, since the removed entry may
            // have been the last student.
            chip.setOnCloseIconClickListener {
                viewModel.sms?.recipients?.remove(selectable)
                viewModel.sms?.updateRecipientErrorText()
                recipientChipGroup?.removeView(chip)
                showGuardians()
            }
            recipientChipGroup?.addView(chip)
        }
    }

    // Guardian options only apply when a student is among the recipients
    private fun showGuardians() {
        // True only when sms and its recipient list exist and at least one entry has the student
        // role id. With no draft or a null list it is false.
        val studentChipExists = viewModel.sms?.recipients?.any { it.roleId == UserRole.STUDENT.value } ?: false
        guardiansConstraintLayout?.apply {
            setVisibleOrInvisible(studentChipExists)
        }
        if (studentChipExists) {
            // Existing choices are kept and missing ones default to "0". Without a student both
            // fields are cleared to null.
            viewModel.sms?.copyToGuardian = viewModel.sms?.copyToGuardian ?: "0"
            viewModel.sms?.guardianType = viewModel.sms?.guardianType ?: "0"
        } else {
            viewModel.sms?.copyToGuardian = null
            viewModel.sms?.guardianType = null
        }
    }

    override fun onValidationSucceeded() {
        // Observed with viewLifecycleOwner, and each Resource state goes to its own handler.
        viewModel.sendSms().observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> handleSendLoadingResource(it)
                is Resource.Success -> handleSendSuccessResource(it)
                is Resource.Error -> handleSendErrorResource(it)
            }
        }
    }

    private fun handleSendLoadingResource(resource: Resource.Loading) {
        // While loading, the button's text is blanked and the button disabled so it cannot be
        // pressed again. The else branch restores both.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            sendMaterialButton?.text = ""
            sendMaterialButton?.isEnabled = false
        } else {
            progressBar?.visibility = View.GONE
            sendMaterialButton?.setText(R.string.send)
            sendMaterialButton?.isEnabled = true
        }
    }

    private fun handleSendSuccessResource(resource: Resource<*>) {
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_key,
            title = getString(R.string.success),
            message = (resource.element() as NoContentBaseWrapper?)?.message,
            buttonRightText = getString(R.string.close)
        ) {
            // Closing the success sheet leaves this screen.
            findNavController().popBackStack()
        }
    }

    private fun handleSendErrorResource(resource: Resource.Error<*>) {
        // The error sheet has no close callback, so the user stays on the form and can retry.
        MessageBottomSheetFragment.show(
            this,
            image = R.drawable.ic_key,
            title = getString(R.string.error),
            message = resource.error.message,
            buttonRightText = getString(R.string.close)
        )
    }

    override fun onSchoolsClicked() {
        val schools = viewModel.schools
        val title = getString(R.string.select_school)
        val selectables: Array<Selectable> = schools.toTypedArray()
        val selectedId = viewModel.sms?.school?.id
        val requestKey = DEFAULT_REQUEST_KEY
        // School and template share DEFAULT_REQUEST_KEY. Setting a listener for a key replaces the
        // earlier one, so only the picker opened last receives the result.
        setFragmentResultListener(requestKey) { _, data ->
            val school = data.get("data") as School
            // Picking a different school empties the chips and the recipient list. Picking the
            // same school, by equality, keeps them.
            if (viewModel.sms?.school != school) {
                recipientChipGroup?.removeAllViews()
                viewModel.sms?.recipients = null
                viewModel.sms?.updateRecipientErrorText()
                viewModel.sms?.school = school
            }
        }
        findNavController().navigate(
            com.dratelin.utils.R.id.listFragmentDirection,
            bundleOf(
                "key" to requestKey,
                "title" to title,
                "selectableList" to selectables,
                "selectedId" to selectedId
            )
        )
    }

    override fun onAddRecipientClicked() {
        viewModel.sms?.run {
            // Nothing happens until a school is chosen, because the recipient screen needs it.
            school?.let { school ->
                val recipients = viewModel.sms?.recipients?.toTypedArray()
                setFragmentResultListener(RECIPIENT_FRAGMENT_REQUEST_KEY) { _, result ->
                    viewModel.sms?.recipients = (result.get("data") as List<Recipient>?)?.toMutableList()
                    viewModel.sms?.updateRecipientErrorText()
                    addChips()
                    showGuardians()
                }
                findNavController().navigate(
                    SendSmsFragmentDirections.recipientDetailsDirection(
                        school,
                        recipients
                    )
                )
            }
        }
    }

    override fun onTemplateClicked() {
        val templates = viewModel.templates
        val title = getString(R.string.select_template)
        val selectables: Array<Selectable> = templates.toTypedArray()
        val selectedId = viewModel.sms?.template?.id
        val requestKey = DEFAULT_REQUEST_KEY
        setFragmentResultListener(requestKey) { _, data ->
            val template = data.get("data") as Template
            // Choosing a template overwrites any typed body, both in the draft and in the edit
            // text.
            viewModel.sms?.template = template
            viewModel.sms?.body = template.body
            messageTextInputEditText?.setText(template.body)
        }
        findNavController().navigate(
            com.dratelin.utils.R.id.listFragmentDirection,
            bundleOf("key" to requestKey, "title" to title, "selectableList" to selectables, "selectedId" to selectedId)
        )
    }

    override fun onMessageBodyTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Each text change copies the whole body into the draft.
        viewModel.sms?.body = text.toString()
    }

    override fun onCopyToGuardiansCheckedChange(checked: Boolean) {
        // Stored as the string form of toInt, as the draft keeps both guardian fields as strings.
        viewModel.sms?.copyToGuardian = checked.toInt().toString()
    }

    override fun onGuardianTypeItemClicked(position: Int, id: Long) {
        // Only the position is kept, and setupGuardiansAutoCompleteAdapter reads it back as an
        // index.
        viewModel.sms?.guardianType = position.toString()
    }

    override fun onSendClicked() {
        // Passing all rules leads to onValidationSucceeded, which sends.
        validator.validate()
    }

    /**
     * Turns on the binding that bind relies on in bindData.
     */
    override fun isBindingEnabled() = true

    companion object {
        /**
         * Result keys matched by the listeners above, one shared by both list pickers and one for
         * the recipient screen.
         */
        private const val DEFAULT_REQUEST_KEY = "default_request_key"
        private const val RECIPIENT_FRAGMENT_REQUEST_KEY = "recipient_fragment_request_key"
    }
}
