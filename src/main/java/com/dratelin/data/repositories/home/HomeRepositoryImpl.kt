package com.dratelin.data.repositories.home

import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.models.home.admin.ContentStatistic
import com.dratelin.data.models.home.admin.SchoolAmbassador

class HomeRepositoryImpl(
    private val remoteHomeDao: RemoteHomeDao
) : HomeRepository {

    override suspend fun getStudentHome(): BaseWrapper<StudentHomeResponse> {
        return remoteHomeDao.getStudentHome()
    }

    override suspend fun getTeacherHome(): BaseWrapper<List<HomeShortcut>> {
        return remoteHomeDao.getTeacherHome()
    }

    override suspend fun getOtherRolesHome(): BaseWrapper<List<HomeShortcut>> {
        return remoteHomeDao.getOtherRolesHome()
    }

    override suspend fun getDriverHome(): BaseWrapper<List<HomeShortcut>> {
        return remoteHomeDao.getDriverHome()
    }

    override suspend fun getContentStatistics(): BaseWrapper<List<ContentStatistic>> {
        return remoteHomeDao.getContentStatistics()
    }

    override suspend fun getSchoolAmbassadors(): BaseWrapper<List<SchoolAmbassador>> {
        return remoteHomeDao.getSchoolAmbassadors()
    }
}
