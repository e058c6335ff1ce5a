/*
 * Builds the navigation actions used by the chat screen. Actions that carry no arguments are bare
 * ActionOnlyNavDirections. Two private data classes pack their arguments into a Bundle under fixed
 * keys that the destinations read. The list, time, date, message and alert actions are forwarded
 * to the shared main-activity directions. The private constructor leaves the companion methods as
 * the only entry point.
 */
package com.dratelin.chat

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R
import java.util.Date

class ChatFragmentDirections private constructor() {
    /**
     * Holds the users to preselect on the group-users screen, and whether that screen opens in
     * edit mode. Edit mode is false unless set.
     */
    private data class ChatGroupUsersDirection(
            val selectedEditUsers: Array<String>?,
            val isEditMode: Boolean = false
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.chatGroupUsersDirection
        }

        /**
         * A null user array is still put under its key, so the destination receives null rather
         * than a missing argument.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putStringArray("selectedEditUsers", this.selectedEditUsers)
            result.putBoolean("isEditMode", this.isEditMode)
            return result
        }
    }

    /**
     * Holds what the message screen needs to open a thread. isGroup is the only argument that
     * can't be null.
     */
    private data class ChatMessagesDirection(
            val title: String?,
            val threadId: String?,
            val isGroup: Boolean,
            val creatorID: String?
    ) : NavDirections {
        override fun getActionId(): Int {
            return R.id.chatMessagesDirection
        }

        /**
         * Each value is stored under a key equal to its property name, and null strings are stored
         * as null entries rather than left out.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            result.putString("threadId", this.threadId)
            result.putBoolean("isGroup", this.isGroup)
            result.putString("creatorID", this.creatorID)
            return result
        }
    }

    companion object {
        /**
         * The users and blocked-users screens take no arguments, so the action id alone is enough.
         */
        fun chatUsersDirection(): NavDirections {
            return ActionOnlyNavDirections(R.id.chatUsersDirection)
        }

        fun chatBlockedUsersDirection(): NavDirections {
            return ActionOnlyNavDirections(R.id.chatBlockedUsersDirection)
        }

        /**
         * Returns the private class typed only as NavDirections, so callers can't read its fields.
         */
        fun chatGroupUsersDirection(selectedEditUsers: Array<String>?, isEditMode: Boolean = false):
                NavDirections = ChatGroupUsersDirection(selectedEditUsers, isEditMode)

        fun chatMessagesDirection(
                title: String?,
                threadId: String?,
                isGroup: Boolean,
                creatorID: String?
        ): NavDirections {
            return ChatMessagesDirection(title, threadId, isGroup, creatorID)
        }

        /**
         * From here on, each action is handed unchanged to NavigationActivityMainDirections,
         * defaults included. For example, leaving out selectedId sends null.
         */
        fun listBottomSheetFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections =
                NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections =
                NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
                NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections =
                NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * A call that passes only a key forwards image -1, null texts and cancelable false.
         */
        fun messageActionDirection(
                key: String,
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections =
                NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)

        /**
         * Same arguments as messageActionDirection, but without a key.
         */
        fun alertDialogActionDirection(
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections =
                NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
