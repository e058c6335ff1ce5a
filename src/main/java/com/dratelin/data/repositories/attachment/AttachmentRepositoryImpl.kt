package com.dratelin.data.repositories.attachment

import com.dratelin.data.daos.attachment.RemoteAttachmentDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.rating.RatingResult

class AttachmentRepositoryImpl(
    private val remoteAttachmentDao: RemoteAttachmentDao
) : AttachmentRepository {

    /**
     * A like is the "like" reaction on the attachment; sending it again takes it back.
     */
    override suspend fun addLike(attachmentId: String?): NoContentBaseWrapper =
        remoteAttachmentDao.addReaction(mapOf("attachment_id" to attachmentId.orEmpty(), "reaction" to "like"))

    override suspend fun addRate(attachmentId: String?, rate: String, userId: String?): BaseWrapper<RatingResult> =
        remoteAttachmentDao.addRate(
            mapOf("attachment_id" to attachmentId.orEmpty(), "rate" to rate, "user_id" to userId.orEmpty())
        )
}
