/*
 * Builds the request maps for attachment calls and hands them to RemoteAttachmentDao. Nullable ids
 * and texts are sent as empty strings rather than left out, so every key a call names is present.
 * uploadAttachment alone drops null entries instead. Likes and understands share one reaction
 * endpoint, and chunksInitiate adds one field per part in index order.
 */
package com.dratelin.data.repositories.attachment

import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.rating.RatingResult

class AttachmentRepositoryImpl(
    private val remoteAttachmentDao: RemoteAttachmentDao
) : AttachmentRepository {

    /**
     * A like is the "like" reaction on the attachment; sending it again takes it back.
     */
    override suspend fun addLike(attachmentId: String?): NoContentBaseWrapper =
        remoteAttachmentDao.addReaction(mapOf("attachment_id" to attachmentId.orEmpty(), "reaction" to "like"))

    /**
     * The rate and the user id go with the attachment id in one map; a null user id is sent as "".
     */
    override suspend fun addRate(attachmentId: String?, rate: String, userId: String?): BaseWrapper<RatingResult> =
        remoteAttachmentDao.addRate(
            mapOf("attachment_id" to attachmentId.orEmpty(), "rate" to rate, "user_id" to userId.orEmpty())
        )

    override suspend fun getAttachmentData(courseId: String?, type: String?): BaseWrapper<AttachmentData> =
        remoteAttachmentDao.getAttachmentData(mapOf("course_id" to courseId.orEmpty(), "type" to type.orEmpty()))

    /**
     * Starts a chunked upload of a file of [parts] (part index to its size in bytes).
     */
    override suspend fun chunksInitiate(
        fileName: String?,
        mimeType: String?,
        type: String,
        module: String,
        parts: Map<Int, Int>
    ): BaseWrapper<ChunksInitiateWrapper> {
        // file_name and mime_type go as "" when null. The map is a MutableMap<String, Any>, so the
        // Int part sizes can be added to it.
        val fields = mutableMapOf<String, Any>(
            "file_name" to fileName.orEmpty(),
            "mime_type" to mimeType.orEmpty(),
            "type" to type,
            "module" to module
        )
        // toSortedMap orders the parts by index before they are added to the insertion-ordered
        // map. For example, parts {2=500, 1=1000} gives parts[1]=1000 and then parts[2]=500.
        parts.toSortedMap().forEach { (index, size) -> fields["parts[$index]"] = size }
        return remoteAttachmentDao.chunksInitiate(fields)
    }

    override suspend fun completeChunk(payload: Map<String, Any>): NoContentBaseWrapper =
        remoteAttachmentDao.completeChunk(payload)

    /**
     * The fields left empty are not sent.
     */
    override suspend fun uploadAttachment(attachmentData: Map<String, String?>): NoContentBaseWrapper =
        remoteAttachmentDao.uploadAttachment(attachmentData.filterValues { it != null }.mapValues { it.value!! })

    override suspend fun getAttachmentDetails(attachmentId: String?): BaseWrapper<com.dratelin.data.models.digitallibrary.Attachment> =
        remoteAttachmentDao.getAttachmentDetails(mapOf("attachment_id" to attachmentId.orEmpty()))

    /**
     * The page number is sent as an Int under "p", not as a string.
     */
    override suspend fun getAttachmentComments(
        attachmentId: String?,
        pageNumber: Int
    ): BaseWrapper<com.dratelin.data.models.attachment.AttachmentCommentsWrapper> =
        remoteAttachmentDao.getAttachmentComments(mapOf("attachment_id" to attachmentId.orEmpty(), "p" to pageNumber))

    override suspend fun addComment(attachmentId: String?, comment: String?): NoContentBaseWrapper =
        remoteAttachmentDao.addAttachmentComment(mapOf("attachment_id" to attachmentId.orEmpty(), "comment" to comment.orEmpty()))

    /**
     * Makes the same addReaction call as addLike, with the reaction "understand".
     */
    override suspend fun addUnderstand(attachmentId: String?): NoContentBaseWrapper =
        remoteAttachmentDao.addReaction(mapOf("attachment_id" to attachmentId.orEmpty(), "reaction" to "understand"))
}
