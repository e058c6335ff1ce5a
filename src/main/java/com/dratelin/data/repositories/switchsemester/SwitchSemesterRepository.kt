/*
 * Declares listing the semesters and generateSemester, which takes a semester id that may be null
 * and returns a SemesterWrapper.
 */
package com.dratelin.data.repositories.switchsemester

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchsemester.Semester
import com.dratelin.data.models.switchsemester.SemesterWrapper

interface SwitchSemesterRepository {
    suspend fun generateSemester(semesterId: String?): BaseWrapper<SemesterWrapper>
    suspend fun getSwitchSemesterList(): BaseWrapper<List<Semester>>
}
