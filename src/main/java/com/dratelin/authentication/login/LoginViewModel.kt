/*
 * Runs the login screen's server calls. Each one runs in a liveData builder on the IO dispatcher
 * and emits a Resource for observers to react to. A repository wrapper becomes Success when its
 * success flag is true or its message is one of three not-found texts, and becomes Error
 * otherwise. The three login calls also replace a successful result with an access-denied error
 * when the returned user reports isNotAllowedToLogin. getLanguages fills the languages and
 * codesAndroid lists, and getLanguagesNames reads languages, so names appear only after
 * getLanguages has run.
 */
package com.dratelin.authentication.login

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.authentication.R
import com.dratelin.core.BaseAndroidViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.models.authentication.login.LoginResponse
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.authentication.AuthenticationRepository
import com.dratelin.data.repositories.parent.ParentChildRepository
import kotlinx.coroutines.Dispatchers

internal class LoginViewModel(
        application: Application,
        private val authenticationRepository: AuthenticationRepository,
        private val parentChildRepository: ParentChildRepository,
        private val prefs: Prefs
) : BaseAndroidViewModel(application) {

    /**
     * Emits Loading(true) and then one final Success or Error, but no Loading(false) at the end,
     * unlike the Google and Microsoft paths. It is also the only login path that writes webLang.
     */
    fun startLogin(username: String, password: String): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val login = authenticationRepository.loginBy(username, password)
                val success = login.success
                val message = login.message
                // success is nullable, so == true treats null like false. For example, success
                // null with message "Not found" still becomes Success, while success null with any
                // other message becomes Error.
                if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
                    Resource.Success(login)
                } else {
                    // The wrapper is attached to the error so observers can still read the
                    // server's message and code.
                    Resource.Error(NetworkException.Business(message, login.code), login)
                }
            } catch (ex: Exception) {
                // Thrown failures, such as network or parsing errors, are converted by
                // getRequestException and carry no wrapper.
                Resource.Error(ex.getRequestException())
            }

            if (resource.isSuccess()) {
                // The safe-call chain gives null if the payload is not this wrapper type or if any
                // level is missing.
                val loginData = resource.element<BaseWrapper<LoginResponse>>()?.data?.userData
                // toString on a null value yields the text "null", so webLang becomes "null", not
                // null, when user or lang is absent.
                webLang = loginData?.user?.lang.toString()
                // A null loginData, as in the "No Results" case, passes through as a plain
                // success.
                if (loginData != null && loginData.user.isNotAllowedToLogin()) {
                    // A locally built denial uses code 0 and carries no server wrapper.
                    val error = Resource.Error<Nothing>(
                            NetworkException.Business(
                                    getApplication<Application>().getString(R.string.access_denied),
                                    0
                            )
                    )
                    emit(error)
                } else {
                    emit(resource)
                }
            } else {
                emit(resource)
            }
        }
    }

    /**
     * Follows the same flow as startLogin for a Google token, then closes with Loading(false). It
     * does not set webLang.
     */
    fun googleLogin(android: String): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val login = authenticationRepository.googleLogin(android)
                val success = login.success
                val message = login.message
                if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
                    Resource.Success(login)
                } else {
                    Resource.Error(NetworkException.Business(message, login.code), login)
                }
            } catch (ex: Exception) {
                Resource.Error(ex.getRequestException())
            }
            if (resource.isSuccess()) {
                val loginData = resource.element<BaseWrapper<LoginResponse>>()?.data?.userData
                if (loginData != null && loginData.user.isNotAllowedToLogin()) {
                    val error = Resource.Error<Nothing>(
                            NetworkException.Business(
                                    getApplication<Application>().getString(R.string.access_denied),
                                    0
                            )
                    )
                    emit(error)
                } else {
                    emit(resource)
                }
            } else {
                emit(resource)
            }
            emit(Resource.Loading(false))
        }
    }

    /**
     * Follows the same flow for a Microsoft ID token, then closes with Loading(false). It does not
     * set webLang.
     */
    fun microsoftLogin(idToken: String): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val login = authenticationRepository.microsoftLogin(idToken)
                val success = login.success
                val message = login.message
                if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
                    Resource.Success(login)
                } else {
                    Resource.Error(NetworkException.Business(message, login.code), login)
                }
            } catch (ex: Exception) {
                Resource.Error(ex.getRequestException())
            }
            if (resource.isSuccess()) {
                val loginData = resource.element<BaseWrapper<LoginResponse>>()?.data?.userData
                if (loginData != null && loginData.user.isNotAllowedToLogin()) {
                    val error = Resource.Error<Nothing>(
                            NetworkException.Business(
                                    getApplication<Application>().getString(R.string.access_denied),
                                    0
                            )
                    )
                    emit(error)
                } else {
                    emit(resource)
                }
            } else {
                emit(resource)
            }
            emit(Resource.Loading(false))
        }
    }
    /**
     * Only the success test is applied here, with no user check, and the result is emitted as is.
     */
    fun socialMediaVisibilitySettings(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val settingsResult = authenticationRepository.socialLoginSettings()
                val success = settingsResult.success
                val message = settingsResult.message
                if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
                    Resource.Success(settingsResult)
                } else {
                    Resource.Error(NetworkException.Business(message, settingsResult.code), settingsResult)
                }
            } catch (ex: Exception) {

                Resource.Error(ex.getRequestException())
            }
            emit(resource)
            emit(Resource.Loading(false))
        }




    }
  /**
   * Emits no Loading(true) first. Observers get the result directly, followed by Loading(false).
   */
  fun getParentChildList()  : LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
          val resource = try {
          val parent = parentChildRepository.getStudents()
          val success = parent.success
          val message = parent.message
          if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
            Resource.Success(parent)
          } else {
            Resource.Error(NetworkException.Business(message, parent.code), parent)
          }
         } catch (ex: Exception) {
           Resource.Error(ex.getRequestException())
          }
            emit(resource)
    emit(Resource.Loading(false))
  }


  }
  /**
   * Clears the stored child selection by setting both prefs values to null.
   */
  fun deleteChildIdAndImage(){
    prefs.childId = null
    prefs.childAvatar = null
  }
  fun getLanguages():LiveData<Resource<*>> {
    return liveData(Dispatchers.IO) {
      emit(Resource.Loading(true))

      val resource = try {
        val languageWithCode = authenticationRepository.getLanguages()
        val success = languageWithCode.success
        val message = languageWithCode.message
        if (success == true || message == "No Results" || message == "Not found" || message == "غير موجود") {
          Resource.Success(languageWithCode)
        } else {
          Resource.Error(NetworkException.Business(message, languageWithCode.code), languageWithCode)
        }
      } catch (ex: Exception) {
        Resource.Error(ex.getRequestException())
      }

      // Runs whether or not the call succeeded. On an error without a wrapper, element gives null
      // and nothing is added.
      val wrapper = resource.element<BaseWrapper<List<Language>>>()
      // Appends without clearing first, so calling getLanguages a second time adds the same
      // languages again.
      languages.addAll(wrapper?.data ?: emptyList())
        // The returned list is ignored. The call only appends to codesAndroid from the whole
        // languages list, which by now includes entries from any earlier call.
        getLanguagesCodesAndroid()
      emit(resource)
      emit(Resource.Loading(false))
    }
  }
