/*
 * Reads the group users screen's arguments from a Bundle. A missing key yields a null id array and
 * an edit mode of false, so opening the screen without arguments starts a new group. The keys
 * match those written by ChatGroupInfoFragmentDirections.
 */
package com.dratelin.chat.groupusers

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The group users screen's arguments: the ids of the open group's members (left out of the list)
 * and whether the picked users go back to that group's info.
 */
data class ChatGroupUsersFragmentArgs(
    val selectedEditUsers: Array<String>? = null,
    val isEditMode: Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatGroupUsersFragmentArgs = ChatGroupUsersFragmentArgs(
            bundle.getStringArray("selectedEditUsers"),
            bundle.getBoolean("isEditMode", false)
        )
    }
}
