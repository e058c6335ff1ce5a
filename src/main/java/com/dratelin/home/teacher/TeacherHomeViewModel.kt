/*
 * Supplies the teacher's home screen. On the observer's ON_CREATE it follows the locally stored
 * user and posts the user, the side for the ratio label and the avatar's pixel offset. shortcuts
 * and upcomingVCRs load when first observed and keep their lists, which adapters then read by
 * position through the count and get functions. A shortcut click turns the shortcut's key into a
 * menu item id plus an optional Bundle on directionLiveData, for the screen to navigate.
 */
package com.dratelin.home.teacher

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.home.DashboardShortcut
import com.dratelin.data.models.user.User
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.home.R
import com.dratelin.home.toDashboardShortcut
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The teacher's home: the shortcuts the server lays out for the teacher, the upcoming virtual
 * classrooms and the header's user and score.
 */
class TeacherHomeViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : BaseAndroidViewModel(application), LifecycleObserver {

    /**
     * Empty until the shortcuts load, so the count is 0 before that; it is kept sorted by each
     * shortcut's order.
     */
    private var shortcutList: List<DashboardShortcut> = emptyList()

    /**
     * Shortcut keys mapped to navigation menu item ids; a key missing from this map makes its
     * click do nothing.
     */
    private val directions = mapOf(
        "homework" to R.id.item_menu_activity_main_navigation_view_assignments,
        "exam" to R.id.item_menu_activity_main_navigation_view_exams,
        "discussion" to R.id.item_menu_activity_main_navigation_view_discussion_rooms,
        "vcr" to R.id.item_menu_activity_main_navigation_view_virtual_class_room,
        "events" to R.id.item_menu_activity_main_navigation_view_calendar
    )

    /**
     * Only the exam shortcut carries arguments; for every other key the Bundle is null.
     */
    private val arguments = mapOf(
        "exam" to bundleOf("selectedFilter" to "Exam")
    )

    private var vcrList: List<VcrResponse> = emptyList()

    /**
     * Distance in pixels from the bar's start.
     */
    private val _userProgressLiveData = MutableLiveData<Float>()
    val userProgressLiveData: LiveData<Float> = _userProgressLiveData

    private val _directionLiveData = MutableLiveData<Pair<Int, Bundle?>>()
    val directionLiveData: LiveData<Pair<Int, Bundle?>> = _directionLiveData

    /**
     * Holds Gravity.START or Gravity.END, never any other value.
     */
    private val _ratioIndicatorVisibility = MutableLiveData<Int>()
    val ratioIndicatorVisibility: LiveData<Int> = _ratioIndicatorVisibility

    val userLiveData = MutableLiveData<User>()

    /**
     * True only when the stored language is "ar".
     */
    val isRTL: Boolean
        get() = prefs.language == "ar"

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // The flow is collected on the IO dispatcher, which is why every update uses postValue
        // rather than setting the value. Every emission updates the header, and a null or empty
        // user list is skipped.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getLocalUser().collect {
                val user = it?.firstOrNull() ?: return@collect
                val userRatio = user.scoreInfo?.userRatio ?: 0f
                // The ratio is a percentage; e.g. 15 is below MIN_RATIO and gives END, while 20
                // gives START.
                _ratioIndicatorVisibility.postValue(if (userRatio < MIN_RATIO) Gravity.END else Gravity.START)
                userLiveData.postValue(user)
                // E.g. a width of 1080 pixels and a ratio of 50 give 540; a missing ratio counts
                // as 0, placing the avatar at the start.
                _userProgressLiveData.postValue(Resources.getSystem().displayMetrics.widthPixels * userRatio / 100)
            }
        }
    }

    /**
     * Runs when first observed and emits Loading(true), then safeApiCall's result as is, then
     * Loading(false). The list is filled before the result is emitted, so an adapter built on
     * Success already sees it; on an error element() yields nothing and the list becomes empty.
     */
    val shortcuts = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getTeacherHome() }
        shortcutList = response.element()?.data.orEmpty().sortedBy { it.order }
            .map { it.toDashboardShortcut(getApplication()) }
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getShortcutCount() = shortcutList.size

    fun getShortcut(position: Int) = shortcutList[position]

    /**
     * Must run on the main thread, because it sets the value directly; a position beyond the list
     * throws. E.g. "exam" posts the exams menu id with its Bundle, and "homework" posts the
     * assignments id with null.
     */
    fun onShortcutClicked(position: Int) {
        val key = shortcutList[position].key
        directions[key]?.let { _directionLiveData.value = it to arguments[key] }
    }

    /**
     * Same sequence as shortcuts; a failed load leaves vcrList empty.
     */
    val upcomingVCRs = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { vcrRepository.getUpcomingVCRs() }
        vcrList = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getVcrCount() = vcrList.size

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    fun getVcr(position: Int): VcrResponse? = vcrList[position]

    /**
     * Each call returns a new LiveData, so each one makes its own request.
     */
    fun getUpcomingVcrUrl(vcrId: String) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(safeApiCall { vcrRepository.getUpcomingVcrUrl(vcrId) })
        emit(Resource.Loading(false))
    }

    private companion object {
        /**
         * Compared with the float ratio, so e.g. 19.5 counts as below it.
         */
        private const val MIN_RATIO = 20
    }
}
