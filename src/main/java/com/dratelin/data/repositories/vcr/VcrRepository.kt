package com.dratelin.data.repositories.vcr

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse

/**
 * The virtual classrooms of the signed-in user.
 */
interface VcrRepository {
    suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>>

    suspend fun getUpcomingVcrUrl(vcrId: String): BaseWrapper<VcrConfirmResponse>
}
