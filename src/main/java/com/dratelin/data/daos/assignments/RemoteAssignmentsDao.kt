/*
 * Declares Retrofit suspend calls where reads are GETs with query parameters and writes are
 * form-encoded POSTs. The student-side calls carry IncludeChildId and the teacher-side calls do
 * not. Field maps go out as given, so the caller decides which keys are sent.
 */
package com.dratelin.data.daos.assignments

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.AssignmentDetails
import com.dratelin.data.models.assignments.AssignmentsResponse
import com.dratelin.data.models.assignments.Preparation
import com.dratelin.data.models.assignments.PublishUser
import com.dratelin.data.models.assignments.listquestions.Question
import com.dratelin.data.models.assignments.QuestionDraft
import com.dratelin.data.models.assignments.QuestionsWrapper
import com.dratelin.data.network.IncludeChildId
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The assignments back end: the student's and the teacher's lists, a teacher's assignment, its
 * audience and preparations, adding or editing one, adding its questions and listing them; a
 * student's assignment, its questions, the answers saved on the way and the submission.
 */
interface RemoteAssignmentsDao {

    /**
     * Each map entry becomes one query parameter; values are non-null Strings, so optional filters
     * have to be left out of the map rather than set to null.
     */
    @IncludeChildId
    @GET("assignments/student_assignments")
    suspend fun getAssignmentsList(@QueryMap fields: Map<String, String>): BaseWrapper<AssignmentsResponse>

    @GET("assignments/teacher_assignments")
    suspend fun getTeacherAssignmentsList(@QueryMap fields: Map<String, String>): BaseWrapper<AssignmentsResponse>

    /**
     * When assignmentId is null, Retrofit leaves assignment_id out of the URL instead of sending
     * an empty value.
     */
    @GET("assignments/teacher_assignment_details")
    suspend fun getTeacherAssignmentDetails(@Query("assignment_id") assignmentId: String?): BaseWrapper<AssignmentDetails>

    @GET("assignments/publish_users")
    suspend fun getPublishUser(@Query("course_id") courseId: String?): BaseWrapper<PublishUser>

    /**
     * Preparations are chosen per course, so a null courseId drops the only parameter.
     */
    @GET("assignments/preparations")
    suspend fun getPreparation(@Query("course_id") courseId: String?): BaseWrapper<List<Preparation>>

    @FormUrlEncoded
    @POST("assignments/add")
    suspend fun addAssignment(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * Edit has the same map shape as add and no separate id parameter, so the edited assignment
     * must be named inside the map.
     */
    @FormUrlEncoded
    @POST("assignments/edit")
    suspend fun editTeacherAssignment(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    @FormUrlEncoded
    @POST("assignments/add_question")
    suspend fun addQuestion(@FieldMap fields: Map<String, String>): NoContentBaseWrapper

    /**
     * This is the teacher's view of an assignment's questions as a bare list, while getQuestions
     * below returns the student's set inside a QuestionsWrapper.
     */
    @GET("assignments/teacher_questions")
    suspend fun getQuestionsList(@Query("assignment_id") assignmentId: String?): BaseWrapper<List<Question>>

    @IncludeChildId
    @GET("assignments/student_assignment_details")
    suspend fun getAssignmentDetails(@Query("assignment_id") assignmentId: String?): BaseWrapper<Assignment>

    @IncludeChildId
    @GET("assignments/student_assignment_questions")
    suspend fun getQuestions(@Query("assignment_id") assignmentId: String?): BaseWrapper<QuestionsWrapper>

    /**
     * Either id may be null and is then dropped from the query, so the server receives only the
     * ids that are set.
     */
    @IncludeChildId
    @GET("assignments/student_draft")
    suspend fun getDraft(
        @Query("assignment_id") assignmentId: String?,
        @Query("submission_id") submissionId: String?
    ): BaseWrapper<List<QuestionDraft>>

    /**
     * Values are typed Any and are form-encoded through their string form. JvmSuppressWildcards
     * keeps a Java wildcard off the value type, which Retrofit's map handling expects.
     */
    @FormUrlEncoded
    @POST("assignments/save_answer")
    suspend fun saveAnswers(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    /**
     * This has the same map shape as saveAnswers but posts to the submission path.
     */
    @FormUrlEncoded
    @POST("assignments/submit_answers")
    suspend fun submitAnswers(@FieldMap fields: Map<String, @JvmSuppressWildcards Any>): NoContentBaseWrapper

    /**
     * Unlike the two answer calls, a draft takes only String values.
     */
    @FormUrlEncoded
    @POST("assignments/save_draft")
    suspend fun saveAsDraft(@FieldMap fields: Map<String, String>): NoContentBaseWrapper
}
