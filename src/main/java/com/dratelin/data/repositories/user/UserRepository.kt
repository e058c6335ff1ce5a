/*
 * Sets out the user data operations: it fetches the user, the roles from a given URL and the
 * school settings remotely, and it reads and clears the locally stored user as a Flow.
 */
package com.dratelin.data.repositories.user

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Url

interface UserRepository {

    suspend fun getUserInfo(): BaseWrapper<User>

    suspend fun getUserRoles(@Url url: String): BaseWrapper<List<UserSelectionRole>>

    suspend fun getLocalUser(): Flow<List<User>>

    suspend fun deleteUserFromLocalDatabase()

    suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings>
}
