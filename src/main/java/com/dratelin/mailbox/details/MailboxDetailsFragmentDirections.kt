/*
 * Builds the navigation action from a message's details to compose as a reply, reusing
 * MailboxFragmentDirections.MailboxComposeDirection with the action id R.id.mailboxReplyDirection;
 * the private constructor leaves the companion as the only entry point.
 */
package com.dratelin.mailbox.details

import androidx.navigation.NavDirections
import com.dratelin.mailbox.MailboxFragmentDirections
import com.dratelin.mailbox.R

/**
 * Directions from a message's details: to compose, replying to its sender.
 */
class MailboxDetailsFragmentDirections private constructor() {

    companion object {
        /**
         * Every argument is passed through unchanged and in this order; any of the strings may be
         * null.
         */
        fun mailboxReplyDirection(
            isReply: Boolean,
            messageId: String?,
            messageTitle: String?,
            recipientId: String?,
            recipientName: String?,
            recipientImgUrl: String?,
            messageBody: String?
        ): NavDirections = MailboxFragmentDirections.MailboxComposeDirection(
            R.id.mailboxReplyDirection, isReply, messageId, messageTitle, recipientId, recipientName,
            recipientImgUrl, messageBody
        )
    }
}
