/*
 * Switches the active semester. A remote call trades the semester id for a token, and only a
 * successful reply stores that token and id in Prefs. The semester list passes straight through
 * from the remote DAO.
 */
package com.dratelin.data.repositories.switchsemester

import com.dratelin.data.daos.switchsemester.RemoteSwitchSemestersDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchsemester.Semester
import com.dratelin.data.models.switchsemester.SemesterWrapper
import com.dratelin.data.prefs.Prefs

internal class SwitchSemesterRepositoryImpl(
    private val remoteSwitchSemesterDao: RemoteSwitchSemestersDao,
    private val prefs: Prefs

) : SwitchSemesterRepository {
    override suspend fun generateSemester(
        semesterId: String?
    ): BaseWrapper<SemesterWrapper> {

        val hashMap = mapOf<String, Any?>(
            "semester_id" to semesterId
        )
        val generateSemesterToken = remoteSwitchSemesterDao.generateSemesterToken(hashMap)

        // A null success counts as failure, so the earlier token and selection stay.
        if (generateSemesterToken.success == true) {
            prefs.semesterToken = generateSemesterToken.data?.token
            prefs.selectedSemesterId = semesterId
        }
        return generateSemesterToken

    }

    override suspend fun getSwitchSemesterList(): BaseWrapper<List<Semester>> {
        return remoteSwitchSemesterDao.getSemesters()
    }
}
