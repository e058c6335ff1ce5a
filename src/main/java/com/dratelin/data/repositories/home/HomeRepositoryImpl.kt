/*
 * Passes every dashboard call straight to RemoteHomeDao and returns its wrapper as is. Nothing
 * here caches, maps or handles errors, so failures and empty lists reach the caller exactly as the
 * dao produces them. Each method makes one dao call and keeps no state between calls, so they can
 * be made in any order or at the same time.
 */
package com.dratelin.data.repositories.home

import com.dratelin.data.daos.home.RemoteHomeDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.models.home.admin.ContentStatistic
import com.dratelin.data.models.home.admin.ActiveSection
import com.dratelin.data.models.home.admin.SchoolAmbassador
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.TopScoresSchool
import com.dratelin.data.models.home.admin.TopScoresSchoolGroup

class HomeRepositoryImpl(
    private val remoteHomeDao: RemoteHomeDao
) : HomeRepository {

    /**
     * The student home is one response object, unlike the shortcut lists of the other roles below.
     */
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

    override suspend fun getSchoolActiveSections(): BaseWrapper<List<ActiveSection>> {
        return remoteHomeDao.getSchoolActiveSections()
    }

    /**
     * role is forwarded unchanged, null included; no default is chosen here, and the same holds
     * for the two calls below.
     */
    override suspend fun getSchoolActiveUsers(role: String?): BaseWrapper<List<TopScoresSchool>> {
        return remoteHomeDao.getSchoolActiveUsers(role)
    }

    override suspend fun getAllSchoolsActiveUsers(role: String?): BaseWrapper<List<TopScoresSchoolGroup>> {
        return remoteHomeDao.getAllSchoolsActiveUsers(role)
    }

    override suspend fun getSchoolGroupActiveUsers(role: String?): BaseWrapper<List<TopScoresSchoolGroup>> {
        return remoteHomeDao.getSchoolGroupActiveUsers(role)
    }

    override suspend fun getSMSUsage(): BaseWrapper<List<SmsUsage>> {
        return remoteHomeDao.getSMSUsage()
    }
}
