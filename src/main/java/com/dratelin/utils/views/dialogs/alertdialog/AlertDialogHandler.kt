/*
 * Callbacks for the two buttons of the alert dialog.
 */
package com.dratelin.utils.views.dialogs.alertdialog

/**
 * The buttons of the alert dialog's layout.
 */
interface AlertDialogHandler {
    fun onLeftButtonClicked()
    fun onRightButtonClicked()
}
