/*
 * Maps each discussion call to a field map for RemoteDiscussionRoomsDao and returns its result
 * unchanged. Two helpers build the shared shapes: page for the paging-and-search pair used by the
 * room and post lists, and roomFields for the room form shared by add and edit. Most nullable
 * inputs are sent as empty strings, so each call sends a fixed set of keys instead of leaving
 * absent ones out. Maps are joined with +, where a later pair replaces an earlier one with the
 * same key.
 */
package com.dratelin.data.repositories.discussions

import com.dratelin.data.daos.discussions.RemoteDiscussionRoomsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.discussions.DiscussionCommentsWrapper
import com.dratelin.data.models.discussions.DiscussionPost
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.discussions.RoomDetails
import com.dratelin.data.models.discussions.Student

class DiscussionRoomsRepositoryImpl(
    private val remoteDiscussionRoomsDao: RemoteDiscussionRoomsDao
) : DiscussionRoomsRepository {

    override suspend fun deleteRoom(roomId: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.deleteRoom(mapOf("room_id" to roomId))

    /**
     * Sends only page and search, with no user or role field.
     */
    override suspend fun getStudentDiscussions(pageNumber: Int, text: CharSequence?): BaseWrapper<List<DiscussionRoom>> =
        remoteDiscussionRoomsDao.getRooms(page(pageNumber, text))

    override suspend fun getStudents(): BaseWrapper<List<Student>> = remoteDiscussionRoomsDao.getStudents()

    override suspend fun addRoom(
        title: String?,
        instructions: String?,
        hideComments: String?,
        lecturesIds: List<String?>?,
        studentsIds: List<String?>?
    ): NoContentBaseWrapper = remoteDiscussionRoomsDao.addRoom(
        roomFields(title, instructions, hideComments, lecturesIds, studentsIds)
    )

    /**
     * Edit sends the same five room fields as add, plus room_id; a null roomId gives room_id="".
     */
    override suspend fun editRoom(
        title: String?,
        instructions: String?,
        hideComments: String?,
        roomId: String?,
        lecturesIds: List<String?>?,
        studentsIds: List<String?>?
    ): NoContentBaseWrapper = remoteDiscussionRoomsDao.editRoom(
        roomFields(title, instructions, hideComments, lecturesIds, studentsIds) + ("room_id" to roomId.orEmpty())
    )

    override suspend fun getRoomDetails(roomId: String?): BaseWrapper<RoomDetails> =
        remoteDiscussionRoomsDao.getRoomDetails(mapOf("room_id" to roomId.orEmpty()))

    override suspend fun editRoomSettings(roomId: String?, closed: String?, approve: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.editRoomSettings(
            mapOf("room_id" to roomId.orEmpty(), "closed" to closed.orEmpty(), "approve" to approve.orEmpty())
        )

    /**
     * The room_id pair is added after the paging pair, giving {page, search, room_id}.
     */
    override suspend fun getPosts(roomId: String?, pageNumber: Int, text: CharSequence?): BaseWrapper<List<DiscussionPost>> =
        remoteDiscussionRoomsDao.getPosts(page(pageNumber, text) + ("room_id" to roomId.orEmpty()))

    override suspend fun addPost(roomId: String?, content: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.addPost(mapOf("room_id" to roomId.orEmpty(), "content" to content.orEmpty()))

    override suspend fun deletePost(postId: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.deletePost(mapOf("post_id" to postId.orEmpty()))

    /**
     * This call keys the discussion by id, while the comment calls below use post_id.
     */
    override suspend fun approveTopic(discussionId: String?, approve: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.approveTopic(mapOf("id" to discussionId.orEmpty(), "approve" to approve.orEmpty()))

    /**
     * The discussion id is sent as post_id, the same key addComment uses, so comments are read and
     * written against one id.
     */
    override suspend fun getDiscussionComments(discussionId: String?, pageNumber: Int): BaseWrapper<DiscussionCommentsWrapper> =
        remoteDiscussionRoomsDao.getComments(mapOf("post_id" to discussionId.orEmpty(), "page" to pageNumber.toString()))

    override suspend fun addComment(discussionId: String?, comment: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.addComment(mapOf("post_id" to discussionId.orEmpty(), "content" to comment.orEmpty()))

    override suspend fun deleteDiscussionComment(discussionId: String?, active: String?): NoContentBaseWrapper =
        remoteDiscussionRoomsDao.deletePost(mapOf("post_id" to discussionId.orEmpty(), "active" to active.orEmpty()))

    /**
     * search is always present: null text becomes an empty string, so page 3 with no text gives
     * {page=3, search=}.
     */
    private fun page(pageNumber: Int, text: CharSequence?): Map<String, String> =
        mapOf("page" to pageNumber.toString(), "search" to text?.toString().orEmpty())

    /**
     * Each list is sent as one comma-joined string, with null lists and null entries dropped; e.g.
     * ["4", null, "9"] becomes "4,9" and a null list becomes "".
     */
    private fun roomFields(
        title: String?,
        instructions: String?,
        hideComments: String?,
        lecturesIds: List<String?>?,
        studentsIds: List<String?>?
    ): Map<String, String> = mapOf(
        "title" to title.orEmpty(),
        "instructions" to instructions.orEmpty(),
        "hide_comments" to hideComments.orEmpty(),
        "lectures" to lecturesIds.orEmpty().filterNotNull().joinToString(","),
        "students" to studentsIds.orEmpty().filterNotNull().joinToString(",")
    )
}
