/*
 * Declares the suspend operations for signing in, recovering accounts and signing out. Each call
 * yields a BaseWrapper around its response model, or a NoContentBaseWrapper when only success or
 * failure matters.
 */
package com.dratelin.data.repositories.authentication

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.forgetusername.ForgetUserNameResponse
import com.dratelin.data.models.authentication.forgotpassword.ForgetPasswordResponse
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.models.authentication.login.LoginResponse
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.authentication.verificationcode.VerificationCodeResponse

interface AuthenticationRepository {

    suspend fun socialLoginSettings(): BaseWrapper<SocialLoginRestrictionSettings>

    suspend fun loginBy(
            username: String,
            password: String
    ): BaseWrapper<LoginResponse>

    /**
     * googleLogin and microsoftLogin both take a single string and return the same LoginResponse
     * wrapper that loginBy returns.
     */
    suspend fun googleLogin(android: String): BaseWrapper<LoginResponse>

    suspend fun microsoftLogin(android: String): BaseWrapper<LoginResponse>

    suspend fun getLanguages(): BaseWrapper<List<Language>>

    /**
     * The code is checked together with a username, so the same code may pass for one account and
     * fail for another.
     */
    suspend fun checkVerificationCode(
            code: String,
            username: String,
    ): BaseWrapper<VerificationCodeResponse>

    suspend fun forgetUsername(number: String): BaseWrapper<ForgetUserNameResponse>

    suspend fun forgetPassword(username: String): BaseWrapper<ForgetPasswordResponse>

    /**
     * logout takes its request fields as a string map and returns no payload.
     */
    suspend fun logout(fields: Map<String, String>): NoContentBaseWrapper
}
