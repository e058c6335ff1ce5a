/*
 * Backs the student home screen. It watches the locally stored user to pick the side of the ratio
 * indicator and a progress width in pixels. It loads the student home data and turns it, by
 * reflection, into a sorted shortcut list, then maps a clicked shortcut to a navigation id and an
 * optional Bundle. It also loads upcoming VCRs and a VCR URL. Each loader emits Loading(true), the
 * result, then Loading(false). Its result also fills `shortcuts` or `vcrList`, which the count,
 * get and click methods read, so those methods see data only after a load has finished.
 */
package com.dratelin.home.student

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
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.data.utils.toColorResource
import com.dratelin.data.utils.toDrawableResource
import com.dratelin.data.utils.toStringResource
import com.dratelin.home.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.util.Locale

class StudentHomeViewModel(
        application: Application,
        private val userRepository: UserRepository,
        private val homeRepository: HomeRepository,
        private val vcrRepository: VcrRepository,
        private val prefs: Prefs
) : BaseAndroidViewModel(application), LifecycleObserver {

    /**
     * Stays null until getShortcuts completes, so getShortcutCount returns 0 and getShortcut
     * returns null before then.
     */
    private var shortcuts: MutableList<DashboardShortcut>? = null

    /**
     * Keys are the Key annotation values carried in each shortcut's `key`. A shortcut whose key
     * has no entry here does nothing when clicked.
     */
    private var directions = mapOf(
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
     * Only "exam" navigates with a Bundle; every other key sends null as the second element of the
     * pair.
     */
    private var arguments = mapOf(
            "exam" to bundleOf("selectedFilter" to "Exam")
    )

    private var vcrList: MutableList<VcrResponse> = mutableListOf()
    private val _userProgressLiveData = MutableLiveData<Float>()

    var userProgressLiveData: LiveData<Float> = _userProgressLiveData

    private val _directionLiveData = MutableLiveData<Pair<Int, Bundle?>>()
    var directionLiveData: LiveData<Pair<Int, Bundle?>> = _directionLiveData

    private val _ratioIndicatorVisibility = MutableLiveData<Int>()
    var ratioIndicatorVisibility: LiveData<Int> = _ratioIndicatorVisibility

    var userLiveData = MutableLiveData<User>()

    /**
     * Runs only if this object is registered as an observer on a lifecycle. The collect keeps
     * running and recomputes both values on each new emission of the local user.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getLocalUser().collect {
                val user = it?.firstOrNull()
                val userRatio = user?.scoreInfo?.userRatio ?: 0f
                // A missing user or score counts as ratio 0. So 0 or 15 posts Gravity.END, while
                // 20 or more posts Gravity.START.
                if (userRatio < MIN_RATIO) {
                    _ratioIndicatorVisibility.postValue(Gravity.END)
                } else {
                    _ratioIndicatorVisibility.postValue(Gravity.START)
                }
                if (user != null) {
                    // postValue is used because this block runs on Dispatchers.IO rather than the
                    // main thread.
                    userLiveData.postValue(user!!)
                }

                // The ratio is read as a percentage of the full system display width. For example,
                // ratio 50 on a 1080 px wide display gives 0.5 × 1080 = 540f. The toString/toFloat
                // round trip turns the Double product into a Float.
                val progressParcent = userRatio * 0.01
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels.toFloat()
                _userProgressLiveData.postValue(screenWidth * progressParcent.toString().toFloat())

            }
        }
    }

    fun getShortcuts() = liveData(Dispatchers.IO) {

        emit(Resource.Loading(true))

        val response: Resource<*> = try {
            val data = homeRepository.getStudentHome()
            // A response that is not successful but carries one of these no-result messages, in
            // English or Arabic, is still wrapped as Success, so an empty result is not shown as
            // an error.
            if (
                    data.success != true &&
                    data.message != "No Results" &&
                    data.message != "Not found" &&
                    data.message != "غير موجود"
            ) {
                Resource.Error(
                        NetworkException.Business(
                                data.message,
                                data.code
                        ),
                        data
                )
            } else {
                Resource.Success(data)
            }
        } catch (e: Exception) {
            // Any thrown exception becomes an Error built from getRequestException, with no
            // response data attached.
            Resource.Error<BaseWrapper<*>>(
                    e.getRequestException()
            )
        }
        // Shortcuts are rebuilt before the result is emitted, so an observer reacting to the
        // result can already read getShortcutCount and getShortcut.
        shortcuts = parseData(response.element<BaseWrapper<*>>()?.data as StudentHomeResponse?)?.toMutableList()
        if (isAssessmentBlocked()) {
            // Removes index 7 of the list already sorted by `loads`, that is, the eighth shortcut
            // in display order.
            shortcuts?.removeAt(7)
        }
        emit(response)
        emit(Resource.Loading(false))
    }

    private fun isAssessmentBlocked(): Boolean {
        // Blocked only when the stored preference equals the string "1".
        return prefs.isAssessmentBlocked == IS_ASSESSMENT_BLOCKED
    }

    // Builds one shortcut per Key annotation group of the response fields, read by reflection
    private fun parseData(data: StudentHomeResponse?): List<DashboardShortcut>? {
        // Fields are grouped by the pair (Key value, Key order); fields without a Key annotation
        // fall into a (null, null) group. The key value fills the three resource-name patterns, so
        // the key "exam" looks up "title_row_dashboard_shortcut_exam", "ic_exam" and "color_exam".
        // Within a group, the first field gives the height and the second gives the width, so each
        // group needs at least two Int fields.
        return data
                ?.javaClass
                ?.declaredFields
                ?.groupBy {
                    val annotation = it.getAnnotation(Key::class.java)
                    annotation?.value to annotation?.order
                }
                ?.map {
                    DashboardShortcut(
                            title = String.format(
                                    Locale.ENGLISH,
                                    SHORTCUT_TITLE_IDENTIFIER,
                                    it.key.first
                            ).toStringResource(
                                    getApplication()
                            ),
                            icon = String.format(
                                    Locale.ENGLISH,
                                    SHORTCUT_ICON_IDENTIFIER,
                                    it.key.first
                            ).toDrawableResource(
                                    getApplication()
                            ),
                            color = ContextCompat.getColor(
                                    getApplication(),
                                    String.format(
                                            Locale.ENGLISH,
                                            SHORTCUT_COLOR_IDENTIFIER,
                                            it.key.first
                                    ).toColorResource(
                                            getApplication()
                                    )
                            ),
                            width = (it.value[1].also {
                                // Needed to read the value of a field that is not accessible from
                                // outside its class.
                                it.isAccessible = true
                            }.get(data) as Int),
                            height = (it.value.first().also {
                                it.isAccessible = true
                            }.get(data) as Int),
                            loads = it.key.second,
                            key = it.key.first
                    )
                }
                ?.sortedBy { it.loads }
    }

    /**
     * Reflects the list after any index-7 removal, so the count matches the positions accepted by
     * getShortcut and onShortcutClicked.
     */
    fun getShortcutCount(): Int {
        return shortcuts?.size ?: 0
    }

    fun getShortcut(position: Int): DashboardShortcut? {
        return shortcuts?.get(position)
    }

    /**
     * Sets the value directly rather than posting it, so this must be called on the main thread. A
     * null list or an unmapped key leaves directionLiveData unchanged.
     */
    fun onShortcutClicked(position: Int) {
        val key = shortcuts?.get(position)?.key
        val id = key?.let {
            directions[it]
        }
        if (id != null) {
            _directionLiveData.value = (id to key.let {
                arguments[it]
            })
        }
    }

    fun isRTL(): Boolean {
        // Only the exact language code "ar" counts as right-to-left.
        return prefs.language == "ar"
    }

    fun getVcrCount() = vcrList.size

    /**
     * Indexes the list filled by the latest getUpcomingVCRs; a position outside it throws.
     */
    fun getVcr(position: Int) = vcrList[position]


    fun getUpcomingVCRs() = liveData(Dispatchers.IO) {

        emit(Resource.Loading(true))

        val response: Resource<*> = try {
            val data = vcrRepository.getUpcomingVCRs()
            if (
                    data.success != true &&
                    data.message != "No Results" &&
                    data.message != "Not found" &&
                    data.message != "غير موجود"
            ) {
                Resource.Error(
                        NetworkException.Business(
                                data.message,
                                data.code
                        ), data
                )
            } else {
                Resource.Success(data)
            }
        } catch (e: Exception) {
            Resource.Error<BaseWrapper<*>>(
                    e.getRequestException()
            )
        }
        // vcrList is cleared and refilled on each call, so it holds only the latest entries.
        vcrList.clear()
        // If the response carries no data list, for example after an exception, vcrList ends up
        // empty rather than keeping the earlier entries.
        vcrList.addAll(response.element<BaseWrapper<*>>()?.data as List<VcrResponse>? ?: mutableListOf())
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Unlike the other two loaders, this keeps no state; the URL reaches callers only through the
     * emitted Resource.
     */
    fun getUpcomingVcrUrl(
            vcrId: String
    ) = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response: Resource<*> = try {
            val data = vcrRepository.getUpcomingVcrUrl(vcrId)
            // Uses the same no-result message rule as getShortcuts, so those messages are still
            // reported as Success.
            if (data.success != true && data.message != "No Results" && data.message != "Not found" && data.message != "غير موجود") {
                Resource.Error(
                        NetworkException.Business(
                                data.message,
                                data.code
                        ), data
                )
            } else {
                Resource.Success(data)
            }
        } catch (e: Exception) {
            Resource.Error<BaseWrapper<*>>(
                    e.getRequestException()
            )
        }
        emit(response)
        emit(Resource.Loading(false))
    }

    /**
     * Each %s pattern is filled with a shortcut key in parseData using Locale.ENGLISH, so the
     * resource names come out the same whatever the device language.
     */
    private companion object {
        private const val SHORTCUT_COLOR_IDENTIFIER = "color_%s"
        private const val SHORTCUT_ICON_IDENTIFIER = "ic_%s"
        private const val SHORTCUT_TITLE_IDENTIFIER = "title_row_dashboard_shortcut_%s"
        private const val MIN_RATIO = 20
        private const val IS_ASSESSMENT_BLOCKED = "1"
    }
}
