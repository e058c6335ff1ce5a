/*
 * Runs the message compose screen. It reads navigation arguments into reply and recipient fields,
 * shows recipients as chips, and lets the user pick attachments. It then sends, replies to or
 * saves a draft through the injected view model. Menu actions and the back sheet lead into
 * onValidationSucceeded, which builds the subject, body and attachment lists and observes the view
 * model's result. handleResource routes Loading, Success and Error states and toggles isSending
 * and the send item. Recipient chips are rebuilt from the view model's local recipient list on
 * each resume, so choices made in RecipientActivity show up on return.
 */
package com.dratelin.mailbox.compose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.navArgs
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseValidationActivity
import com.dratelin.core.custom.views.CustomChip
import com.dratelin.core.utils.android.hideKeyboard
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.R
import com.dratelin.mailbox.recipients.RecipientActivity
import com.google.android.material.chip.ChipGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.jaiselrahman.filepicker.activity.FilePickerActivity
import com.jaiselrahman.filepicker.config.Configurations
import com.jaiselrahman.filepicker.model.MediaFile
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import javax.inject.Inject

@Screen("Compose")
class ComposeActivity : BaseValidationActivity() {

    private companion object {
        /**
         * Message type passed to sendMessage for a normal send; onValidationSucceeded switches any
         * type that is not a draft to this value.
         */
        private const val MESSAGE_TYPE_SENT = "sent"

        /**
         * Besides being passed to sendMessage, this value makes onValidationSucceeded skip the
         * reply path and the sending toast, and makes handleSuccessResource show the draft toast.
         */
        private const val MESSAGE_TYPE_DRAFT = "draft"

        // Request code of the file picker
        private const val ATTACH_ATTACHMENT_REQUEST_CODE = 104

        /**
         * Alpha, on the 0 to 255 scale, applied to the send icon while a request is loading;
         * handleLoadingResource and handleErrorResource put it back to 255.
         */
        private const val SEND_BUTTON_ICON_ALPHA_BACKGROUND = 130
    }

    /**
     * Used from onCreate onward through prepareMsg, so this lateinit field must be injected before
     * then or it throws.
     */
    @Inject
    lateinit var viewModel: ComposeViewModel

    /**
     * Stays null until extractArgs runs; checks use == true, so null counts as a new message.
     */
    private var isReply: Boolean? = null
    private var recipientId: String? = null
    private var recipientName: String? = null
    private var recipientImgUrl: String? = null
    /**
     * extractArgs turns a missing messageId argument into "", so a new message passes an empty id
     * to sendMessage.
     */
    private var msgId: String? = ""
    private var msgTitle: String? = null
    /**
     * Starts as ""; the draft menu item and the back sheet set it to draft, and
     * onValidationSucceeded turns any other value into sent.
     */
    private var messageType: String? = ""

    /**
     * The NotEmpty annotations are read by the inherited validator; each message is a string name,
     * not display text.
     */
    @field:NotEmpty(message = "validation_activity_compose_subject")
    private var editTextSubject: EditText? = null

    @field:NotEmpty(message = "validation_activity_compose_body")
    private var editTextBody: EditText? = null
    /**
     * Both menu items are assigned in onCreateOptionsMenu and stay null until the menu is
     * inflated, so every use goes through a safe call.
     */
    private var sendButtonMenuItem: MenuItem? = null
    private var attachmentButtonMenuItem: MenuItem? = null
    /**
     * True while a Loading state is shown; the send and draft handlers check it to avoid a second
     * submission.
     */
    private var isSending = false
    private var chipGroup: ChipGroup? = null
    /**
     * Assigned from viewModel.localRecipientUsers in prepareMsg; closing a chip removes the
     * recipient both here and in the view model.
     */
    private var recipients: MutableList<RecipientByRole>? = null
    private var toTextView: AppCompatTextView? = null
    private var prioritySwitch: SwitchMaterial? = null
    private var addRecipient: AppCompatImageView? = null
    private var textViewAttachmentName: TextView? = null
    /**
     * Each picker result replaces the whole list; when it is null, onValidationSucceeded sends
     * empty path and MIME lists.
     */
    private var attachmentList: ArrayList<MediaFile>? = null
    private var textInputLayoutRecipients: TextInputLayout? = null

