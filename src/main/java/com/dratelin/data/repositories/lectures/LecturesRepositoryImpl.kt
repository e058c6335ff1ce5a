/*
 * Forwards the teacher lecture request to RemoteLecturesDao and returns its wrapper unchanged,
 * with no arguments or local state.
 */
package com.dratelin.data.repositories.lectures

import com.dratelin.data.daos.lectures.RemoteLecturesDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.Lecture

class LecturesRepositoryImpl(
    private val remoteLecturesDao: RemoteLecturesDao
) : LecturesRepository {

    override suspend fun getTeacherLectures(): BaseWrapper<List<Lecture>> =
        remoteLecturesDao.getTeacherLectures()
}
