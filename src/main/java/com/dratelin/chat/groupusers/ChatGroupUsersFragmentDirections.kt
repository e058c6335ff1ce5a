/*
 * Builds the single action from the group users screen to the group info screen. Its Bundle comes
 * from ChatGroupInfoFragmentArgs.toBundle, so the keys are exactly the ones
 * ChatGroupInfoFragmentArgs.fromBundle reads back.
 */
package com.dratelin.chat.groupusers

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.chat.groupinfo.ChatGroupInfoFragmentArgs
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.navigation.R

class ChatGroupUsersFragmentDirections private constructor() {
    private data class ChatGroupInfoDirection(val args: ChatGroupInfoFragmentArgs) : NavDirections {
        override fun getActionId(): Int = R.id.chatGroupInfoDirection

        override fun getArguments(): Bundle = args.toBundle()
    }

    companion object {
        /**
         * Every value defaults to null, so a caller names only what it has, for example creatorID
         * and selectedUsers for a new group.
         */
        fun chatGroupInfoDirection(
            threadID: String? = null,
            groupName: String? = null,
            creatorID: String? = null,
            selectedUsers: Array<ThreadUser>? = null
        ): NavDirections = ChatGroupInfoDirection(ChatGroupInfoFragmentArgs(threadID, groupName, creatorID, selectedUsers))
    }
}
