/*
 * Forwards each class visit call to RemoteClassVisitsDao unchanged. Nullable ids and the date are
 * passed as they are, nulls included. The field map for a new visit goes through with no keys
 * added.
 */
package com.dratelin.data.repositories.classvisits

import com.dratelin.data.daos.classvisits.RemoteClassVisitsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.classvisits.Assessment
import com.dratelin.data.models.classvisits.ClassVisitLecture
import com.dratelin.data.models.classvisits.Teacher
import com.dratelin.data.models.classvisits.Timeslot

class ClassVisitsRepositoryImpl(
    private val remoteClassVisitsDao: RemoteClassVisitsDao
) : ClassVisitsRepository {

    override suspend fun getAssessments(): BaseWrapper<List<Assessment>> = remoteClassVisitsDao.getAssessments()

    override suspend fun getTeachers(): BaseWrapper<List<Teacher>> = remoteClassVisitsDao.getTeachers()

    override suspend fun getLectures(teacherId: String?): BaseWrapper<List<ClassVisitLecture>> =
        remoteClassVisitsDao.getLectures(teacherId)

    /**
     * lectureId, date and teacherId are forwarded in the same order the DAO takes them.
     */
    override suspend fun getTimeslots(lectureId: String?, date: String?, teacherId: String?): BaseWrapper<List<Timeslot>> =
        remoteClassVisitsDao.getTimeslots(lectureId, date, teacherId)

    override suspend fun addClassVisit(fields: Map<String, String>): NoContentBaseWrapper =
        remoteClassVisitsDao.addClassVisit(fields)
}
