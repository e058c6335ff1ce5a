package com.dratelin.data.repositories.home

import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.TeacherHomeShortcut

class HomeRepositoryImpl(
    private val remoteHomeDao: RemoteHomeDao
) : HomeRepository {

    override suspend fun getStudentHome(): BaseWrapper<StudentHomeResponse> {
        return remoteHomeDao.getStudentHome()
    }

    override suspend fun getTeacherHome(): BaseWrapper<List<TeacherHomeShortcut>> {
        return remoteHomeDao.getTeacherHome()
    }
}
