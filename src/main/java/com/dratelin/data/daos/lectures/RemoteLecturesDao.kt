package com.dratelin.data.daos.lectures

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.vcr.Lecture
import retrofit2.http.GET

/**
 * Retrofit endpoints of the lectures (a section's class of a course).
 */
interface RemoteLecturesDao {

    /**
     * The lectures the signed-in teacher teaches, as master teacher or as co-teacher.
     */
    @GET("lectures/teacher_lectures")
    suspend fun getTeacherLectures(): BaseWrapper<List<Lecture>>
}
