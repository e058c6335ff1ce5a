package com.dratelin.data.daos.home

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.models.home.admin.ContentStatistic
import com.dratelin.data.models.home.admin.ActiveSection
import com.dratelin.data.models.home.admin.SchoolAmbassador
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.models.home.admin.TopScoresSchool
import com.dratelin.data.models.home.admin.TopScoresSchoolGroup
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * [RemoteHomeDao] will use to fetch the home dashboards from the remote source
 *
 */
interface RemoteHomeDao {

    /**
     * Get the home dashboard of the student (of the selected child for a guardian)
     *
     * @return A parsed [BaseWrapper] that contains the [StudentHomeResponse].
     */
    @IncludeChildId
    @GET("home/student_home")
    suspend fun getStudentHome(): BaseWrapper<StudentHomeResponse>

    /**
     * Get the home dashboard of the teacher
     *
     * @return A parsed [BaseWrapper] that contains the teacher's shortcuts.
     */
    @GET("home/teacher_home")
    suspend fun getTeacherHome(): BaseWrapper<List<HomeShortcut>>

    /**
     * Get the home dashboard of the roles other than student, teacher, guardian and admin
     *
     * @return A parsed [BaseWrapper] that contains the role's shortcuts.
     */
    @GET("home/other_roles_home")
    suspend fun getOtherRolesHome(): BaseWrapper<List<HomeShortcut>>

    /**
     * Get the home dashboard of the drivers
     *
     * @return A parsed [BaseWrapper] that contains the driver's shortcuts.
     */
    @GET("home/driver_home")
    suspend fun getDriverHome(): BaseWrapper<List<HomeShortcut>>

    /**
     * Get the school's content statistics for the admin's home
     *
     * @return A parsed [BaseWrapper] that contains the [ContentStatistic] list.
     */
    @GET("home/admin_content_statistics")
    suspend fun getContentStatistics(): BaseWrapper<List<ContentStatistic>>

    /**
     * Get the school's ambassadors, its most active users, for the admin's home
     *
     * @return A parsed [BaseWrapper] that contains the [SchoolAmbassador] list.
     */
    @GET("home/admin_school_ambassadors")
    suspend fun getSchoolAmbassadors(): BaseWrapper<List<SchoolAmbassador>>

    /**
     * Get the school's sections with how many of their students are active, for the admin's home
     */
    @GET("home/admin_school_active_sections")
    suspend fun getSchoolActiveSections(): BaseWrapper<List<ActiveSection>>

    /**
     * Get the school's active users of a role (the role key of the admin's filter)
     */
    @GET("home/admin_school_active_users")
    suspend fun getSchoolActiveUsers(@Query("role") role: String?): BaseWrapper<List<TopScoresSchool>>

    /**
     * Get how many users of a role are active in each school
     */
    @GET("home/admin_all_schools_active_users")
    suspend fun getAllSchoolsActiveUsers(@Query("role") role: String?): BaseWrapper<List<TopScoresSchoolGroup>>

    /**
     * Get how many users of a role are active in each school of the school's group
     */
    @GET("home/admin_school_group_active_users")
    suspend fun getSchoolGroupActiveUsers(@Query("role") role: String?): BaseWrapper<List<TopScoresSchoolGroup>>

    /**
     * Get the school's SMS usage: its remaining and its consumed messages
     */
    @GET("home/admin_school_sms_usage")
    suspend fun getSMSUsage(): BaseWrapper<List<SmsUsage>>
}
