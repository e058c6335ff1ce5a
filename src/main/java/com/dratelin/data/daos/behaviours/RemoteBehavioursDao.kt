/*
 * Declares the behaviour calls: a user's behaviours are read through a query map, and the
 * teacher-side lookups chain by their parameters. A type gives groups, a group id gives actions, a
 * course gives lectures, and a lecture gives students. Adding or editing a behaviour is a
 * multipart POST.
 */
package com.dratelin.data.daos.behaviours

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.behaviours.teacher.BehaviorActionsWraper
import com.dratelin.data.models.behaviours.teacher.BehaviorGroup
import com.dratelin.data.models.behaviours.teacher.CoLecturesWrapper
import com.dratelin.data.models.behaviours.teacher.CoStudentWrapper
import com.dratelin.data.network.IncludeChildId
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of behaviours: a user's behaviours, and what a teacher picks to record one.
 */
interface RemoteBehavioursDao {

    /**
     * This is the only call here marked IncludeChildId; its filters travel in the map.
     */
    @IncludeChildId
    @GET("behaviors/user_behaviors")
    suspend fun getUserBehaviours(@QueryMap fields: Map<String, String>): BaseWrapper<List<Behaviour>>

    @GET("behaviors/groups")
    suspend fun getBehaviourGroups(@Query("type") behaviorType: String): BaseWrapper<List<BehaviorGroup>>

    @GET("behaviors/group_behaviors")
    suspend fun getBehaviourActions(@Query("group_id") behaviourGroupId: String?): BaseWrapper<BehaviorActionsWraper>

    /**
     * main_course is always sent as a number, while a null courseId is dropped from the query.
     */
    @GET("behaviors/course_lectures")
    suspend fun getLecturesByCourse(
        @Query("course_id") courseId: String?,
        @Query("main_course") mainCourse: Int
    ): BaseWrapper<CoLecturesWrapper>

    /**
     * The lecture id comes from getLecturesByCourse, paired with the same main_course number.
     */
    @GET("behaviors/lecture_students")
    suspend fun getStudentsByCourse(
        @Query("lecture_id") lectureId: String?,
        @Query("main_course") mainCourse: Int
    ): BaseWrapper<CoStudentWrapper>

    /**
     * Multipart lets the caller mix text and file parts; add and edit take the same prebuilt list.
     */
    @Multipart
    @POST("behaviors/add")
    suspend fun addBehaviour(@Part parts: List<MultipartBody.Part>): NoContentBaseWrapper

    @Multipart
    @POST("behaviors/edit")
    suspend fun editBehaviour(@Part parts: List<MultipartBody.Part>): NoContentBaseWrapper
}
