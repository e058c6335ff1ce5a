package com.dratelin.data.daos.schedule

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.schedule.Schedule
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.GET

/**
 * [RemoteScheduleDao] will use to fetch the data from the remote source
 *
 */
interface RemoteScheduleDao {

    /**
     * fetch the student schedule list from remote
     *
     * @return A parsed [BaseWrapper] that contains list of [Schedule]
     */
    @IncludeChildId
    @GET("timeslots/student_schedule")
    suspend fun getStudentSchedule(): BaseWrapper<List<Schedule>>
}
