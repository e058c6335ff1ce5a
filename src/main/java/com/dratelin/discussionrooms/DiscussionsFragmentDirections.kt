/*
 * Builds the navigation actions that leave the rooms list. One goes to the room editor with a
 * title and an optional room. The other goes to a room's details with a title, room id and
 * instructions. Each action packs its values into a Bundle under fixed keys, which the receiving
 * screen reads back.
 */
package com.dratelin.discussionrooms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.discussions.DiscussionRoom

class DiscussionsFragmentDirections private constructor() {

  private data class AddDiscussionDirection(
    val title: String?,
    val room: DiscussionRoom? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addDiscussionDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      // The room must be Parcelable for this cast. A null room is stored as a null entry.
      result.putParcelable("room", this.room as Parcelable?)
      return result
    }
  }

  private data class ShowDiscussionRoomDetails(
    val title: String?,
    val roomId: String?,
    val instruction: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.showDiscussionRoomDetails

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("roomId", this.roomId)
      result.putString("instruction", this.instruction)
      return result
    }
  }

  companion object {
    /**
     * The keys title and room match what AddDiscussionFragmentArgs.fromBundle reads, so the editor
     * gets back the same values.
     */
    fun addDiscussionDirection(title: String?, room: DiscussionRoom? = null): NavDirections =
        AddDiscussionDirection(title, room)

    fun showDiscussionRoomDetails(
      title: String?,
      roomId: String?,
      instruction: String?
    ): NavDirections = ShowDiscussionRoomDetails(title, roomId, instruction)
  }
}
