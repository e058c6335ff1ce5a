/*
 * Declares the contract for loading the current student's schedule.
 */
package com.dratelin.data.repositories.schedule

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.schedule.Schedule

interface ScheduleRepository {

    suspend fun getStudentSchedule(): BaseWrapper<List<Schedule>>
}
