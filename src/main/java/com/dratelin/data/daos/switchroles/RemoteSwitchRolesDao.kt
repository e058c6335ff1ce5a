/*
 * Declares two Retrofit calls: one reads the signed-in user's roles, and the other posts a form
 * and answers an AuthWrapper.
 */
package com.dratelin.data.daos.switchroles

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchroles.AuthWrapper
import com.dratelin.data.models.switchroles.Role
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface RemoteSwitchRolesDao {

    @GET("users/roles")
    suspend fun getRoles(): BaseWrapper<List<Role>>

    /**
     * Each map entry is sent as one URL-encoded form field, under the caller's key.
     */
    @FormUrlEncoded
    @POST("users/generate_jwt_token")
    suspend fun generateJwtToken(@FieldMap fields: Map<String, String>): BaseWrapper<AuthWrapper>
}
