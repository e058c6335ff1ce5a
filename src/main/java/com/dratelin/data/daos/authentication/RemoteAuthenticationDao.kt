/*
 * Declares the Retrofit endpoints for signing in and out: password, Microsoft token and Google
 * login, the language list, username and password recovery, verification codes and the
 * social-login settings. Every method either posts form fields or issues a plain GET, and suspends
 * until the parsed wrapper arrives. Most endpoints here carry @IgnoreAuthToken and @IgnoreAppType;
 * logout and getSocialLoginSettings carry neither.
 */
package com.dratelin.data.daos.authentication

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.authentication.forgetusername.ForgetUserNameResponse
import com.dratelin.data.models.authentication.forgotpassword.ForgetPasswordResponse
import com.dratelin.data.models.authentication.login.Language
import com.dratelin.data.models.authentication.login.LoginResponse
import com.dratelin.data.models.authentication.settings.SocialLoginRestrictionSettings
import com.dratelin.data.models.authentication.verificationcode.VerificationCodeResponse
import com.dratelin.data.network.IgnoreAppType
import com.dratelin.data.network.IgnoreAuthToken
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoteAuthenticationDao {

    @IgnoreAuthToken
    @IgnoreAppType
    @FormUrlEncoded
    @POST("users/users_login")
    suspend fun login(@FieldMap fields: Map<String, String>): BaseWrapper<LoginResponse>

    @IgnoreAuthToken
    @IgnoreAppType
    @FormUrlEncoded
    @POST("users/forgot_password")
    suspend fun forgetPassword(@FieldMap fields: Map<String, String>): BaseWrapper<ForgetPasswordResponse>

    @IgnoreAuthToken
    @IgnoreAppType
    @GET("Settings/language")
    suspend fun getLanguages(): BaseWrapper<List<Language>>

    @FormUrlEncoded
    @POST("Users/logout")
    suspend fun logout(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @IgnoreAppType
    @IgnoreAuthToken
    @FormUrlEncoded
    @POST("users/verify_id_token")
    suspend fun microsoftLogin(@FieldMap fields: Map<String, String>): BaseWrapper<LoginResponse>

    @IgnoreAppType
    @IgnoreAuthToken
    @FormUrlEncoded
    @POST("users/resend_username")
    suspend fun forgetUsername(@FieldMap fields: Map<String, String>): BaseWrapper<ForgetUserNameResponse>

    @IgnoreAppType
    @IgnoreAuthToken
    @FormUrlEncoded
    @POST("users/check_code")
    suspend fun checkVerificationCode(@FieldMap fields: Map<String, String>): BaseWrapper<VerificationCodeResponse>

    /**
     * A GET with no parameters; like logout, it carries neither marker annotation.
     */
    @GET("settings/check_f")
    suspend fun getSocialLoginSettings(): BaseWrapper<SocialLoginRestrictionSettings>

    @IgnoreAuthToken
    @IgnoreAppType
    @FormUrlEncoded
    @POST("Users/google_login")
    suspend fun googleLogin(@FieldMap fields: Map<String, String>): BaseWrapper<LoginResponse>
}
