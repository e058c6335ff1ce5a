package com.dratelin.data.repositories.user

import com.dratelin.data.daos.user.LocalUserDao
import com.dratelin.data.daos.user.RemoteUserDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.user.SchoolSettings
import com.dratelin.data.models.user.User
import com.dratelin.data.prefs.Prefs
import kotlinx.coroutines.flow.Flow

internal class UserRepositoryImpl(
    private val remoteUserDao: RemoteUserDao,
    private val localUserDao: LocalUserDao,
    private val prefs: Prefs
) : UserRepository {

    override suspend fun getUserInfo(): BaseWrapper<User> {
        val remoteUser = remoteUserDao.getUserInfo()
        // The user and related prefs are cached only on an explicit success, so older cached
        // values survive a failed call.
        if (remoteUser.success != true) return remoteUser
        localUserDao.insert(remoteUser.data)

        // A semester picked by the user wins over the user's current semester
        if (prefs.selectedSemesterId == null)
            // Runs on every fetch, so a semester chosen through generateSemester keeps overriding
            // the server's current one until selectedSemesterId is cleared.
            prefs.semesterId = remoteUser.data?.currentSemester?.semesterId
        else
            prefs.semesterId = prefs.selectedSemesterId

        // These are overwritten with null whenever a successful response has no data.
        prefs.userProfilePicture = remoteUser.data?.imageUrl
        prefs.userFullName = remoteUser.data?.fullName
        return remoteUser
    }

    override suspend fun getUserRoles(url: String): BaseWrapper<List<UserSelectionRole>> {
        return remoteUserDao.getUserRoles(url)
    }

    override suspend fun getLocalUser(): Flow<List<User>> {
        return localUserDao.getCurrentUser()
    }

    override suspend fun deleteUserFromLocalDatabase() {
        localUserDao.deleteAllData()
    }

    override suspend fun getSchoolSettings(): BaseWrapper<SchoolSettings> {
        val schoolSettings = remoteUserDao.getSchoolSettings()
        // Settings are written to prefs only on an explicit success, so older cached flags survive
        // a failed call.
        if (schoolSettings.success == true) {
            prefs.usersUploadEportfolios = schoolSettings.data?.allowUsersUploadEportfolios
            prefs.studentsCreateDiscussions = schoolSettings.data?.allowStudentsCreateDiscussions
            prefs.studentsChangePhoneNumber = schoolSettings.data
                ?.allowStudentsChangePhoneNumber
            prefs.studentsChangeEmail = schoolSettings.data?.allowStudentsChangeEmail
            prefs.studentsChangeProfilePic = schoolSettings.data?.allowStudentsChangeProfilePic
            prefs.allowParentAccessToSmartClass =
                schoolSettings.data?.allowParentAccessToSmartClass
            prefs.schoolChat = schoolSettings.data?.allowSchoolChat
            prefs.schoolType = schoolSettings.data?.schoolType
            // isAssessmentBlocked comes from a derived check on the settings, not from a raw field.
            prefs.isAssessmentBlocked = schoolSettings.data?.isAssessmentBlock()
            prefs.allowStudentsRequests = schoolSettings.data?.allowStudentsRequests
        }
        return schoolSettings
    }
}
