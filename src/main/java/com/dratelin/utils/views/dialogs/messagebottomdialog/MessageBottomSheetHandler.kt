/*
 * Callbacks for the two buttons of the message sheet.
 */
package com.dratelin.utils.views.dialogs.messagebottomdialog

/**
 * The buttons of the message sheet's layout.
 */
interface MessageBottomSheetHandler {
    fun onLeftButtonClicked()
    fun onRightButtonClicked()
}
