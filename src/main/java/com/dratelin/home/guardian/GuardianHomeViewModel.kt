package com.dratelin.home.guardian

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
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
import com.dratelin.data.models.home.Key
import com.dratelin.data.models.home.StudentHomeResponse
import com.dratelin.data.models.user.User
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.requestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.data.utils.toColorResource
import com.dratelin.data.utils.toDrawableResource
import com.dratelin.data.utils.toStringResource
import com.dratelin.home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class GuardianHomeViewModel(
    application: Application,
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : BaseAndroidViewModel(application), LifecycleObserver {

    companion object {
        private const val SHORTCUT_TITLE_IDENTIFIER = "title_row_dashboard_shortcut_%s"
        private const val SHORTCUT_COLOR_IDENTIFIER = "color_%s"
        private const val SHORTCUT_ICON_IDENTIFIER = "ic_%s"
        private const val IS_ASSESSMENT_BLOCKED = "1"
        private const val MIN_RATIO = 20
    }

    /**
     * Keeps the ordered shortcuts.
     */
    private var shortcuts: MutableList<DashboardShortcut>? = null

    /**
     * Directions is a map, containing the [DashboardShortcut.key] as key and
     * the navigation graph direction as value.
     */
    private var directions: Map<String?, Int> = mapOf(
        "homework" to R.id.item_menu_activity_main_navigation_view_assignments,
        "exam" to R.id.item_menu_activity_main_navigation_view_exams,
        "discussion" to R.id.item_menu_activity_main_navigation_view_discussion_rooms,
        "vcr" to R.id.item_menu_activity_main_navigation_view_virtual_class_room,
        "video" to R.id.item_menu_activity_main_navigation_view_video_lecture,
        "assessments" to R.id.item_menu_activity_main_navigation_view_assessments,
        "report" to R.id.item_menu_activity_main_navigation_view_report_cards,
        "events" to R.id.item_menu_activity_main_navigation_view_calendar
    )

    /**
     * Keeps the arguments of the navigation graph for each shortcut
     */
    private var arguments: Map<String?, Bundle?> = mapOf(
        "exam" to bundleOf("selectedFilter" to "Exam")
    )

    /**
     * Keeps the upcoming VCR for the current student,
     * These data are depend on [getUpcomingVCRs] function.
     */
    private val vcrList: MutableList<VcrResponse> = mutableListOf()

    /**
     * Live data to set the current user progress
     */
    internal val _userProgressLiveData: MutableLiveData<Float> = MutableLiveData()
    public var userProgressLiveData: LiveData<Float> = _userProgressLiveData

    /**
     * The navigation direction of a clicked shortcut, with its optional arguments.
     */
    private val _directionLiveData: MutableLiveData<Pair<Int, Bundle?>> = MutableLiveData()
    public var directionLiveData: LiveData<Pair<Int, Bundle?>> = _directionLiveData

    /**
     * Gravity of the ratio indicator, set according to the user ratio
     */
    internal val _ratioIndicatorVisibility: MutableLiveData<Int> = MutableLiveData()
    public var ratioIndicatorVisibility: LiveData<Int> = _ratioIndicatorVisibility

    var userLiveData: MutableLiveData<User> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public fun onCreate() {
        // This collects on the IO dispatcher, so every update below goes through postValue rather
        // than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository
                .getLocalUser()
                .collect {
                    val user = it?.firstOrNull()
                    val ratio = user?.scoreInfo?.userRatio ?: 0F

                    // Ratio indicator goes to the end below the minimum ratio, to the start otherwise
                    if (ratio < MIN_RATIO) {
                        _ratioIndicatorVisibility.postValue(Gravity.END)
                    } else {
                        _ratioIndicatorVisibility.postValue(Gravity.START)
                    }

                    // Update Ui with user details if user is not null
                    if (user != null) {
                        userLiveData.postValue(user)
                    }

                    // The ratio is a percentage scaled to a 0..1 fraction. For example, a ratio of
                    // 45 gives 0.45, and on a display 1080 px wide the posted progress is 486 px.
                    val userProgress = (ratio * 0.01).toString().toFloat()

                    // The system resources give the full display width rather than the width of
                    // this app's window.
                    val deviceWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()

                    _userProgressLiveData.postValue(deviceWidth * userProgress)
                }
        }
    }

    /**
     * Retrieve the dashboard shortcuts from the home response.
     *
     * @return A LiveData of type resource.
     */
    public fun getShortcuts(): LiveData<Resource<*>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.Loading(true))

            val response = try {
                val wrapper = homeRepository.getStudentHome()
                // Success, or any of these three messages, is treated as a successful empty result
                // rather than an error, so the screen shows no data instead of a failure.
                if (
                    wrapper.success == true ||
                    wrapper.message == "No Results" ||
                    wrapper.message == "Not found" ||
                    wrapper.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Success(wrapper)
                } else {
                    // The wrapper is kept with the error so its message and code are still
                    // available to the observer.
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                }
            } catch (e: Exception) {
                Resource.Error(e.requestException)
            }
            // This runs for both success and error. When the response holds no data, parseData
            // returns null, shortcuts becomes null and getShortcutCount reports 0.
            shortcuts = parseData(response.element<BaseWrapper<StudentHomeResponse>?>()?.data)?.toMutableList()
            if (isAssessmentBlocked) {
                // This removes the eighth shortcut by position in the sorted list, so the list
                // must hold at least eight entries or it throws.
                shortcuts?.removeAt(7)
            }
            // The result is emitted before Loading(false), so observers see the data before the
            // loading state ends.
            emit(response)
            emit(Resource.Loading(false))
        }
    }

    /**
     * Determine whether assessments are blocked.
     * The result depends on [Prefs.isAssessmentBlocked] being "1".
     *
     * @return boolean, true if assessments are blocked.
     */
    private val isAssessmentBlocked: Boolean
        get() {
            // This is a plain string comparison, so only the exact value "1" blocks assessments
            // and any other value, including null, does not.
            return prefs.isAssessmentBlocked == IS_ASSESSMENT_BLOCKED
        }

    /**
     * Parsing the shortcuts response.
     * This function use Java Reflection to parse response.
     *
     * @param shortcuts the response.
     *
     * @return List after parse the given shortcuts
     */
    private fun parseData(shortcuts: StudentHomeResponse?): List<DashboardShortcut>? {
        // Each field annotated with Key is grouped by its value and order, so every key must have
        // at least two fields: the first is read as isActive and the second as count. A group with
        // one field throws IndexOutOfBoundsException, and a field that does not hold an Int throws
        // ClassCastException. Fields without the annotation form a group keyed (null, null).
        return shortcuts
            ?.javaClass
            ?.declaredFields
            ?.groupBy {
                val annotation = it.getAnnotation(Key::class.java)
                annotation?.value to annotation?.order
            }
            ?.map {
                DashboardShortcut(
                    /* title = */ SHORTCUT_TITLE_IDENTIFIER.format(Locale.ENGLISH, it.key.first)
                        .toStringResource(getApplication()),
                    /* drawable = */ SHORTCUT_ICON_IDENTIFIER.format(Locale.ENGLISH, it.key.first)
                        .toDrawableResource(getApplication()),
                    /* color = */ ContextCompat.getColor(
                    getApplication(),
                    SHORTCUT_COLOR_IDENTIFIER.format(Locale.ENGLISH, it.key.first)
                        .toColorResource(getApplication())
                ),
                    /* count = */ it.value[1]
                        .apply { isAccessible = true }
                        .get(shortcuts) as Int,
                    /* isActive = */ it.value.first()
                        .apply { isAccessible = true }
                        .get(shortcuts) as Int,
                    /* order = */ it.key.second,
                    /* key = */ it.key.first
                )
            }
            ?.sortedBy { it.loads }
    }


    /**
     * Get current shortcuts count.
     *
     * @return Count of shortcuts
     */
    public fun getShortcutCount(): Int {
        return shortcuts?.size ?: 0
    }

    /**
     * Get shortcut at position.
     *
     * @param position to retrieve shortcut from.
     *
     * @return DashboardShortcut at position
     */
    public fun getShortcut(position: Int): DashboardShortcut? {
        // This returns null before shortcuts have loaded, and throws when the position is outside
        // the list.
        return shortcuts?.get(position)
    }

    /**
     * Helper fun to send navigation direction to assigned view
     */
    public fun onShortcutClicked(position: Int) {
        val key = shortcuts?.get(position)?.key
        // Keys without an entry in directions give no navigation, so the click is ignored.
        val direction = directions[key]
        if (direction != null) {
            // setValue requires the main thread, so this must be called from the UI.
            _directionLiveData.value = direction to arguments[key]
        }
    }


    /**
     * Get the current application language
     *
     * @return boolean true if language arabic false if else
     */
    public fun isRTL(): Boolean {
        // Only the "ar" language code counts as right-to-left here.
        return prefs.language == "ar"
    }

    /**
     * Get the current student upcoming VCRs count.
     * Helpful when calling [getVcr].
     *
     * @return Count of upcoming VCRs.
     */
    public fun getVcrCount(): Int {
        return vcrList.size
    }

    /**
     * Get the current student upcoming VCR at position.
     * Make sure you run this function after [getUpcomingVCRs].
     *
     * @param position to retrieve VcrResponse from.
     *
     * @return VcrResponse object at position.
     */
    public fun getVcr(position: Int) = vcrList[position]

    /**
     * Get the current student upcoming VCR.
     * Provide this data through [VcrRepository].
     *
     * @return LiveData containing the current student upcoming VCR.
     */
    public fun getUpcomingVCRs(): LiveData<Resource<*>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.Loading(true))
            val response = try {
                val wrapper = vcrRepository.getUpcomingVCRs()
                if (
                    wrapper.success == true ||
                    wrapper.message == "No Results" ||
                    wrapper.message == "Not found" ||
                    wrapper.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                }
            } catch (e: Exception) {
                Resource.Error(e.requestException)
            }
            // Received VCRs replace whatever vcrList already holds. An error or empty
            // response leaves it empty.
            vcrList.clear()
            vcrList.addAll(response.element<BaseWrapper<List<VcrResponse>>?>()?.data ?: mutableListOf())
            emit(response)
            emit(Resource.Loading(false))
        }
    }

    /**
     * Get the url of a particular upcoming VCR.
     *
     * @param vcrId the vcr id.
     */
    public fun getUpcomingVcrUrl(vcrId: String): LiveData<Resource<*>> {
        return liveData(context = Dispatchers.IO) {
            emit(Resource.Loading(true))

            // The same three no-data messages count as success here as in the other requests.
            val response = try {
                val wrapper = vcrRepository.getUpcomingVcrUrl(vcrId)
                if (
                    wrapper.success == true ||
                    wrapper.message == "No Results" ||
                    wrapper.message == "Not found" ||
                    wrapper.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                }
            } catch (e: Exception) {
                Resource.Error(e.requestException)
            }
            emit(response)
            emit(Resource.Loading(false))
        }
    }
}
