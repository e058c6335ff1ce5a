/*
 * Serves the splash screen's checks: the app version lookup and the parent's children list, each
 * as a one-shot LiveData. It also picks the next screen from the stored sign-in flag.
 */
package com.dratelin.splash

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.Activities
import com.dratelin.core.AddressableActivity
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parent.ParentChildWrapper
import com.dratelin.data.models.settings.AppVersion
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.parent.ParentChildRepository
import com.dratelin.data.repositories.settings.SettingsRepository

class SplashViewModel(
    private val settingsRepository: SettingsRepository,
    private val parentChildRepository: ParentChildRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Each call makes a new LiveData. Once observed, it emits one Resource from safeApiCall around
     * the settings request.
     */
    fun getAppVersion(appId: String, version: String): LiveData<Resource<BaseWrapper<AppVersion>?>> =
        liveData {
            emit(safeApiCall { settingsRepository.getAppVersion(appId, version) })
        }

    /**
     * Where the app goes after the splash: the main screen for a signed-in user, else the login.
     */
    fun getIntentAction(): LiveData<AddressableActivity> =
        MutableLiveData(if (prefs.loggedIn) Activities.Main else Activities.Login)

    fun getParentChildList(): LiveData<Resource<BaseWrapper<List<ParentChildWrapper>>?>> =
        liveData {
            emit(safeApiCall { parentChildRepository.getStudents() })
        }

    /**
     * Clears the stored child id and avatar from prefs together.
     */
    fun deleteChildIdAndImage() {
        prefs.childId = null
        prefs.childAvatar = null
    }
}
