/*
 * Backs the main screen. The drawer and bottom navigation take their menus and graphs from the
 * stored role, and the other members either read flags from Prefs or wrap repository calls in
 * LiveData. The three LiveData properties are built once per view model, so each request starts
 * when first observed and later observers get the latest value; the functions build a fresh
 * LiveData on every call. logout clears the local user and Prefs only after the server call
 * succeeds, and the notification and video helpers run in viewModelScope on IO.
 */
package com.dratelin.main

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.notification.NotificationRepository
import com.dratelin.data.repositories.offlinevideos.OfflineVideosRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The main screen's state: the signed-in role's menus and graphs, the user and school settings,
 * and the session actions of the drawer.
 */
class MainViewModel(
    private val userRepository: UserRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val prefs: Prefs,
    private val notificationRepository: NotificationRepository,
    private val settingsRepository: SettingsRepository,
    private val offlineVideosRepository: OfflineVideosRepository
) : BaseViewModel(), LifecycleObserver {

    /**
     * With no role stored, every menu and graph below comes from UserRole.UNKNOWN.
     */
    private val role: UserRole
        get() = prefs.userRole ?: UserRole.UNKNOWN

    val navigationViewMenu: String
        get() = role.menu

    val navigationViewActionsMenu: String
        get() = role.actionsMenu

    val navigationViewNavigationResource: String
        get() = role.navigationViewNavigation

    val bottomNavigationViewNavigationResource: String
        get() = role.bottomNavigationViewNavigation

    val userInfo: LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(safeApiCall { userRepository.getUserInfo() })
    }

    val schoolSettings: LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(safeApiCall { userRepository.getSchoolSettings() })
    }

    /**
     * Unlike the two properties above, the count is wrapped in Success directly instead of going
     * through safeApiCall; any exception still becomes an Error.
     */
    val notificationUnseenCount: LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(
            try {
                Resource.Success(notificationRepository.getNotificationUnseenCount())
            } catch (exception: Exception) {
                Resource.Error<Any>(exception.getRequestException())
            }
        )
    }

    fun successPartnerVisibilitySettings(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(safeApiCall { authenticationRepository.socialLoginSettings() })
    }

    /** The actions menu exists for every role that names one. */
    fun canShowActionMenu(): Boolean = role.actionsMenu != NONE

    fun isGlobalSchool(): Boolean = prefs.schoolType == GLOBAL_SCHOOL_TYPE

    fun isAssessmentBlocked(): Boolean = prefs.isAssessmentBlocked == BLOCKED

    /** Calling a child is blocked when the school leaves student requests off. */
    fun isBlockedCallChild(): Boolean = prefs.allowStudentsRequests == NOT_ALLOWED

    /** True when the current role was reached by switching away from the teacher role. */
    fun wasTeacherRole(): Boolean = prefs.previousUserRole == UserRole.TEACHER

    fun logout(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeStatusCall {
            // A missing uuid is sent as an empty string.
            authenticationRepository.logout(mapOf("uuid" to prefs.uuid.orEmpty()))
        }
        // A failed logout keeps the local user and Prefs as they were.
        if (resource is Resource.Success) {
            userRepository.deleteUserFromLocalDatabase()
            prefs.deletePrefsData()
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun updateNotificationStatus(uuid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Failures are swallowed, and the caller gets no result either way.
            runCatching { settingsRepository.updateNotificationStatus(uuid) }
        }
    }

    fun saveAnnouncementNotificationData(uuid: String, targetApp: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching { settingsRepository.saveAnnouncementNotificationData(uuid, targetApp.orEmpty()) }
        }
    }

    /** The ids of the videos stored for offline watching. */
    fun getVideosIds(): List<String> = runBlocking(Dispatchers.IO) {
        // runBlocking holds the calling thread until the flow's first value arrives; first()
        // throws if the flow completes without one.
        offlineVideosRepository.getVideosIds().first()
    }

    fun checkDeletedAttachment(videosIds: List<String>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(safeApiCall { offlineVideosRepository.checkDeletedAttachment(videosIds) })
    }

    fun deleteVideo(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            offlineVideosRepository.deleteVideo(id)
        }
    }

    /**
     * The checks compare against these strings. A null stored value matches none of them, which
     * makes isGlobalSchool, isAssessmentBlocked and isBlockedCallChild all false.
     */
    private companion object {
        const val NONE = "NONE"
        const val GLOBAL_SCHOOL_TYPE = "2"
        const val BLOCKED = "1"
        const val NOT_ALLOWED = "0"
    }
}
