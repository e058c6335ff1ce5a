/*
 * Carries an assignment that Moshi decodes and that screens pass on as a Parcelable. Every field
 * is nullable with a null default, so a key the server leaves out simply stays null. Marks,
 * totals, percentages and the submission limit arrive as strings, while duration is a Long. The
 * two helpers read only status: one picks the action button's string resource, the other decides
 * whether the start-again button shows, and both single out SUBMISSION_GRADE.
 */
package com.dratelin.data.models.assignments

import android.os.Parcelable
import com.dratelin.data.R
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * An assignment (homework or exam): as a course's content and the assignments list show it, and
 * with the settings a teacher gave it; to a student, with the mark they got once it is graded.
 */
@Parcelize
data class Assignment(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "course_id") val courseId: String? = null,
    @Json(name = "course_title") val courseTitle: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "status") val status: AssignmentStatus? = null,
    @Json(name = "full_name") val fullName: String? = null,
    @Json(name = "publishing_datetime") val publishingDatetime: String? = null,
    @Json(name = "due_datetime") val dueDatetime: String? = null,
    @Json(name = "co_teacher") val coTeacher: Boolean? = null,
    @Json(name = "submission_id") val submissionId: String? = null,
    @Json(name = "mark") val mark: String? = null,
    @Json(name = "total_mark") val totalMark: String? = null,
    @Json(name = "passing_percentage") val passingPercentage: String? = null,
    @Json(name = "preparation_id") val preparationId: String? = null,
    @Json(name = "allow_multiple_submissions") val allowMultipleSubmissions: Boolean? = null,
    @Json(name = "max_submissions_allowed") val maxSubmissionsAllowed: String? = null,
    @Json(name = "question_time") val questionTime: String? = null,
    @Json(name = "show_responses") val showResponses: Boolean? = null,
    @Json(name = "show_hints") val showHints: Boolean? = null,
    @Json(name = "view_answers") val viewAnswers: Boolean? = null,
    @Json(name = "view_answers_after_cut_off") val viewAnswersAfterCutOff: Boolean? = null,
    @Json(name = "duration") val duration: Long? = null,
    @Json(name = "student_mark") val studentMark: String? = null,
    @Json(name = "questions") val questions: List<Question>? = null
) : Parcelable {

    /**
     * The text of the row's action button for the student's standing with the assignment.
     */
    fun getStatusLabel(): Int = when (status) {
        // Only three statuses get their own text; LAUNCH, UNKNOWN and a missing status all fall to
        // the launch label, so an answer without "status" still shows a launch button.
        AssignmentStatus.MISSED -> R.string.label_assignment_status_missed
        AssignmentStatus.NOT_ATTEMPTED -> R.string.label_assignment_status_not_attempted
        // This is also the only status for which viewStartAgainButton returns true.
        AssignmentStatus.SUBMISSION_GRADE -> R.string.label_assignment_status_submission_grade
        else -> R.string.label_assignment_status_launch
    }

    /**
     * A graded assignment can be opened again for its submission.
     */
    fun viewStartAgainButton(): Boolean = status == AssignmentStatus.SUBMISSION_GRADE
}
