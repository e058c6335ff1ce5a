package com.dratelin.support.dialog

/**
 * The support screens import the attachments dialog from here; it is the one mailbox class.
 */
typealias CustomAlertDialog = com.dratelin.mailbox.attachmentdialog.CustomAlertDialog
