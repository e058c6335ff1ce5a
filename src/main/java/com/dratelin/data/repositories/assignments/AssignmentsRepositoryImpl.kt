/*
 * Turns the assignment screens' requests into calls on remoteAssignmentsDao, and keeps the last
 * question a user chose in each assignment through localLastQuestionDao. The private fields helper
 * builds the list queries as string maps and drops absent and empty values. The other calls pass
 * their ids or field maps straight through, at most filling in an empty map or turning values into
 * strings. Local rows are mapped to and from UserLastQuestion, and reads come back as a Flow
 * rather than a single value.
 */
package com.dratelin.data.repositories.assignments

import com.dratelin.data.daos.assignments.LocalLastQuestionDao
import com.dratelin.data.daos.assignments.RemoteAssignmentsDao
import com.dratelin.data.database.LastChooseQuestionSubject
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
import kotlinx.coroutines.flow.map

class AssignmentsRepositoryImpl(
    private val remoteAssignmentsDao: RemoteAssignmentsDao,
    private val localLastQuestionDao: LocalLastQuestionDao
) : AssignmentsRepository {

    /**
     * The page number always reaches the query, since an Int never prints as an empty string.
     * type, search and course_id go only when non-empty, so a blank search box sends no search
     * key.
     */
    override suspend fun getAssignmentsList(
        type: String?,
        text: CharSequence?,
        pageNumber: Int,
        courseId: String?
    ): BaseWrapper<AssignmentsResponse> = remoteAssignmentsDao.getAssignmentsList(
        fields("type" to type, "search" to text?.toString(), "p" to pageNumber.toString(), "course_id" to courseId)
    )

    /**
     * coursesIds loses its nulls and is joined with commas: listOf("3", null, "7") goes as
     * courses="3,7". A list of only nulls joins to "", and fields then drops the key.
     */
    override suspend fun getTeacherAssignmentsList(
        type: String?,
        text: CharSequence?,
        pageNumber: Int,
        coursesIds: List<String?>,
        courseType: String?,
        workType: String
    ): BaseWrapper<AssignmentsResponse> = remoteAssignmentsDao.getTeacherAssignmentsList(
        fields(
            "type" to type,
            "search" to text?.toString(),
            "p" to pageNumber.toString(),
            "courses" to coursesIds.filterNotNull().joinToString(","),
            "course_type" to courseType,
            "work_type" to workType
        )
    )

    override suspend fun getTeacherAssignmentDetails(assignmentId: String?): BaseWrapper<AssignmentDetails> =
        remoteAssignmentsDao.getTeacherAssignmentDetails(assignmentId)

    override suspend fun getPublishUser(courseId: String?): BaseWrapper<PublishUser> =
        remoteAssignmentsDao.getPublishUser(courseId)

    override suspend fun getPreparation(courseId: String?): BaseWrapper<List<Preparation>> =
        remoteAssignmentsDao.getPreparation(courseId)

    override suspend fun addAssignment(fields: Map<String, String>): NoContentBaseWrapper =
        remoteAssignmentsDao.addAssignment(fields)

    override suspend fun editTeacherAssignment(fields: Map<String, String>): NoContentBaseWrapper =
        remoteAssignmentsDao.editTeacherAssignment(fields)

    override suspend fun addQuestion(fields: Map<String, String>): NoContentBaseWrapper =
        remoteAssignmentsDao.addQuestion(fields)

    override suspend fun getQuestionsList(assignmentId: String?): BaseWrapper<List<Question>> =
        remoteAssignmentsDao.getQuestionsList(assignmentId)

    /**
     * Only the assignment's id is sent; a null assignment sends a null id.
     */
    override suspend fun getAssignmentDetails(assignment: Assignment?): BaseWrapper<Assignment> =
        remoteAssignmentsDao.getAssignmentDetails(assignment?.id)

    override suspend fun getQuestions(assignment: Assignment?): BaseWrapper<QuestionsWrapper> =
        remoteAssignmentsDao.getQuestions(assignment?.id)

    override suspend fun getDraft(assignmentId: String?, submissionId: String?): BaseWrapper<List<QuestionDraft>> =
        remoteAssignmentsDao.getDraft(assignmentId, submissionId)

    /**
     * A null map is sent as an empty one, so the DAO always gets a map.
     */
    override suspend fun saveAnswers(fields: Map<String, Any>?): NoContentBaseWrapper =
        remoteAssignmentsDao.saveAnswers(fields.orEmpty())

    override suspend fun submitAnswers(fields: Map<String, Any>): NoContentBaseWrapper =
        remoteAssignmentsDao.submitAnswers(fields)

    /**
     * Each value from the local DAO is converted on the way out. No stored row stays null, so
     * collectors see a missing last question as null.
     */
    override fun getLastQuestion(assignmentId: String): Flow<UserLastQuestion?> =
        localLastQuestionDao.getLastQuestion(assignmentId).map { row ->
            row?.let { UserLastQuestion(it.questionId, it.userId, it.id, it.questionNumber) }
        }

    /**
     * Copies the four values into a LastChooseQuestionSubject row for the local DAO.
     */
    override suspend fun insertLastQuestion(userLastQuestion: UserLastQuestion) =
        localLastQuestionDao.insertLastQuestion(
            LastChooseQuestionSubject(
                userLastQuestion.assignmentId,
                userLastQuestion.questionId,
                userLastQuestion.userId,
                userLastQuestion.questionNumber
            )
        )

    override suspend fun deleteLastQuestion(assignmentId: String) =
        localLastQuestionDao.deleteLastQuestion(assignmentId)

    /**
     * Every value is sent as its toString(), so a value of 3 goes as "3".
     */
    override suspend fun saveAsDraft(fields: Map<String, Any>): NoContentBaseWrapper =
        remoteAssignmentsDao.saveAsDraft(fields.mapValues { it.value.toString() })

    // The query's fields that carry a value.
    private fun fields(vararg pairs: Pair<String, String?>): Map<String, String> =
        pairs.mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()
}
