/*
 * Declares three calls. changeSchool and refreshSchoolToken both answer with a SchoolToken, and
 * changeSchool accepts a null school.
 */
package com.dratelin.data.repositories.switchschools

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchschools.School
import com.dratelin.data.models.switchschools.SchoolToken

/**
 * The user's schools, switching between them and refreshing the current school's token.
 */
interface SwitchSchoolsRepository {
    /**
     * The School items listed here are the type that changeSchool takes.
     */
    suspend fun getSwitchSchoolsList(): BaseWrapper<List<School>>
    suspend fun changeSchool(school: School?): BaseWrapper<SchoolToken>
    suspend fun refreshSchoolToken(): BaseWrapper<SchoolToken>
}
