/*
 * Each action returns a new LiveData that, when observed, runs one network call on the IO
 * dispatcher and emits Resource states. getLanguages also fills languages, from which the names
 * and Android codes are derived on each read. changeUserLanguage saves the Android code in prefs
 * only on success.
 */
package com.dratelin.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.settings.SettingsRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * The settings screen's state: the languages that the server offers, the user's language and
 * whether push notifications are allowed.
 */
class SettingsViewModel @Inject constructor(
    private val settingsRepository: SettingsRepository,
    private val authenticationRepository: AuthenticationRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    val languages = mutableListOf<Language>()

    /**
     * A language without a name is skipped.
     */
    val languagesNames: List<String>
        get() = languages.mapNotNull { it.name }

    /** The Android locale codes of [languages], in their order. */
    val codesAndroid: List<String>
        get() = languages.mapNotNull { ANDROID_CODES[it.code] }

    val isGlobalSchool: Boolean
        get() = prefs.schoolType == GLOBAL_SCHOOL_TYPE

    fun getLanguages(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        val resource = safeApiCall { authenticationRepository.getLanguages() }
        // Appends to what is already there; orEmpty adds nothing when the resource has no data.
        languages.addAll(resource.element()?.data.orEmpty())
        emit(resource)
    }

    /** Changes the language on the server; on success the app speaks it from its next start. */
    fun changeUserLanguage(language: String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeApiCall { settingsRepository.changeLanguage(language) }
        if (resource is Resource.Success) {
            // Keyed by the server code, so fra stores fr, and a code outside the map stores null.
            prefs.language = ANDROID_CODES[language]
        }
        emit(resource)
        // Sent after the result, so an observer hides its progress last.
        emit(Resource.Loading(false))
    }

    fun checkNotificationStatus(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(safeApiCall { settingsRepository.getNotificationStatus() })
    }

    fun notificationToggles(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = safeStatusCall { settingsRepository.notificationToggle() }
        emit(resource)
        emit(Resource.Loading(false))
    }

    private companion object {
        /**
         * Compared as text with prefs.schoolType.
         */
        const val GLOBAL_SCHOOL_TYPE = "2"
        val ANDROID_CODES = mapOf("ara" to "ar", "eng" to "en", "fra" to "fr")
    }
}
