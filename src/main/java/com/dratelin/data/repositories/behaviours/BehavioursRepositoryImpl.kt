/*
 * Sends behaviour requests through RemoteBehavioursDao. The list query becomes a string map that
 * drops null and empty values. Add and edit share the parts helper, which turns the same field map
 * into multipart form parts and adds the attachment file when a path is given, so both calls send
 * the same shape.
 */
package com.dratelin.data.repositories.behaviours

import com.dratelin.data.daos.behaviours.RemoteBehavioursDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.behaviours.teacher.BehaviorActionsWraper
import com.dratelin.data.models.behaviours.teacher.BehaviorGroup
import com.dratelin.data.models.behaviours.teacher.CoLecturesWrapper
import com.dratelin.data.models.behaviours.teacher.CoStudentWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class BehavioursRepositoryImpl(
    private val remoteBehavioursDao: RemoteBehavioursDao
) : BehavioursRepository {

    /**
     * p always stays in the map, since its string is never empty. A search of "" or a null
     * course_id is dropped, so only the keys with text remain beside p.
     */
    override suspend fun getUserBehaviours(
        query: String?,
        filter: String?,
        page: Int,
        isTeacher: String?,
        courseId: String?
    ): BaseWrapper<List<Behaviour>> = remoteBehavioursDao.getUserBehaviours(
        mapOf(
            "search" to query,
            "filter" to filter,
            "p" to page.toString(),
            "is_teacher" to isTeacher,
            "course_id" to courseId
        ).mapNotNull { (key, value) -> value?.takeIf { it.isNotEmpty() }?.let { key to it } }.toMap()
    )

    override suspend fun getBehaviourGroups(behaviorType: String): BaseWrapper<List<BehaviorGroup>> =
        remoteBehavioursDao.getBehaviourGroups(behaviorType)

    override suspend fun getBehaviourActions(behaviourGroupId: String?): BaseWrapper<BehaviorActionsWraper> =
        remoteBehavioursDao.getBehaviourActions(behaviourGroupId)

    override suspend fun getLecturesByCourse(courseId: String?, mainCourse: Int): BaseWrapper<CoLecturesWrapper> =
        remoteBehavioursDao.getLecturesByCourse(courseId, mainCourse)

    override suspend fun getStudentsByCourse(lectureId: String?, mainCourse: Int): BaseWrapper<CoStudentWrapper> =
        remoteBehavioursDao.getStudentsByCourse(lectureId, mainCourse)

    override suspend fun addBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String): NoContentBaseWrapper =
        remoteBehavioursDao.addBehaviour(parts(data, attachmentPath, mediaType))

    override suspend fun editBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String): NoContentBaseWrapper =
        remoteBehavioursDao.editBehaviour(parts(data, attachmentPath, mediaType))

    // The form's fields as text parts (a null field is left out) and the attachment, if one was
    // picked, as a file part.
    private fun parts(data: Map<String, Any?>, attachmentPath: String, mediaType: String): List<MultipartBody.Part> {
        // Each non-null value becomes a text part through its toString(), and null values produce
        // no part. For example, {"note" to null, "points" to 2} gives one part, points="2".
        val parts = data.mapNotNull { (key, value) -> value?.let { MultipartBody.Part.createFormData(key, it.toString()) } }
            .toMutableList()
        // An empty path means there is no attachment part at all.
        if (attachmentPath.isNotEmpty()) {
            val file = File(attachmentPath)
            // The file goes under the part name "attachment", with its own name as the filename.
            // An unparseable mediaType gives a null content type, and the file is read only when
            // the body is written.
            parts += MultipartBody.Part.createFormData("attachment", file.name, file.asRequestBody(mediaType.toMediaTypeOrNull()))
        }
        return parts
    }
}
