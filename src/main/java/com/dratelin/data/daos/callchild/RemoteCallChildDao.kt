/*
 * Declares the Retrofit endpoints for calling a child: listing a driver's students, the personal
 * drivers and a parent's children, reading and changing a call's status, and placing the call. The
 * three list reads take no parameters. Every call suspends until the response is parsed into its
 * wrapper.
 */
package com.dratelin.data.daos.callchild

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.callchildren.CallStatus
import com.dratelin.data.models.callchildren.ChildStudent
import com.dratelin.data.models.callchildren.Driver
import com.dratelin.data.models.callchildren.DriverStudent
import com.dratelin.data.models.callchildren.Request
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface RemoteCallChildDao {
    @GET("Studentsdrivers/personal_driver_students")
    suspend fun getPersonalDriverStudents(): BaseWrapper<List<DriverStudent>>

    @GET("Studentsdrivers/personal_drivers")
    suspend fun getPersonalDrivers(): BaseWrapper<List<Driver>>

    @GET("callChild/get_status")
    suspend fun getCallStatus(@QueryMap fields: Map<String, String>): BaseWrapper<CallStatus>

    @GET("parents/children")
    suspend fun getParentChildList(): BaseWrapper<List<ChildStudent>>

    @FormUrlEncoded
    @POST("Users/change_call_status")
    suspend fun changeCallStatus(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("Users/call_child")
    suspend fun callChild(@FieldMap fields: Map<String, String>): BaseWrapper<Request>
}
