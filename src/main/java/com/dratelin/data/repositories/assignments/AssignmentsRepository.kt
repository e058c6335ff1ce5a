/*
 * Lists the suspend calls for the assignments data: paged lists, a teacher's details and audience,
 * adding and editing, questions, drafts and submissions. Alongside them sit three calls for the
 * last question reached, read as a Flow and written by insert and delete, per assignment id. Write
 * calls return a NoContentBaseWrapper; reads return a BaseWrapper of their model.
 */
package com.dratelin.data.repositories.assignments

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
import com.dratelin.data.models.assignments.UserLastQuestion
import kotlinx.coroutines.flow.Flow

/**
 * The assignments: lists, a teacher's assignment and its audience, adding and editing, questions;
 * a student's assignment, solving it and the last question reached, kept on the device.
 */
interface AssignmentsRepository {

    /**
     * pageNumber selects the page; text takes any CharSequence, and type, text and courseId may
     * all be null.
     */
    suspend fun getAssignmentsList(type: String?, text: CharSequence?, pageNumber: Int, courseId: String?): BaseWrapper<AssignmentsResponse>

    /**
     * Takes a list of course ids whose entries may be null. workType is the only filter here that
     * must not be null.
     */
    suspend fun getTeacherAssignmentsList(
        type: String?,
        text: CharSequence?,
        pageNumber: Int,
        coursesIds: List<String?>,
        courseType: String?,
        workType: String
    ): BaseWrapper<AssignmentsResponse>

    suspend fun getTeacherAssignmentDetails(assignmentId: String?): BaseWrapper<AssignmentDetails>

    suspend fun getPublishUser(courseId: String?): BaseWrapper<PublishUser>

    suspend fun getPreparation(courseId: String?): BaseWrapper<List<Preparation>>

    suspend fun addAssignment(fields: Map<String, String>): NoContentBaseWrapper

    suspend fun editTeacherAssignment(fields: Map<String, String>): NoContentBaseWrapper

    suspend fun addQuestion(fields: Map<String, String>): NoContentBaseWrapper

    suspend fun getQuestionsList(assignmentId: String?): BaseWrapper<List<Question>>

    /**
     * Takes the whole Assignment, which may be null, rather than just its id.
     */
    suspend fun getAssignmentDetails(assignment: Assignment?): BaseWrapper<Assignment>

    suspend fun getQuestions(assignment: Assignment?): BaseWrapper<QuestionsWrapper>

    suspend fun getDraft(assignmentId: String?, submissionId: String?): BaseWrapper<List<QuestionDraft>>

    /**
     * Accepts a null field map, whereas submitAnswers and saveAsDraft require one.
     */
    suspend fun saveAnswers(fields: Map<String, Any>?): NoContentBaseWrapper

    suspend fun submitAnswers(fields: Map<String, Any>): NoContentBaseWrapper

    /**
     * Returns a Flow that can emit null, so a collector must handle an assignment with no stored
     * last question.
     */
    fun getLastQuestion(assignmentId: String): Flow<UserLastQuestion?>

    suspend fun insertLastQuestion(userLastQuestion: UserLastQuestion)

    /**
     * Deletes by assignment id, the same key getLastQuestion reads by.
     */
    suspend fun deleteLastQuestion(assignmentId: String)

    /**
     * Saves a student's answer to a question as a draft; the values are sent as text.
     */
    suspend fun saveAsDraft(fields: Map<String, Any>): NoContentBaseWrapper
}
