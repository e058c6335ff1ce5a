/*
 * Relays mailbox calls to RemoteMailboxDao and keeps the recipients picked for the message being
 * written in memory. Each picked recipient is stored with the school selected in Prefs at the time
 * it was added, so one school's picks can be dropped together. sendMessage reads this list to
 * build its recipients field but does not clear it; deleteAllRecipients does that. Every access to
 * the list synchronizes on the list itself, so calls from different coroutines do not interleave
 * their changes.
 */
package com.dratelin.data.repositories.mailbox

import com.dratelin.data.daos.mailbox.RemoteMailboxDao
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
import com.dratelin.data.prefs.Prefs
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class MailboxRepositoryImpl(
    private val remoteMailboxDao: RemoteMailboxDao,
    private val prefs: Prefs
) : MailboxRepository {

    /**
     * The picked recipients, each with the school it was picked in.
     */
    private val recipients = mutableListOf<Pair<String?, RecipientByRole>>()

    override suspend fun getInbox(searchValue: String, pageNumber: Int) = remoteMailboxDao.getInbox(searchValue, pageNumber)

    override suspend fun getOutbox(searchValue: String, pageNumber: Int) = remoteMailboxDao.getOutbox(searchValue, pageNumber)

    override suspend fun getDrafts(searchValue: String, pageNumber: Int) = remoteMailboxDao.getDrafts(searchValue, pageNumber)

    override suspend fun getTrash(searchValue: String, pageNumber: Int) = remoteMailboxDao.getTrash(searchValue, pageNumber)

    override suspend fun getInboxDetails(messageId: String): BaseWrapper<InboxDetailsResponse> =
        remoteMailboxDao.getInboxDetails(messageId)

    override suspend fun getOutboxDetails(messageId: String): BaseWrapper<OutboxDetailsResponse> =
        remoteMailboxDao.getOutboxDetails(messageId)

    override suspend fun deleteMessage(messageId: String) = remoteMailboxDao.deleteMessage(messageId)

    override suspend fun restoreMessage(messageId: String) = remoteMailboxDao.restoreMessage(messageId)

    override suspend fun sendMessage(
        messageId: String?,
        subject: String,
        body: String,
        priority: String,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>,
        type: String
    ): BaseWrapper<Any> {
        val text = "text/plain".toMediaTypeOrNull()
        // Every field is a text/plain part, and a null messageId becomes an empty message_id.
        // Recipients are joined by id in pick order, e.g. ids 12 and 30 give "12,30"; with none
        // picked the field is empty.
        val fields = mutableMapOf<String, RequestBody>(
            "message_id" to messageId.orEmpty().toRequestBody(text),
            "subject" to subject.toRequestBody(text),
            "body" to body.toRequestBody(text),
            "priority" to priority.toRequestBody(text),
            "type" to type.toRequestBody(text),
            "recipients" to synchronized(recipients) { recipients.joinToString(",") { it.second.id } }.toRequestBody(text)
        )
        // Paths and MIME types are paired by index. A path with no type at its index, or with a
        // type that cannot be parsed, gets a part with no media type. All files share the
        // attachments[] name.
        val files = attachmentPaths.mapIndexed { index, path ->
            val file = File(path)
            MultipartBody.Part.createFormData(
                "attachments[]",
                file.name,
                file.asRequestBody(attachmentMimeTypes.getOrNull(index)?.toMediaTypeOrNull())
            )
        }
        return remoteMailboxDao.sendMessage(fields, files)
    }

    override suspend fun replyMessage(messageId: String, subject: String, body: String, recipientId: String) =
        remoteMailboxDao.replyMessage(messageId, subject, body, recipientId)

    /**
     * Only the ids that are set become keys, so a null schoolId sends an empty map.
     */
    override suspend fun getMessageRoles(schoolId: String?): BaseWrapper<List<MessageRoleResponse>> =
        remoteMailboxDao.getMessageRoles(listOfNotNull(schoolId?.let { "school_id" to it }).toMap())

    /**
     * Example: roleId "2" and schoolId null give {role_id=2}.
     */
    override suspend fun getUserByRole(roleId: String?, schoolId: String?): BaseWrapper<List<RecipientByRole>> =
        remoteMailboxDao.getUserByRole(
            listOfNotNull(roleId?.let { "role_id" to it }, schoolId?.let { "school_id" to it }).toMap()
        )

    override suspend fun getSchoolList(): BaseWrapper<List<School>> = remoteMailboxDao.getSchoolList()

    /**
     * Returns a new list built under the lock, so changing it does not change the picked set.
     */
    override fun getLocalRecipients(): MutableList<RecipientByRole> =
        synchronized(recipients) { recipients.map { it.second }.toMutableList() }

    override suspend fun addRecipient(recipient: RecipientByRole) {
        synchronized(recipients) {
            // Duplicates are found by recipient equality alone, so a recipient picked again under
            // another school is ignored and keeps its first school.
            if (recipients.none { it.second == recipient }) {
                // The school is read from prefs at add time, not passed in by the caller.
                recipients.add(prefs.selectedSchoolId to recipient)
            }
        }
    }

    override suspend fun deleteRecipient(recipient: RecipientByRole) {
        // Removes every stored entry equal to the recipient, whatever school it was picked under.
        synchronized(recipients) { recipients.removeAll { it.second == recipient } }
    }

    override suspend fun deleteAllRecipientInSchool(schoolId: String?) {
        // Matches on the stored school, so a null schoolId removes the picks made with no school
        // selected.
        synchronized(recipients) { recipients.removeAll { it.first == schoolId } }
    }

    override fun deleteAllRecipients() {
        synchronized(recipients) { recipients.clear() }
    }
}