    /**
     * The recipients field is validated as NotEmpty, so a send with no recipient chips fails
     * validation; the send handler shows this field only when the chip group is empty.
     */
    @field:NotEmpty(message = "validation_activity_compose_recipient")
    private var editTextRecipients: EditText? = null

    /**
     * findViews must run before initListener and extractArgs, which use the views. extractArgs
     * must run before prepareMsg, which reads isReply and msgTitle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose)
        findViews()
        initListener()
        extractArgs()
        prepareMsg()
    }

    override fun onResume() {
        super.onResume()
        // Runs again after onCreate and on each return from RecipientActivity; prepareMsg clears
        // the chip group first, so chips are not duplicated.
        prepareMsg()
    }

    private fun extractArgs() {
        val args by navArgs<ComposeActivityArgs>()
        args.let {
            isReply = it.isReply
            this.msgId = it.messageId ?: ""
            this.msgTitle = it.messageTitle
            this.recipientId = it.recipientId
            this.recipientName = it.recipientName
            this.recipientImgUrl = it.recipientImgUrl
            editTextBody?.setText(it.messageBody ?: "")
            editTextSubject?.setText(it.messageTitle ?: "")
            // Falls back to the generic compose title when no message title was passed.
            title = if (it.messageTitle == null) getString(R.string.title_menu_compose) else msgTitle
        }
    }

    private fun findViews() {
        editTextSubject = findViewById(R.id.compose_subject_edit_text)
        editTextBody = findViewById(R.id.compose_message_edit_text)
        chipGroup = findViewById(R.id.compose_chip_group)
        toTextView = findViewById(R.id.compose_to)
        prioritySwitch = findViewById(R.id.compose_priority_switch)
        addRecipient = findViewById(R.id.compose_add_recipient)
        textViewAttachmentName = findViewById(R.id.text_view_fragment_compose_message_file_name)
        textInputLayoutRecipients = findViewById(R.id.text_input_layout_activity_compose_recipients)
        editTextRecipients = findViewById(R.id.edit_text_activity_compose_recipients)
    }

    /**
     * Both views open RecipientActivity with a copy of the current recipients under "recipients",
     * or an empty list when there are none. No result is read back; changes reach this screen
     * through the view model's local list on onResume.
     */
    private fun initListener() {
        toTextView?.setOnClickListener {
            startActivity(
                Intent(this, RecipientActivity::class.java).putParcelableArrayListExtra(
                    "recipients", ArrayList<RecipientByRole>(recipients ?: ArrayList())
                )
            )
        }
        addRecipient?.setOnClickListener {
            startActivity(
                Intent(this, RecipientActivity::class.java).putParcelableArrayListExtra(
                    "recipients", ArrayList<RecipientByRole>(recipients ?: ArrayList())
                )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_fragment_compose_reply, menu)
        sendButtonMenuItem = menu?.findItem(R.id.item_menu_compose)
        attachmentButtonMenuItem = menu?.findItem(R.id.item_menu_attachment)
        // Called here because the menu items exist only after inflation.
        initVisibility()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            // Clears the locally stored recipients, then goes through onBackPressed, which may
            // still offer to save or delete.
            item.itemId == android.R.id.home -> if (hasBackButton()) {
                viewModel.deleteAllLocalRecipients()
                onBackPressed()
            }
            sendButtonMenuItem != null && item.itemId == sendButtonMenuItem?.itemId -> {
                if (!isSending) {
                    // Shows the hidden recipients field only when there are no chips, so its
                    // validation error is visible; with chips present it stays hidden.
                    if ((chipGroup?.childCount ?: 0) == 0) {
                        textInputLayoutRecipients?.visibility = View.VISIBLE
                    } else {
                        textInputLayoutRecipients?.visibility = View.GONE
                    }
                    this.validator.validate()
                }
            }
            item.itemId == R.id.item_menu_attachment -> {
                val intent = Intent(this, FilePickerActivity::class.java)
                val configs: Configurations = Configurations.Builder().run {
                    setMaxSelection(-1)
                    setCheckPermission(true)
                    setShowFiles(true)
                    setShowImages(true)
                    setShowAudios(true)
                    setShowVideos(true)
                    enableImageCapture(false)
                    setSkipZeroSizeFiles(true)
                    build()
                }
                // The picker reads its settings from the "CONFIGS" extra; the chosen files return
                // in onActivityResult under ATTACH_ATTACHMENT_REQUEST_CODE.
                intent.putExtra("CONFIGS", configs)
                startActivityForResult(intent, ATTACH_ATTACHMENT_REQUEST_CODE)
            }
            item.itemId == R.id.item_menu_draft -> {
                // When subject and body hold text, the draft is saved directly without validation,
                // unless a send is in progress.
                if (!editTextSubject?.text.toString().isEmpty() || !editTextSubject?.text.toString().isBlank()) {
                    if (!editTextBody?.text.toString().isEmpty() || !editTextBody?.text.toString().isBlank()) {
                        if (!isSending) {
                            messageType = MESSAGE_TYPE_DRAFT
                            onValidationSucceeded()
                        }
                        return true
                    }
                }
                // Otherwise the validator runs so the empty fields show errors, and the recipient
                // error is then cleared. The cast requires the recipients EditText's grandparent
                // to be a TextInputLayout, or it throws.
                this.validator.validate()

                removeError(editTextRecipients?.parent?.parent as TextInputLayout)
            }
        }
        return true
    }

