/*
 * Reuses DiscussionsViewModel for a student's rooms and overrides only deleteRoom.
 */
package com.dratelin.discussionrooms.student

import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.discussionrooms.DiscussionsViewModel

/**
 * The discussion rooms of a student: the rooms the student is a member of. A student deletes none.
 */
class StudentDiscussionViewModel(
    discussionRoomsRepository: DiscussionRoomsRepository
) : DiscussionsViewModel(discussionRoomsRepository) {

    @Throws(IllegalAccessException::class)
    override fun deleteRoom(position: Int) {
        // Every call throws, whatever the position, so code on a student screen must never reach
        // deleteRoom.
        throw IllegalAccessException("A student cannot delete a discussion room")
    }
}
