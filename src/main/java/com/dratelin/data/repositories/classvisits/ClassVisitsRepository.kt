/*
 * Lookups for planning a class visit, from assessments and teachers down to a teacher's lectures
 * and a lecture's time slots on a date, plus saving the visit from a field map.
 */
package com.dratelin.data.repositories.classvisits

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.classvisits.Assessment
import com.dratelin.data.models.classvisits.ClassVisitLecture
import com.dratelin.data.models.classvisits.Teacher
import com.dratelin.data.models.classvisits.Timeslot

/**
 * Class visits: a supervisor's visit to a teacher's lecture, with its assessment.
 */
interface ClassVisitsRepository {

    suspend fun getAssessments(): BaseWrapper<List<Assessment>>

    suspend fun getTeachers(): BaseWrapper<List<Teacher>>

    suspend fun getLectures(teacherId: String?): BaseWrapper<List<ClassVisitLecture>>

    /**
     * All three filters may be null.
     */
    suspend fun getTimeslots(lectureId: String?, date: String?, teacherId: String?): BaseWrapper<List<Timeslot>>

    suspend fun addClassVisit(fields: Map<String, String>): NoContentBaseWrapper
}