    private fun initVisibility() {
        if (isReply == true) {
            // Hidden for replies, which go through replyMessage with no attachment lists.
            attachmentButtonMenuItem?.isVisible = false
        }
    }

    override fun onValidationSucceeded() {
        textInputLayoutRecipients?.visibility = View.GONE
        this.hideKeyboard()
        val subject = editTextSubject?.text.toString()
        val body = editTextBody?.text.toString()

        val pathOfAttachmentFile = arrayListOf<String>()
        // The path list and the MIME list are built index by index from the same attachments, so
        // entry i of each describes the same file; missing values become "".
        attachmentList?.forEachIndexed { index, file -> pathOfAttachmentFile.add(index, file?.path ?: "") }

        val mimeTypeOfAttachmentFile = arrayListOf<String>()
        attachmentList?.forEachIndexed { index, file -> mimeTypeOfAttachmentFile.add(index, file?.mimeType ?: "") }

        // A reply that is not a draft sends only subject, body, msgId and recipientId, then
        // returns, so priority and attachments are not used on this path.
        if (isReply == true && messageType != MESSAGE_TYPE_DRAFT) {
            Toast.makeText(
                this,
                getString(R.string.title_message_sending),
                Toast.LENGTH_SHORT
            ).show()

            return viewModel.replyMessage(msgId!!, subject, body, recipientId!!).observe(this) {
                handleResource(it)
            }
        }

        if (messageType != MESSAGE_TYPE_DRAFT) {
            messageType = MESSAGE_TYPE_SENT
            Toast.makeText(
                this,
                getString(R.string.title_message_sending),
                Toast.LENGTH_SHORT
            ).show()
        }
        messageType?.let {
            viewModel.sendMessage(
                msgId,
                subject,
                body,
                if (prioritySwitch?.isChecked!!) "1" else "0",
                pathOfAttachmentFile,
                mimeTypeOfAttachmentFile,
                it
            ).observe(this) { resource ->
                handleResource(resource)
            }
        }
    }

    private fun prepareMsg() {
        chipGroup?.removeAllViews()
        // In reply mode the single recipient comes from the navigation arguments and is shown as
        // an image chip that cannot be removed.
        if (isReply == true) {
            val chip = CustomChip.createImageChip(
                this,
                recipientName ?: "Unknown",
                recipientImgUrl ?: ""
            )
            chipGroup?.addView(chip)
            // In reply mode the subject is replaced with "RE: " plus the original title while it
            // still holds what extractArgs set.
            if (editTextSubject?.text.toString() == (msgTitle ?: "")) {
                editTextSubject?.setText("RE: ${this.msgTitle}")
            }
            // Focus goes to the body because the subject and recipient are already filled; the add
            // button is hidden since the reply recipient is fixed.
            editTextBody?.requestFocus()
            addRecipient?.visibility = View.GONE
        } else {
            recipients = viewModel.localRecipientUsers
            recipients?.forEach { addChip(it) }
        }
    }

