/*
 * Gives the student home screen its navigation targets by forwarding every call unchanged to the
 * matching function of NavigationActivityMainDirections, which builds the NavDirections for list
 * pickers, time and date pickers, and message or alert dialogs.
 */
package com.dratelin.home.student

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means this is used only through its companion functions and is never
 * instantiated.
 */
class StudentHomeFragmentDirections private constructor() {

    companion object {

        /**
         * Takes the same arguments as listFragmentDirection, and selectedId defaults to null in
         * both.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        }

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        /**
         * selectedTime defaults to null and is passed through as given.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        /**
         * minimumDate, like selectedDate, defaults to null and is forwarded as is.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        }

        /**
         * The defaults are image -1, null texts and cancelable false, so callers name only what
         * they set.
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
         * Unlike messageActionDirection, this takes no key; the other arguments and their defaults
         * match it.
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
