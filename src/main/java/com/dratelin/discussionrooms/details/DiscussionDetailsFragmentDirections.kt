/*
 * Builds the navigation actions that leave the details screen. Each companion factory wraps its
 * arguments in a private NavDirections, whose action id selects the destination and whose Bundle
 * carries the arguments. The constructor is private, so the companion functions are the only way
 * in.
 */
package com.dratelin.discussionrooms.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.discussionrooms.R

class DiscussionDetailsFragmentDirections private constructor() {

  private data class AddPostDirection(
    val title: String?,
    val roomId: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addPostDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("roomId", this.roomId)
      return result
    }
  }

  private data class DiscussionRoomCommentsDirection(
    val title: String?,
    val postId: String?,
    val closeValue: String?,
    val approveValue: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.discussionRoomCommentsDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      result.putString("postId", this.postId)
      result.putString("closeValue", this.closeValue)
      // The approve value is stored under the key ApproveValue, with a capital A, so the receiving
      // screen must read that exact key.
      result.putString("ApproveValue", this.approveValue)
      return result
    }
  }

  companion object {
    /**
     * Both arguments may be null and are stored as null.
     */
    fun addPostDirection(title: String?, roomId: String?): NavDirections = AddPostDirection(title, roomId)

    fun discussionRoomCommentsDirection(
      title: String?,
      postId: String?,
      closeValue: String?,
      approveValue: String?
    ): NavDirections = DiscussionRoomCommentsDirection(title, postId, closeValue, approveValue)
  }
}
