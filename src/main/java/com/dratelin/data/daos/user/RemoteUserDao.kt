package com.dratelin.data.daos.user

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * [RemoteUserDao] will use to fetch the data from the remote source
 *
 */
interface RemoteUserDao {

    /**
     * fetch the user info from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains user info.
     */
    @GET("users/get_user_info")
    suspend fun getUserInfo(): BaseWrapper<User>

    /**
     * fetch the user roles from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains user roles.
     */
    @GET
    suspend fun getUserRoles(@Url url: String): BaseWrapper<List<UserSelectionRole>>

    /**
     * fetch the school settings from the remote source.
     *
     * @return A parsed [BaseWrapper] that contains school settings.
     */
    @GET("settings/get_school_settings")
    suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings>
}
