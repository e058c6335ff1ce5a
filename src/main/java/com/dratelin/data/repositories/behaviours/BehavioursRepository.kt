/*
 * Behaviour calls: listing a user's behaviours, loading the data needed to record one, and adding
 * or editing one. Add and edit take a field map plus an optional attachment file, given by path
 * and media type.
 */
package com.dratelin.data.repositories.behaviours

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.behaviours.teacher.BehaviorActionsWraper
import com.dratelin.data.models.behaviours.teacher.BehaviorGroup
import com.dratelin.data.models.behaviours.teacher.CoLecturesWrapper
import com.dratelin.data.models.behaviours.teacher.CoStudentWrapper

/**
 * Behaviours: a user's behaviours, and recording one (its groups, behaviours and actions, and a
 * course's lectures and students).
 */
interface BehavioursRepository {

    suspend fun getUserBehaviours(
        query: String?,
        filter: String?,
        page: Int,
        isTeacher: String?,
        courseId: String?
    ): BaseWrapper<List<Behaviour>>

    suspend fun getBehaviourGroups(behaviorType: String): BaseWrapper<List<BehaviorGroup>>

    suspend fun getBehaviourActions(behaviourGroupId: String?): BaseWrapper<BehaviorActionsWraper>

    /**
     * mainCourse is an Int passed along with the course or lecture id, here and in
     * getStudentsByCourse.
     */
    suspend fun getLecturesByCourse(courseId: String?, mainCourse: Int): BaseWrapper<CoLecturesWrapper>

    suspend fun getStudentsByCourse(lectureId: String?, mainCourse: Int): BaseWrapper<CoStudentWrapper>

    /**
     * data values may be null, and attachmentPath names a local file. In BehavioursRepositoryImpl
     * an empty attachmentPath sends no file.
     */
    suspend fun addBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String): NoContentBaseWrapper

    suspend fun editBehaviour(data: Map<String, Any?>, attachmentPath: String, mediaType: String): NoContentBaseWrapper
}