    private fun addChip(recipient: RecipientByRole) {
        // Closing the chip unchecks the recipient, deletes it from the view model's store, removes
        // it from the local list and removes the chip itself.
        val chip = CustomChip.createCancellableChip(
            this,
            recipient.fullName ?: "Unknown",
            recipient.id
        )
        chip.setOnCloseIconClickListener {
            recipient.isChecked = false
            viewModel.deleteRecipient(recipient)
            recipients?.remove(recipient)
            chipGroup?.removeView(chip)
        }
        chipGroup?.addView(chip)
        // Any chip means a recipient exists, so the fallback recipients field is hidden.
        textInputLayoutRecipients?.visibility = View.GONE
    }

    private fun handleResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            handleSuccessResource()
        } else if (resource is Resource.Error<*>) {
            handleErrorResource(resource)
        }
    }

    /**
     * Shows the draft or sent toast based on messageType, clears local recipients and closes
     * through the base back handling, which skips this class's unsaved-changes sheet.
     */
    private fun handleSuccessResource() {
        if (messageType == MESSAGE_TYPE_DRAFT) {
            Toast.makeText(
                this,
                resources.getString(R.string.validation_activity_compose_draft_msg),
                Toast.LENGTH_LONG
            ).show()
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.validation_activity_compose_sent_msg),
                Toast.LENGTH_LONG
            ).show()
        }
        isSending = false
        if (isReply == false) {
            viewModel.deleteAllLocalRecipients()
        }
        viewModel.deleteAllLocalRecipients()
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // With a non-blank body or subject, a bottom sheet asks what to do. "save" stores a draft
        // through onValidationSucceeded without running the validator, so no recipient is needed.
        // "delete" clears recipients and leaves. Any other answer keeps the screen open.
        if (editTextBody?.text?.isNotBlank() == true || editTextSubject?.text?.isNotBlank() == true) {
            BackComposeBottomSheet.show(supportFragmentManager) {
                if (it == "save") {
                    messageType = MESSAGE_TYPE_DRAFT
                    onValidationSucceeded()
                } else if (it == "delete") {
                    viewModel.deleteAllLocalRecipients()
                    @Suppress("DEPRECATION")
                    super.onBackPressed()
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // The Loading flag drives all three: the send guard, the menu item's enabled state and the
        // dimmed icon.
        isSending = resource.show
        sendButtonMenuItem?.isEnabled = !resource.show
        sendButtonMenuItem?.icon?.alpha = if (resource.show) SEND_BUTTON_ICON_ALPHA_BACKGROUND else 255
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Resets the sending state so the user can try again; any exception thrown while building
        // or showing the error toast is ignored.
        isSending = false
        sendButtonMenuItem?.isEnabled = true
        sendButtonMenuItem?.icon?.alpha = 255
        try {
            Toast.makeText(this, resource.error.message, Toast.LENGTH_LONG).show()
        } catch (ignore: Exception) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the file picker with RESULT_OK are handled. File names are joined with
        // ",\n" into the label, for example "a.pdf,\nb.png". A new pick replaces earlier
        // attachments instead of adding to them.
        if (requestCode == ATTACH_ATTACHMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.let {
                val mediaFiles = it.getParcelableArrayListExtra<MediaFile>("MEDIA_FILES")
                textViewAttachmentName?.text = getString(
                    R.string.title_attachment_name, mediaFiles?.joinToString(
                        separator = ",\n"
                    ) { file -> file.name }
                )

                attachmentList = mediaFiles
            }
        }
    }

    override fun onDestroy() {
        // Only these three view references are cleared here; the other view fields keep their
        // references.
        editTextSubject = null
        editTextBody = null
        chipGroup = null

        super.onDestroy()
    }
}
