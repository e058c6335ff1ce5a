/*
 * Builds the navigation directions used by the chat users screen. The chat-messages direction has
 * its own action id and argument bundle. Every other function forwards its arguments unchanged to
 * NavigationActivityMainDirections. The private constructor leaves the companion functions as the
 * only entry points. Each returns a NavDirections for a navigation controller, which reads the
 * action id and the arguments from it.
 */
package com.dratelin.chat.users

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R
import java.util.Date

class ChatUsersFragmentDirections private constructor() {
    /**
     * Being a data class gives value equality on the four arguments. The destination must read the
     * same bundle keys: "title", "threadId", "isGroup" and "creatorID".
     */
    private data class ChatMessagesDirection(val title: String?, val threadId: String?, val isGroup: Boolean, val creatorID: String?) : NavDirections {
        override fun getActionId(): Int = R.id.chatMessagesDirection
        /**
         * A fresh Bundle is built on each call. Null strings are stored as null entries, and
         * isGroup is always present.
         */
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("title", title)
                putString("threadId", threadId)
                putBoolean("isGroup", isGroup)
                putString("creatorID", creatorID)
            }
        }
    }
    companion object{
        /**
         * Returns the interface type, so callers never see the private class.
         */
        fun chatMessagesDirection(title: String?, threadId: String?, isGroup: Boolean, creatorID: String?): NavDirections =
            ChatMessagesDirection(title, threadId, isGroup, creatorID)

        /**
         * selectedId defaults to null here before it is forwarded. The sibling list, time and date
         * functions apply their defaults the same way.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null) = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null) = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null) = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null) = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * Defaults image to -1, leaves the text fields null and makes the dialog non-cancelable
         * unless told otherwise. Arguments are passed on in the same order.
         */
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false) = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)

        /**
         * Same as messageActionDirection but without a key argument.
         */
        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false) = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
