/*
 * Loads one role's home shortcuts and the first locally stored user, and turns shortcut clicks
 * into navigation targets. Observing shortcuts starts the load, which fills shortcutList for the
 * adapter to read by position and then publishes it through shortcutsLiveData. onCreate runs once
 * this object observes a created lifecycle. Subclasses change only loadShortcuts and directions.
 */
package com.dratelin.home.other

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.DashboardShortcut
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.models.user.User
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.home.R
import com.dratelin.home.toDashboardShortcut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The home of the roles other than student, teacher, guardian and admin: the shortcuts the server
 * gives the role and the header's user.
 */
open class OtherRolesHomeViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val prefs: Prefs
) : BaseAndroidViewModel(application), LifecycleObserver {

    /**
     * Already sorted and mapped for display; empty until a load finishes.
     */
    private var shortcutList: List<DashboardShortcut> = emptyList()

    protected open val directions = mapOf(
        "announcements" to R.id.item_menu_activity_main_navigation_view_announcements,
        "discussion" to R.id.item_menu_activity_main_navigation_view_discussion_rooms,
        "vcr" to R.id.item_menu_activity_main_navigation_view_virtual_class_room,
        "events" to R.id.item_menu_activity_main_navigation_view_calendar
    )

    /**
     * Set through value, so onShortcutClicked must run on the main thread; the Bundle is always
     * null here.
     */
    private val _directionLiveData = MutableLiveData<Pair<Int, Bundle?>>()
    val directionLiveData: LiveData<Pair<Int, Bundle?>> = _directionLiveData

    /** Set once the shortcuts are read, so the list can be shown. */
    val shortcutsLiveData = MutableLiveData<List<DashboardShortcut>>()

    val userLiveData = MutableLiveData<User>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            // The collector stays active until viewModelScope ends, so later local user changes
            // reach the header too; a null or empty list posts nothing.
            userRepository.getLocalUser().collect { users ->
                users?.firstOrNull()?.let { userLiveData.postValue(it) }
            }
        }
    }

    val shortcuts = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { loadShortcuts() }
        // A response without an element or data leaves an empty list; for example, orders 3, 1, 2
        // come out as 1, 2, 3. The list is set before the response is emitted, and a failure still
        // replaces it while shortcutsLiveData keeps its last value.
        shortcutList = response.element()?.data.orEmpty().sortedBy { it.order }
            .map { it.toDashboardShortcut(getApplication()) }
        emit(response)
        if (response is Resource.Success) {
            shortcutsLiveData.postValue(shortcutList)
        }
        emit(Resource.Loading(false))
    }

    protected open suspend fun loadShortcuts(): BaseWrapper<List<HomeShortcut>> = homeRepository.getOtherRolesHome()

    fun getShortcutCount() = shortcutList.size

    fun getShortcut(position: Int) = shortcutList[position]

    fun onShortcutClicked(position: Int) {
        // Keys missing from directions do nothing; a position past the end throws
        // IndexOutOfBoundsException.
        directions[shortcutList[position].key]?.let { _directionLiveData.value = it to null }
    }

    /** True when the user reached this role by switching away from the teacher role. */
    fun wasTeacherRole() = prefs.previousUserRole == UserRole.TEACHER
}
