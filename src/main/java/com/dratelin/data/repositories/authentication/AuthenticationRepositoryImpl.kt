/*
 * Builds form-field maps for authentication requests, sends them through the remote DAO, and, for
 * the three login flows, turns a successful reply into a session stored in Prefs. Each login
 * method calls the DAO and returns early on missing data, a blocked user or a non-true success
 * flag. Otherwise it writes the session values and then runs notification registration, whose
 * result decides the final flag and message. A failed registration goes through clearSession,
 * which resets the values just written.
 */
package com.dratelin.data.repositories.authentication

import com.dratelin.data.daos.authentication.RemoteAuthenticationDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.forgetusername.ForgetUserNameResponse
import com.dratelin.data.models.authentication.forgotpassword.ForgetPasswordResponse
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.models.authentication.login.LoginResponse
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.authentication.verificationcode.VerificationCodeResponse
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.settings.SettingsRepository
import com.dratelin.data.repositories.user.UserRepository
import com.dratelin.data.utils.getLocalIPAddress

/**
 * All login methods share one Prefs instance, so each successful login overwrites the previous
 * session values.
 */
internal class AuthenticationRepositoryImpl(
    private val remoteAuthenticationDao: RemoteAuthenticationDao,
    private val userRepository: UserRepository,
    private val settingsRepository: SettingsRepository,
    private val prefs: Prefs
) : AuthenticationRepository {

    override suspend fun loginBy(
        username: String,
        password: String
    ): BaseWrapper<LoginResponse> {
        // The app_type value is constant, and the IP address is read from getLocalIPAddress each
        // time this runs.
        val fields = mapOf(
            "username" to username,
            "password" to password,
            "app_type" to "classlight",
            "ip_address" to getLocalIPAddress()
        )

        var loginResponse = remoteAuthenticationDao.login(fields)
        // Each of the three early returns hands back the DAO's wrapper unchanged and leaves Prefs
        // untouched. The blocked-user check runs before the success check, so a reply with
        // success=true for a user whose isNotAllowedToLogin() is true still returns without
        // storing a session. A null user makes that comparison false, and the check falls through.
        if (loginResponse.data == null) { return loginResponse }
        if (loginResponse.data?.userData?.user?.isNotAllowedToLogin() == true) { return loginResponse }
        // Because the comparison is != true, a null success flag counts as a failure too.
        if (loginResponse.success != true) { return loginResponse }

        // This line is reached only when data is present, the user is not blocked and success is
        // true. Nested values may still be null, and they are then stored as null.
        prefs.loggedIn = true
        prefs.userId = loginResponse.data?.userData?.user?.id
        prefs.userRole = loginResponse.data?.userData?.user?.roleId
        prefs.authenticationToken = loginResponse.data?.authToken
        prefs.schoolId = loginResponse.data?.userData?.user?.schoolId
        prefs.schoolName = loginResponse.data?.userData?.school?.name

        val userRegistrationResponse = settingsRepository.notificationRegistration()
        // The login result keeps its data but takes the registration call's success flag and
        // message. If registration fails, the caller sees a failure and the stored session is
        // cleared.
        loginResponse = if (userRegistrationResponse.success == true) {
            // For example, a login reply with success=true and message "OK", followed by a
            // registration reply with success=true and message "Registered", gives the caller the
            // login data with success=true and message "Registered".
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        } else {
            // A registration success of false or null both lead here, and the copy below passes
            // that false or null back to the caller.
            clearSession()
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        }

        return loginResponse
    }

    /**
     * Forwards the caller's fields unchanged and does not read or write Prefs.
     */
    override suspend fun logout(fields: Map<String, String>): NoContentBaseWrapper {
        return remoteAuthenticationDao.logout(fields)
    }

    /**
     * Each recovery call puts its single argument under a fixed form key and returns the DAO's
     * wrapper without touching Prefs.
     */
    override suspend fun forgetPassword(username: String):
            BaseWrapper<ForgetPasswordResponse> {

        val fields = mapOf("username" to username)
        return remoteAuthenticationDao.forgetPassword(fields)
    }

    override suspend fun checkVerificationCode(
        code: String,
        username: String
    ): BaseWrapper<VerificationCodeResponse> {

        val fields = mapOf(
            "code" to code,
            "username" to username
        )

        return remoteAuthenticationDao.checkVerificationCode(fields)
    }

    override suspend fun forgetUsername(number: String):
            BaseWrapper<ForgetUserNameResponse> {

        val fields = mapOf("number" to number)
        return remoteAuthenticationDao.forgetUsername(fields)
    }

    /**
     * Follows the same early-return and registration sequence as loginBy, but sends the argument
     * under the key ANDROID and writes every session value except schoolName.
     */
    override suspend fun googleLogin(android: String): BaseWrapper<LoginResponse> {

        val map = mapOf(
            "ANDROID" to android
        )
        var loginResponse = remoteAuthenticationDao.googleLogin(map)
        if (loginResponse.data == null) {
            return loginResponse
        }
        if (loginResponse.data?.userData?.user?.isNotAllowedToLogin() == true) {
            return loginResponse
        }
        if (loginResponse.success != true) {
            return loginResponse
        }
        prefs.loggedIn = true
        prefs.userId = loginResponse.data?.userData?.user?.id
        prefs.userRole = loginResponse.data?.userData?.user?.roleId
        prefs.authenticationToken = loginResponse.data?.authToken
        prefs.schoolId = loginResponse.data?.userData?.user?.schoolId
        val userRegistrationResponse = settingsRepository.notificationRegistration()
        loginResponse = if (userRegistrationResponse.success == true) {
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        } else {
            clearSession()
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        }
        return loginResponse
    }

    /**
     * The identity token goes to the DAO under the key token, and from there the flow matches
     * loginBy, including the schoolName write.
     */
    override suspend fun microsoftLogin(idToken: String) : BaseWrapper<LoginResponse> {
        val map = mapOf(
            "token" to idToken
        )
        var loginResponse = remoteAuthenticationDao.microsoftLogin(map)
        if (loginResponse.data == null) {
            return loginResponse
        }
        if (loginResponse.data?.userData?.user?.isNotAllowedToLogin() == true) {
            return loginResponse
        }
        if (loginResponse.success != true) {
            return loginResponse
        }
        prefs.loggedIn = true
        prefs.userId = loginResponse.data?.userData?.user?.id
        prefs.userRole = loginResponse.data?.userData?.user?.roleId
        prefs.authenticationToken = loginResponse.data?.authToken
        prefs.schoolId = loginResponse.data?.userData?.user?.schoolId
        prefs.schoolName = loginResponse.data?.userData?.school?.name
        // As in loginBy, a failed registration turns this result into a failure and clears the
        // stored session.
        val userRegistrationResponse = settingsRepository.notificationRegistration()
        loginResponse = if (userRegistrationResponse.success == true) {
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        } else {
            clearSession()
            loginResponse.copy(
                success = userRegistrationResponse.success,
                message = userRegistrationResponse.message
            )
        }
        return loginResponse
    }

    /**
     * Neither lookup uses session state, and each returns the DAO's wrapper as is.
     */
    override suspend fun socialLoginSettings(): BaseWrapper<SocialLoginRestrictionSettings> {
        return remoteAuthenticationDao.getSocialLoginSettings()
    }

    override suspend fun getLanguages(): BaseWrapper<List<Language>> {
        return remoteAuthenticationDao.getLanguages()
    }

    /**
     * Only the login methods call this, and only after they have already written the session. It
     * reverses those writes so that a failed registration does not leave loggedIn true with a
     * token still stored.
     */
    private fun clearSession() {
        prefs.loggedIn = false
        prefs.userId = null
        prefs.userRole = null
        prefs.authenticationToken = null
        prefs.schoolId = null
    }
}
