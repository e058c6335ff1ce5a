package com.dratelin.data.repositories.attachment

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.rating.RatingResult

interface AttachmentRepository {

    suspend fun addLike(attachmentId: String?): NoContentBaseWrapper

    suspend fun addRate(attachmentId: String?, rate: String, userId: String?): BaseWrapper<RatingResult>
}
