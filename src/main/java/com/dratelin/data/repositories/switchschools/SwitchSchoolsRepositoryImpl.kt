/*
 * Lists schools and switches the active one, saving the school's id, token and name in Prefs only
 * when the wrapper reports success. refreshSchoolToken reuses the same changeSchool call with the
 * schoolId already stored in Prefs and updates just the token. A refresh therefore depends on a
 * school id having been saved first.
 */
package com.dratelin.data.repositories.switchschools

import com.dratelin.data.daos.switchschools.RemoteSwitchSchoolsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchschools.School
import com.dratelin.data.models.switchschools.SchoolToken
import com.dratelin.data.prefs.Prefs

class SwitchSchoolsRepositoryImpl(
    private val remoteSwitchSchoolsDao: RemoteSwitchSchoolsDao,
    private val prefs: Prefs
) : SwitchSchoolsRepository {

    override suspend fun getSwitchSchoolsList(): BaseWrapper<List<School>> {
        return remoteSwitchSchoolsDao.getSchools()
    }

    override suspend fun changeSchool(school: School?): BaseWrapper<SchoolToken> {

        val wrapper = remoteSwitchSchoolsDao.changeSchool(school?.id)

        if (wrapper.success == true) {
            val token = wrapper.data
            prefs.schoolId = school?.id
            prefs.schoolToken = token?.token
            prefs.switchSchoolName = school?.schoolName
            // Both name keys receive the same school name on a switch.
            prefs.schoolName = school?.schoolName
        }

        return wrapper
    }

    override suspend fun refreshSchoolToken(): BaseWrapper<SchoolToken> {
        // The stored schoolId is sent as is. If none is stored, a null id reaches the DAO, just as
        // a null school does in changeSchool.
        val wrapper = remoteSwitchSchoolsDao.changeSchool(prefs.schoolId)

        if (wrapper.success == true) {
            val token = wrapper.data
            prefs.schoolToken = token?.token
        }

        return wrapper
    }
}
