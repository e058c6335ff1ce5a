/*
 * Declares the calendar calls: reads put their filters in a query map, and writes send form
 * fields, with the event's data or id inside each map.
 */
package com.dratelin.data.daos.calendar

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the academic calendar: the events a student (or a guardian's child) is
 * invited to, the events of a teacher, and adding, editing and deleting an event.
 */
interface RemoteCalendarDao {

    /**
     * Only the student read carries IncludeChildId; the teacher read takes the same kind of map
     * without it.
     */
    @IncludeChildId
    @GET("events/student_events")
    suspend fun getStudentEvents(@QueryMap fields: Map<String, String>): BaseWrapper<List<AcademicCalendarEvent>>

    @GET("events/teacher_events")
    suspend fun getTeacherEvents(@QueryMap fields: Map<String, String>): BaseWrapper<List<AcademicCalendarEvent>>

    @FormUrlEncoded
    @POST("events/add_event")
    suspend fun addEvent(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Editing has the same map shape as adding, so the event being edited must be named inside the
     * map.
     */
    @FormUrlEncoded
    @POST("events/edit_event")
    suspend fun editEvent(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Deletion is a form POST rather than an HTTP DELETE, so its id goes in the fields map like
     * the other writes.
     */
    @FormUrlEncoded
    @POST("events/delete_event")
    suspend fun deleteEvent(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
