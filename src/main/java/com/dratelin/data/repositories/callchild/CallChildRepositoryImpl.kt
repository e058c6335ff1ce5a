/*
 * Forwards each pickup call to RemoteCallChildDao unchanged. The repository's guardian and driver
 * lists map to the DAO's getParentChildList and getPersonalDriverStudents.
 */
package com.dratelin.data.repositories.callchild

import com.dratelin.data.daos.callchild.RemoteCallChildDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.callchildren.CallStatus
import com.dratelin.data.models.callchildren.ChildStudent
import com.dratelin.data.models.callchildren.DriverStudent
import com.dratelin.data.models.callchildren.Request

class CallChildRepositoryImpl(
    private val remoteCallChildDao: RemoteCallChildDao
) : CallChildRepository {

    override suspend fun getGuardianChildStudents(): BaseWrapper<List<ChildStudent>> =
        remoteCallChildDao.getParentChildList()

    override suspend fun getDriverStudents(): BaseWrapper<List<DriverStudent>> =
        remoteCallChildDao.getPersonalDriverStudents()

    /**
     * The field maps for calling, reading and changing a call's status are passed through as the
     * caller built them, with no keys added.
     */
    override suspend fun callChild(fields: Map<String, String>): BaseWrapper<Request> =
        remoteCallChildDao.callChild(fields)

    override suspend fun getCallStatus(fields: Map<String, String>): BaseWrapper<CallStatus> =
        remoteCallChildDao.getCallStatus(fields)

    override suspend fun changeCallStatus(fields: Map<String, String>): NoContentBaseWrapper =
        remoteCallChildDao.changeCallStatus(fields)
}
