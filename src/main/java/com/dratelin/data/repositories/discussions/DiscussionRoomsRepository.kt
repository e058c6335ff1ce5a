/*
 * Declares the discussion-room calls: rooms and their members, room settings, posts inside a room
 * and comments under a post. Ids and flag values are plain nullable strings, and list calls take a
 * page number with an optional search text. Writes return a NoContentBaseWrapper rather than the
 * changed object, so a caller that needs fresh data reads it again.
 */
package com.dratelin.data.repositories.discussions

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.discussions.DiscussionCommentsWrapper
import com.dratelin.data.models.discussions.DiscussionPost
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.discussions.RoomDetails
import com.dratelin.data.models.discussions.Student

interface DiscussionRoomsRepository {

    suspend fun deleteRoom(roomId: String?): NoContentBaseWrapper

    /**
     * The rooms the signed-in user sees (a teacher's own rooms, a student's rooms as member),
     * narrowed by [text].
     */
    suspend fun getStudentDiscussions(pageNumber: Int, text: CharSequence?): BaseWrapper<List<DiscussionRoom>>

    suspend fun getStudents(): BaseWrapper<List<Student>>

    /**
     * lecturesIds and studentsIds are lists of ids whose entries may be null, as the type allows.
     */
    suspend fun addRoom(
        title: String?,
        instructions: String?,
        hideComments: String?,
        lecturesIds: List<String?>?,
        studentsIds: List<String?>?
    ): NoContentBaseWrapper

    /**
     * Takes the same fields as addRoom, plus roomId to name the room that is overwritten.
     */
    suspend fun editRoom(
        title: String?,
        instructions: String?,
        hideComments: String?,
        roomId: String?,
        lecturesIds: List<String?>?,
        studentsIds: List<String?>?
    ): NoContentBaseWrapper

    suspend fun getRoomDetails(roomId: String?): BaseWrapper<RoomDetails>

    suspend fun editRoomSettings(roomId: String?, closed: String?, approve: String?): NoContentBaseWrapper

    /**
     * Posts of one room, paged and narrowed by text in the same way as the room list.
     */
    suspend fun getPosts(roomId: String?, pageNumber: Int, text: CharSequence?): BaseWrapper<List<DiscussionPost>>

    suspend fun addPost(roomId: String?, content: String?): NoContentBaseWrapper

    suspend fun deletePost(postId: String?): NoContentBaseWrapper

    suspend fun approveTopic(discussionId: String?, approve: String?): NoContentBaseWrapper

    suspend fun getDiscussionComments(discussionId: String?, pageNumber: Int): BaseWrapper<DiscussionCommentsWrapper>

    suspend fun addComment(discussionId: String?, comment: String?): NoContentBaseWrapper

    suspend fun deleteDiscussionComment(discussionId: String?, active: String?): NoContentBaseWrapper
}
