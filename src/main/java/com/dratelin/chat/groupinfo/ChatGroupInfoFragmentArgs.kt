/*
 * Carries the group info screen's arguments, the thread id, group name, creator id and picked
 * users, into and out of a Bundle. toBundle writes each value under its own key and fromBundle
 * reads them back under the same keys, so the two must change together. Every value may be null.
 */
package com.dratelin.chat.groupinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dratelin.data.models.chat.ThreadUser

data class ChatGroupInfoFragmentArgs(
    val threadID: String? = null,
    val groupName: String? = null,
    val creatorID: String? = null,
    val selectedUsers: Array<ThreadUser>? = null
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("threadID", this.threadID)
        result.putString("groupName", this.groupName)
        result.putString("creatorID", this.creatorID)
        // ThreadUser is stored as a parcelable, so the array goes in as parcelables.
        result.putParcelableArray("selectedUsers", this.selectedUsers)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatGroupInfoFragmentArgs {
            // Without this class loader, the Bundle could not rebuild the ThreadUser parcelables
            // it holds.
            bundle.setClassLoader(ChatGroupInfoFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val selectedUsers = bundle.getParcelableArray("selectedUsers")?.map { it as ThreadUser }?.toTypedArray()
            return ChatGroupInfoFragmentArgs(
                bundle.getString("threadID"),
                bundle.getString("groupName"),
                bundle.getString("creatorID"),
                selectedUsers
            )
        }
    }
}