/**
 * The !! throws a NullPointerException when no role is stored in prefs.
 */
fun getCurrentRole() : UserRole{
      return prefs.userRole!!
}

  /**
   * Languages whose name is null are dropped, so the result can be shorter than the languages
   * list.
   */
  fun getLanguagesNames(): List<String> {
    return languages.mapNotNull { it.name }
  }

  fun getSettings(): Prefs {
    return prefs
  }

  // Maps the server's three-letter language codes to Android locale codes
  private fun getLanguagesCodesAndroid(): List<String> {
    // Codes other than "ara", "eng" and "fra" add nothing. codesAndroid can therefore be shorter
    // than languages, and the same index may not point to the same language in both lists.
    for (language in languages) {
      when (language.code) {
        "ara" -> {
          codesAndroid.add("ar")
          continue
        }
        "eng" -> {
          codesAndroid.add("en")
          continue
        }
        "fra" -> {
          codesAndroid.add("fr")
          continue
        }
      }
      continue
    }

    return codesAndroid
  }
  /**
   * Filled only by getLanguages.
   */
  private var languages = mutableListOf<Language>()
  /**
   * Public and only ever appended to, by getLanguagesCodesAndroid.
   */
  val codesAndroid = mutableListOf<String>()
  /**
   * Stays null until startLogin succeeds. It is never reset afterwards.
   */
  var webLang: String? = null

}
