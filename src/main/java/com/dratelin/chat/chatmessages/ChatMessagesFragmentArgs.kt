/*
 * Carries the chat thread screen's arguments to and from a Bundle under fixed string keys.
 */
package com.dratelin.chat.chatmessages

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatMessagesFragmentArgs(
    val title: String?,
    val threadId: String?,
    val isGroup: Boolean,
    val creatorID: String?
) : NavArgs {

    /**
     * Writes the same keys that fromBundle reads. The messages screen also reads title directly
     * from its arguments, so that key must not change.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("threadId", this.threadId)
        result.putBoolean("isGroup", this.isGroup)
        result.putString("creatorID", this.creatorID)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatMessagesFragmentArgs {
            bundle.setClassLoader(ChatMessagesFragmentArgs::class.java.classLoader)
            // Only isGroup is required. A missing title, threadId or creatorID comes back null,
            // while a missing isGroup throws instead of defaulting to false.
            if (!bundle.containsKey("isGroup")) {
                throw IllegalArgumentException("Required argument \"isGroup\" is missing and does not have an android:defaultValue")
            }
            return ChatMessagesFragmentArgs(
                bundle.getString("title"),
                bundle.getString("threadId"),
                bundle.getBoolean("isGroup"),
                bundle.getString("creatorID")
            )
        }
    }
}
