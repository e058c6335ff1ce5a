/*
 * Declares the dashboard data by role: one response object for students, shortcut lists for
 * teachers, drivers and other roles, and the admin statistics and rankings.
 */
package com.dratelin.data.repositories.home

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.models.home.admin.ContentStatistic
import com.dratelin.data.models.home.admin.ActiveSection
import com.dratelin.data.models.home.admin.SchoolAmbassador
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.TopScoresSchool
import com.dratelin.data.models.home.admin.TopScoresSchoolGroup

/**
 * The home dashboards of the roles.
 */
interface HomeRepository {
    suspend fun getStudentHome(): BaseWrapper<StudentHomeResponse>

    /**
     * Teacher, driver and other-role homes share the HomeShortcut list shape and differ only in
     * the call.
     */
    suspend fun getTeacherHome(): BaseWrapper<List<HomeShortcut>>

    suspend fun getOtherRolesHome(): BaseWrapper<List<HomeShortcut>>

    suspend fun getDriverHome(): BaseWrapper<List<HomeShortcut>>

    suspend fun getContentStatistics(): BaseWrapper<List<ContentStatistic>>

    suspend fun getSchoolAmbassadors(): BaseWrapper<List<SchoolAmbassador>>

    suspend fun getSchoolActiveSections(): BaseWrapper<List<ActiveSection>>

    /**
     * The three active-user calls take the same role argument; this one returns per-school scores,
     * the other two group results.
     */
    suspend fun getSchoolActiveUsers(role: String?): BaseWrapper<List<TopScoresSchool>>

    suspend fun getAllSchoolsActiveUsers(role: String?): BaseWrapper<List<TopScoresSchoolGroup>>

    suspend fun getSchoolGroupActiveUsers(role: String?): BaseWrapper<List<TopScoresSchoolGroup>>

    suspend fun getSMSUsage(): BaseWrapper<List<SmsUsage>>
}
