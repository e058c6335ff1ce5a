package com.dratelin.data.daos.assessments

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assessments.Assessment
import com.dratelin.data.network.IncludeChildId
import com.dratelin.data.network.Pagination
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints of the assessments.
 */
interface RemoteAssessmentsDao {

    /**
     * One page of the student's (or a guardian's child's) assessments, those whose title or course
     * holds the search text when one is given.
     */
    @IncludeChildId
    @Pagination
    @GET("assessments/student_assessments")
    suspend fun getAssessments(@QueryMap fields: Map<String, String>): BaseWrapper<List<Assessment>>
}
