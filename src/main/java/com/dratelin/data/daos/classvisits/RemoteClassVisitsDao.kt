/*
 * Declares the class visit calls, whose parameters chain: a teacher id gives that teacher's
 * lectures, and a lecture, a date and the teacher together give time slots. These lookups come
 * ahead of the form POST that adds the visit.
 */
package com.dratelin.data.daos.classvisits

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.classvisits.Assessment
import com.dratelin.data.models.classvisits.ClassVisitLecture
import com.dratelin.data.models.classvisits.Teacher
import com.dratelin.data.models.classvisits.Timeslot
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints of class visits: what a supervisor picks (assessments, teachers, a teacher's
 * lectures and their time slots on a day) and the visit added.
 */
interface RemoteClassVisitsDao {

    /**
     * Assessments and teachers take no parameters at all.
     */
    @GET("class_visits/assessments")
    suspend fun getAssessments(): BaseWrapper<List<Assessment>>

    @GET("class_visits/teachers")
    suspend fun getTeachers(): BaseWrapper<List<Teacher>>

    @GET("class_visits/teacher_lectures")
    suspend fun getLectures(@Query("teacher_id") teacherId: String?): BaseWrapper<List<ClassVisitLecture>>

    /**
     * Each of the three may be null and is then dropped from the query; date is sent as the exact
     * text the caller formats.
     */
    @GET("class_visits/timeslots")
    suspend fun getTimeslots(
        @Query("lecture_id") lectureId: String?,
        @Query("date") date: String?,
        @Query("teacher_id") teacherId: String?
    ): BaseWrapper<List<Timeslot>>

    /**
     * Every chosen value travels as one form field in the map.
     */
    @FormUrlEncoded
    @POST("class_visits/add")
    suspend fun addClassVisit(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
