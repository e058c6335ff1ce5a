/*
 * Adds room deletion for a teacher. deleteRoom marks the room and asks the repository on an IO
 * coroutine. On success it removes the room on the main thread and reports the room's index
 * through notifyItemRemovedLiveData.
 */
package com.dratelin.discussionrooms.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.discussionrooms.DiscussionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The discussion rooms of a teacher: the rooms the teacher opened, which the teacher may delete.
 */
class TeacherDiscussionViewModel(
    private val discussionRoomsRepository: DiscussionRoomsRepository
) : DiscussionsViewModel(discussionRoomsRepository) {

    private val _notifyItemRemovedLiveData = MutableLiveData<Int>()

    /**
     * The position of a room once the server has deleted it.
     */
    val notifyItemRemovedLiveData: LiveData<Int> = _notifyItemRemovedLiveData

    override fun deleteRoom(position: Int) {
        // A position outside the list does nothing.
        val room = getDiscussionRoom(position) ?: return
        room.deleting = true
        viewModelScope.launch(Dispatchers.IO) {
            // A thrown exception counts as a failed delete, as does a reply whose success isn't
            // exactly true; in both cases the room stays in the list.
            val deleted = try {
                discussionRoomsRepository.deleteRoom(room.id).success == true
            } catch (e: Exception) {
                false
            }
            room.deleting = false
            if (deleted) {
                launch(Dispatchers.Main) {
                    // The room's current position is used, since the list may have shifted since the click.
                    val index = (0 until getDiscussionRoomCount()).indexOfFirst { getDiscussionRoom(it) === room }
                    // The room is matched by identity, so an equal copy does not count; -1 means
                    // it is already gone, and nothing is removed or reported.
                    if (index >= 0) {
                        deleteItem(index)
                        _notifyItemRemovedLiveData.value = index
                    }
                }
            }
        }
    }
}
