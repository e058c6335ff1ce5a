/*
 * Loads the admin home's statistics from HomeRepository and keeps the latest list of each kind, so
 * the statistics screens can read counts and items by position. Each loader returns a LiveData,
 * run on the IO dispatcher, that emits Loading(true), then the result of safeApiCall, then
 * Loading(false). Each list is replaced before its response is emitted, so an observer handling
 * the response already sees the new count and items.
 */
package com.dratelin.home.admin

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.home.admin.ContentStatistic
import com.dratelin.data.models.home.admin.ActiveSection
import com.dratelin.data.models.home.admin.SchoolAmbassador
import com.dratelin.data.models.home.admin.TopScoresSchool
import com.dratelin.data.models.home.admin.TopScoresSchoolGroup
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.home.HomeRepository
import com.dratelin.data.repositories.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect

/**
 * The admin's home and its statistics screens, which share this view model.
 */
class AdminHomeViewModel(
    private val userRepository: UserRepository,
    private val homeRepository: HomeRepository,
    private val prefs: Prefs
) : BaseViewModel(), LifecycleObserver {

    /**
     * Every cached list starts empty, so its count is 0 and a position lookup throws
     * IndexOutOfBoundsException until a load fills it.
     */
    private var contentStatistics: List<ContentStatistic> = emptyList()

    private var schoolAmbassadorList: List<SchoolAmbassador> = emptyList()

    private var schoolActiveSections: List<ActiveSection> = emptyList()

    private var schoolActiveUsers: List<TopScoresSchool> = emptyList()

    private var allSchoolsActiveUsers: List<TopScoresSchoolGroup> = emptyList()

    private var schoolGroupActiveUsers: List<TopScoresSchoolGroup> = emptyList()

    /**
     * Emits the first user of each non-empty list the local source sends; a null or empty list
     * emits nothing, so observers keep the last user they got.
     */
    val userLiveData: LiveData<User?> = liveData(Dispatchers.IO) {
        userRepository.getLocalUser().collect { users ->
            users?.firstOrNull()?.let { emit(it) }
        }
    }

    /**
     * True only when the stored school type equals GLOBAL_SCHOOL_TYPE.
     */
    fun isGlobalSchool(): Boolean = prefs.schoolType == GLOBAL_SCHOOL_TYPE

    /**
     * Returns a new LiveData on each call, so every call that is observed starts its own request.
     */
    fun getContentStatistics(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getContentStatistics() }
        // A response with no element or no data empties the list rather than keeping the earlier
        // one.
        contentStatistics = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    fun getContentStatisticsCount(): Int = contentStatistics.size

    fun getContentStatistic(position: Int): ContentStatistic = contentStatistics[position]

    /**
     * Created once per view model, so the ambassadors are requested once, when this LiveData first
     * gets an active observer; a later observer receives only the last value emitted.
     */
    val schoolAmbassadors: LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getSchoolAmbassadors() }
        schoolAmbassadorList = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    val schoolAmbassadorsCount: Int
        get() = schoolAmbassadorList.size

    fun getSchoolAmbassador(position: Int): SchoolAmbassador = schoolAmbassadorList[position]

    fun getSchoolActiveSection(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getSchoolActiveSections() }
        schoolActiveSections = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    val schoolActiveSectionCount: Int
        get() = schoolActiveSections.size

    fun getSchoolActiveSection(position: Int): ActiveSection = schoolActiveSections[position]

    fun getSchoolActiveUsers(key: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getSchoolActiveUsers(key) }
        schoolActiveUsers = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    val schoolActiveusersCount: Int
        get() = schoolActiveUsers.size

    fun getSchoolActiveUser(position: Int): TopScoresSchool = schoolActiveUsers[position]

    /**
     * The only loader whose key may be null; it is passed to the repository as is.
     */
    fun getAllSchoolActiveUsers(key: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getAllSchoolsActiveUsers(key) }
        allSchoolsActiveUsers = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    val allSchoolsActiveUsersCount: Int
        get() = allSchoolsActiveUsers.size

    fun getAllSchoolActiveUser(position: Int): TopScoresSchoolGroup = allSchoolsActiveUsers[position]

    fun getSchoolGroupActiveUsers(key: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val response = safeApiCall { homeRepository.getSchoolGroupActiveUsers(key) }
        // Kept apart from allSchoolsActiveUsers although both hold TopScoresSchoolGroup, so the
        // two screens do not overwrite each other's list.
        schoolGroupActiveUsers = response.element()?.data.orEmpty()
        emit(response)
        emit(Resource.Loading(false))
    }

    val schoolGroupActiveUsersCount: Int
        get() = schoolGroupActiveUsers.size

    fun getSchoolGroupActiveUser(position: Int): TopScoresSchoolGroup = schoolGroupActiveUsers[position]

    /**
     * The SMS usage response is emitted without being cached, so no count or position lookup
     * exists for it.
     */
    fun getSMSUsage(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(safeApiCall { homeRepository.getSMSUsage() })
        emit(Resource.Loading(false))
    }

    private companion object {
        const val GLOBAL_SCHOOL_TYPE = "2"
    }
}
