/*
 * Shows an AlertDialog whose rows are the attachments' file names, and opens the full address of
 * the row picked. A row's index points into the same list, so labels and addresses stay in step.
 */
package com.dratelin.mailbox.attachmentdialog

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.dratelin.mailbox.R

/**
 * Lists the attachments of a message (or of a support ticket or reply, which use this class under
 * the name com.dratelin.support.dialog.CustomAlertDialog); picking one opens it in the app that
 * handles its address.
 */
class CustomAlertDialog(
    private val activity: Activity,
    private val attachments: List<String>
) {

    /**
     * Null until setTitle is called, and then the default attachments title is shown; setTitle
     * must come before show to take effect.
     */
    private var title: String? = null

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Each label is the last path segment, e.g. "files/report.pdf" shows as "report.pdf"; an
     * address without a path shows in full.
     */
    fun show() {
        AlertDialog.Builder(activity)
            .setTitle(title ?: activity.getString(R.string.title_mailbox_attachments))
            .setItems(attachments.map { Uri.parse(it).lastPathSegment ?: it }.toTypedArray()) { _, which ->
                try {
                    // which is the row's index, the same position in attachments.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachments[which])))
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open this attachment; leave the dialog closed.
                }
            }
            .setNegativeButton(R.string.button_negative_delete_mailbox_dialog, null)
            .show()
    }
}
