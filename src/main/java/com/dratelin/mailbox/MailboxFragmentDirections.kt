/*
 * Builds the NavDirections for the two moves out of the mailbox. Each pairs an action id with a
 * Bundle whose keys must match what the destination reads; for compose these are the keys
 * ComposeActivityArgs.fromBundle reads. The companion's functions are the only way to create them,
 * since the outer constructor is private and the direction classes are not public.
 */
package com.dratelin.mailbox

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Directions from the mailbox: to compose (a new message, or a draft again) and to a message's
 * details.
 */
class MailboxFragmentDirections private constructor() {

    /**
     * The arguments of compose (ComposeActivityArgs).
     */
    internal data class MailboxComposeDirection(
        val actionIdValue: Int,
        val isReply: Boolean,
        val messageId: String?,
        val messageTitle: String?,
        val recipientId: String?,
        val recipientName: String?,
        val recipientImgUrl: String?,
        val messageBody: String?
    ) : NavDirections {
        /**
         * The action id is passed in by the factory, which uses R.id.mailboxComposeDirection,
         * rather than fixed as in the details direction.
         */
        override fun getActionId(): Int = actionIdValue

        /**
         * Null strings are still put under their keys, and they read back as null.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isReply", this.isReply)
            result.putString("messageId", this.messageId)
            result.putString("messageTitle", this.messageTitle)
            result.putString("recipientId", this.recipientId)
            result.putString("recipientName", this.recipientName)
            result.putString("recipientImgUrl", this.recipientImgUrl)
            result.putString("messageBody", this.messageBody)
            return result
        }
    }

    /**
     * All three arguments are non-null, unlike compose's.
     */
    private data class MailboxDetailsDirection(
        val msgId: String,
        val type: String,
        val title: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.mailboxDetailsDirection

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("msgId", this.msgId)
            result.putString("type", this.type)
            result.putString("title", this.title)
            return result
        }
    }

    /**
     * Callers get only NavDirections back, never the concrete types.
     */
    companion object {
        fun mailboxComposeDirection(
            isReply: Boolean,
            messageId: String?,
            messageTitle: String?,
            recipientId: String?,
            recipientName: String?,
            recipientImgUrl: String?,
            messageBody: String?
        ): NavDirections = MailboxComposeDirection(
            R.id.mailboxComposeDirection, isReply, messageId, messageTitle, recipientId, recipientName,
            recipientImgUrl, messageBody
        )

        fun mailboxDetailsDirection(msgId: String, type: String, title: String): NavDirections =
            MailboxDetailsDirection(msgId, type, title)
    }
}
