package com.dratelin.mailbox.attachmentdialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dratelin.mailbox.R

/**
 * Lists a message's attachments; picking one opens it in the app that handles its address.
 */
class CustomAlertDialog(
    private val activity: Activity,
    private val attachments: List<String>
) {

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(R.string.title_mailbox_attachments)
            .setItems(attachments.map { Uri.parse(it).lastPathSegment ?: it }.toTypedArray()) { _, which ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachments[which])))
            }
            .setNegativeButton(R.string.button_negative_delete_mailbox_dialog, null)
            .show()
    }
}
