/*
 * Collects the add or edit assignment form and flattens it into the string map that the back end
 * takes. toMap renames each field to its key and turns flags and id lists into text, then drops
 * every null or empty value, so only what was filled is sent. For entries whose ids are "4", null
 * and "9", the value is "4,9". A list whose ids are all null gives "", and that key is dropped.
 */
package com.dratelin.assignments.add

import com.dratelin.data.models.selection.Selectable

/**
 * The add (or edit) form's fields as the back end takes them.
 */
data class AddAssignmentPayload(
    val id: String? = null,
    val course: String? = null,
    val type: Int? = null,
    val title: String? = null,
    val mark: String? = null,
    val isQuestionDuration: Boolean? = null,
    val publishDate: String? = null,
    val duoDate: String? = null,
    val publishLater: Boolean = false,
    val publishTo: Int? = null,
    val entries: List<Selectable>? = null,
    val passingPercentage: String? = null,
    val preparationId: String? = null,
    val allowMultipleSubmission: Boolean? = null,
    val numberOfSubmissions: String? = null,
    val setTotalMark: Boolean? = null,
    val totalMark: String? = null,
    val moreOptions: List<Selectable>? = null
) {

    /**
     * The filled fields; flags as "1" or "0", the entries and the options as comma-separated ids.
     */
    fun toMap(): Map<String, String> = mapOf(
        "assignment_id" to id,
        "course_id" to course,
        "type" to type?.toString(),
        "title" to title,
        "duration" to mark,
        "question_time" to isQuestionDuration?.let { flag(it) },
        "publish_date" to publishDate,
        "due_date" to duoDate,
        "publish_later" to flag(publishLater),
        "publish_to" to publishTo?.toString(),
        "entries" to entries?.mapNotNull { it.id }?.joinToString(","),
        "passing_percentage" to passingPercentage,
        "preparation_id" to preparationId,
        "allow_multiple_submissions" to allowMultipleSubmission?.let { flag(it) },
        "max_submissions_allowed" to numberOfSubmissions,
        "set_total_mark" to setTotalMark?.let { flag(it) },
        "total_mark" to totalMark,
        "more_options" to moreOptions?.mapNotNull { it.id }?.joinToString(",")
    ).mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()

    /**
     * Gives "1" for true and "0" for false. Both are non-empty, so publishLater, which cannot be
     * null, is sent every time, while the nullable flags are sent only when set.
     */
    private fun flag(value: Boolean): String = if (value) "1" else "0"
}
