/*
 * Callbacks for the form's clicks, text edits, guardian options and send action, each implemented
 * by the object the layout is bound to.
 */
package com.dratelin.sms.sendsms

/**
 * The send form's events, which its layout binds to the fragment.
 */
interface SmsHandlers {

    fun onSchoolsClicked()

    fun onAddRecipientClicked()

    fun onTemplateClicked()

    fun onMessageBodyTextChanged(text: CharSequence, start: Int, before: Int, count: Int)

    fun onCopyToGuardiansCheckedChange(checked: Boolean)

    fun onGuardianTypeItemClicked(position: Int, id: Long)

    fun onSendClicked()
}
