/*
 * Attachment calls: reactions, rating and comments on an attachment, its details and form data,
 * and the upload calls chunksInitiate, completeChunk and uploadAttachment. Most ids are taken as
 * nullable strings.
 */
package com.dratelin.data.repositories.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.attachment.AttachmentData
import com.dratelin.data.models.attachment.chuncks.ChunksInitiateWrapper
import com.dratelin.data.models.rating.RatingResult

interface AttachmentRepository {

    suspend fun addLike(attachmentId: String?): NoContentBaseWrapper

    suspend fun addRate(attachmentId: String?, rate: String, userId: String?): BaseWrapper<RatingResult>

    suspend fun getAttachmentData(courseId: String?, type: String?): BaseWrapper<AttachmentData>

    suspend fun chunksInitiate(
        fileName: String?,
        mimeType: String?,
        type: String,
        module: String,
        parts: Map<Int, Int>
    ): BaseWrapper<ChunksInitiateWrapper>

    suspend fun completeChunk(payload: Map<String, Any>): NoContentBaseWrapper

    suspend fun uploadAttachment(attachmentData: Map<String, String?>): NoContentBaseWrapper

    /**
     * Returns the digital library's Attachment model, not one from the attachment package.
     */
    suspend fun getAttachmentDetails(attachmentId: String?): BaseWrapper<com.dratelin.data.models.digitallibrary.Attachment>

    /**
     * Comments come one page at a time, chosen by pageNumber.
     */
    suspend fun getAttachmentComments(
        attachmentId: String?,
        pageNumber: Int
    ): BaseWrapper<com.dratelin.data.models.attachment.AttachmentCommentsWrapper>

    suspend fun addComment(attachmentId: String?, comment: String?): NoContentBaseWrapper

    suspend fun addUnderstand(attachmentId: String?): NoContentBaseWrapper
}
