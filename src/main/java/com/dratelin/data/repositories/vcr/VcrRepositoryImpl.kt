package com.dratelin.data.repositories.vcr

import com.dratelin.data.daos.vcr.RemoteVcrDao
import com.dratelin.data.models.BaseWrapper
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

    private companion object {
        const val VCR_ID = "vcr_id"
    }
}
