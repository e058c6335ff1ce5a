/*
 * Declares folder listing, message details, delete and restore, sending and replying, recipient
 * lookup by school and role, and a local set of picked recipients. In MailboxRepositoryImpl that
 * local set feeds sendMessage, so recipients are added before sending; the other server calls do
 * not read it.
 */
package com.dratelin.data.repositories.mailbox

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.DraftResponse
import com.dratelin.data.models.mailbox.InboxDetailsResponse
import com.dratelin.data.models.mailbox.InboxResponse
import com.dratelin.data.models.mailbox.MessageRoleResponse
import com.dratelin.data.models.mailbox.OutboxDetailsResponse
import com.dratelin.data.models.mailbox.OutboxResponse
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.models.mailbox.School
import com.dratelin.data.models.mailbox.TrashResponse

/**
 * The mailbox: its folders and messages on the server, and the recipients picked for the message
 * being written (kept on this device until it is sent or dropped).
 */
interface MailboxRepository {

    /**
     * The four folder calls share one shape, a non-null search value and a page number, and each
     * returns its own response type.
     */
    suspend fun getInbox(searchValue: String, pageNumber: Int): BaseWrapper<InboxResponse>

    suspend fun getOutbox(searchValue: String, pageNumber: Int): BaseWrapper<OutboxResponse>

    suspend fun getDrafts(searchValue: String, pageNumber: Int): BaseWrapper<DraftResponse>

    suspend fun getTrash(searchValue: String, pageNumber: Int): BaseWrapper<TrashResponse>

    suspend fun getInboxDetails(messageId: String): BaseWrapper<InboxDetailsResponse>

    suspend fun getOutboxDetails(messageId: String): BaseWrapper<OutboxDetailsResponse>

    suspend fun deleteMessage(messageId: String): BaseWrapper<Any>

    suspend fun restoreMessage(messageId: String): BaseWrapper<Any>

    /**
     * Sends the message to the picked recipients, or saves it as a draft when [type] is "draft";
     * [messageId] names the draft being sent or saved again, empty for a new message.
     */
    suspend fun sendMessage(
        messageId: String?,
        subject: String,
        body: String,
        priority: String,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>,
        type: String
    ): BaseWrapper<Any>

    /**
     * A reply names one recipientId directly and does not use the picked recipients.
     */
    suspend fun replyMessage(messageId: String, subject: String, body: String, recipientId: String): BaseWrapper<Any>

    suspend fun getMessageRoles(schoolId: String?): BaseWrapper<List<MessageRoleResponse>>

    /**
     * Either id may be null.
     */
    suspend fun getUserByRole(roleId: String?, schoolId: String?): BaseWrapper<List<RecipientByRole>>

    suspend fun getSchoolList(): BaseWrapper<List<School>>

    /**
     * The recipients picked so far.
     */
    fun getLocalRecipients(): MutableList<RecipientByRole>

    /**
     * Adding and deleting recipients are suspend functions, while reading the list and clearing it
     * are not.
     */
    suspend fun addRecipient(recipient: RecipientByRole)

    suspend fun deleteRecipient(recipient: RecipientByRole)

    /**
     * Removes the recipients that were picked while the given school was selected.
     */
    suspend fun deleteAllRecipientInSchool(schoolId: String?)

    fun deleteAllRecipients()
}
