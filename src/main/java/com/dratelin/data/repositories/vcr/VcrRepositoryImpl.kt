package com.dratelin.data.repositories.vcr

import com.dratelin.data.daos.vcr.RemoteVcrDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.vcrconfirm.VcrConfirmResponse

class VcrRepositoryImpl(
    private val remoteVcrDao: RemoteVcrDao
) : VcrRepository {

    override suspend fun getUpcomingVCRs(): BaseWrapper<List<VcrResponse>> {
        return remoteVcrDao.getUpcomingVCRs()
    }

    override suspend fun getUpcomingVcrUrl(vcrId: String): BaseWrapper<VcrConfirmResponse> {
        return remoteVcrDao.getUpcomingVcrUrl(mapOf(VCR_ID to vcrId))
    }

    override suspend fun getVCRURL(vcrId: String, type: String): BaseWrapper<VcrConfirmResponse> {
        return if (type == UPCOMING) {
            remoteVcrDao.getUpcomingVcrUrl(mapOf(VCR_ID to vcrId))
        } else {
            remoteVcrDao.getPassedVcrUrl(mapOf(VCR_ID to vcrId))
        }
    }

    override suspend fun deleteVcr(sessionCode: String?, vcrId: String?): NoContentBaseWrapper {
        return remoteVcrDao.deleteVcr(mapOf(SESSION_CODE to sessionCode, VCR_ID to vcrId))
    }

    override suspend fun getVcrDetails(vcrId: String?, vendorId: String?): BaseWrapper<VcrResponse> {
        return remoteVcrDao.getVcrDetails(mapOf(VCR_ID to vcrId, VENDOR_ID to vendorId))
    }

    private companion object {
        const val VCR_ID = "vcr_id"
        const val SESSION_CODE = "session_code"
        const val VENDOR_ID = "vendor_id"
        const val UPCOMING = "0"
    }
}
