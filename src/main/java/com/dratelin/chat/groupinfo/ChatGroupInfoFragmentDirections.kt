/*
 * Builds the navigation actions that lead away from the group info screen: to the user picker, to
 * a thread's messages, or to the main chat. Each private direction class pairs an action id from
 * the navigation module's resources with a Bundle of its arguments. The companion factories are
 * the only way to create these directions, and they return them as plain NavDirections.
 */
package com.dratelin.chat.groupinfo

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dratelin.navigation.R

class ChatGroupInfoFragmentDirections private constructor() {
    private data class ChatGroupUsersDirection(
        val selectedEditUsers: Array<String>?,
        val isEditMode: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int = R.id.chatGroupUsersDirection

        override fun getArguments(): Bundle {
            val result = Bundle()
            // These keys are the ones ChatGroupUsersFragmentArgs.fromBundle reads, so renaming
            // either side breaks the hand-off.
            result.putStringArray("selectedEditUsers", this.selectedEditUsers)
            result.putBoolean("isEditMode", this.isEditMode)
            return result
        }
    }

    private data class ChatMessagesDirection(
        val title: String?,
        val threadId: String?,
        val isGroup: Boolean,
        val creatorID: String?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.chatMessagesDirection

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            // This action writes the key threadId, not the threadID used by the group info
            // arguments.
            result.putString("threadId", this.threadId)
            result.putBoolean("isGroup", this.isGroup)
            result.putString("creatorID", this.creatorID)
            return result
        }
    }

    companion object {
        /**
         * With isEditMode true, the picker pops back with its pick instead of opening a new group
         * info; the member ids passed in are left out of its list.
         */
        fun chatGroupUsersDirection(selectedEditUsers: Array<String>?, isEditMode: Boolean = false): NavDirections =
            ChatGroupUsersDirection(selectedEditUsers, isEditMode)

        fun chatMessagesDirection(title: String?, threadId: String?, isGroup: Boolean, creatorID: String?): NavDirections =
            ChatMessagesDirection(title, threadId, isGroup, creatorID)

        /**
         * This action carries no arguments, so an action-only direction is enough.
         */
        fun mainChatDirection(): NavDirections = ActionOnlyNavDirections(R.id.mainChatDirection)
    }
}
