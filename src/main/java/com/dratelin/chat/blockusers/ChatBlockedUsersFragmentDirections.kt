/*
 * Gives this screen navigation actions to destinations shared across the main navigation graph.
 * Each companion function passes its arguments unchanged to the matching function of
 * NavigationActivityMainDirections and returns that NavDirections. Callers can therefore use these
 * actions as if they were declared for this fragment.
 */
package com.dratelin.chat.blockusers

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means the class is never instantiated and only holds its companion
 * functions.
 */
class ChatBlockedUsersFragmentDirections private constructor() {

    companion object {

        /**
         * The bottom-sheet and full-screen list variants take identical arguments. A selectedId
         * left at its null default is forwarded as null.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null)
                : NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        }

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null)
                : NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null)
                : NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        /**
         * Like timeActionDirection, the Date defaults are null and are forwarded unchanged. This
         * variant adds an optional minimumDate.
         */
        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null)
                : NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        }

        /**
         * The defaults (image -1, null texts, cancelable false) are applied here before
         * forwarding, so callers need to name only the arguments they set.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            return NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)
        }

        /**
         * Same arguments as messageActionDirection except that no key is taken.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            return NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
        }
    }
}
