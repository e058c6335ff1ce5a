/*
 * Serves the schedule by forwarding each call straight to the remote DAO, without caching or
 * changing the result.
 */
package com.dratelin.data.repositories.schedule

import com.dratelin.data.daos.schedule.RemoteScheduleDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.schedule.Schedule

class ScheduleRepositoryImpl(
    private val remoteScheduleDao: RemoteScheduleDao
) : ScheduleRepository {

    override suspend fun getStudentSchedule(): BaseWrapper<List<Schedule>> {
        return remoteScheduleDao.getStudentSchedule()
    }
}
