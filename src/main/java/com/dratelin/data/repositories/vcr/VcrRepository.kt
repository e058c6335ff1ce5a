package com.dratelin.data.repositories.vcr

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse

/**
 * The virtual classrooms of the signed-in user.
 */
interface VcrRepository {
    suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>>

    suspend fun getUpcomingVcrUrl(vcrId: String): BaseWrapper<VcrConfirmResponse>

    /**
     * The address to join an upcoming classroom (type "0") or to watch a passed one's recording.
     */
    suspend fun getVCRURL(vcrId: String, type: String): BaseWrapper<VcrConfirmResponse>

    suspend fun deleteVcr(sessionCode: String?, vcrId: String?): NoContentBaseWrapper

    suspend fun getVcrDetails(vcrId: String?, vendorId: String?): BaseWrapper<VcrResponse>
}
