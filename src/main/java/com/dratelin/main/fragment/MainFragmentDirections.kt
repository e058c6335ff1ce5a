/*
 * Wraps the activity graph's generated navigation actions so fragments in this package can build
 * picker and dialog directions with default arguments. Each function forwards its parameters
 * unchanged.
 */
package com.dratelin.main.fragment

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor leaves the class as a namespace for the companion functions.
 */
class MainFragmentDirections private constructor() {

    companion object {

        /**
         * Takes the same arguments as listFragmentDirection below; the two differ only in the
         * generated action they target, which here is the bottom sheet.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // The key and the Selectable array are passed through to the destination as given, and
            // selectedId defaults to null.
            return NavigationActivityMainDirections.listFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        /**
         * A caller with no current time gets selectedTime null forwarded.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(
                key = key,
                title = title,
                selectedTime = selectedTime
            )
        }

        /**
         * minimumDate is passed along separately from selectedDate, and both default to null.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(
                key = key,
                title = title,
                selectedDate = selectedDate,
                minimumDate = minimumDate
            )
        }

        /**
         * Unless the caller overrides them, the destination receives image -1 and cancelable false
         * along with the key and texts.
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
            return NavigationActivityMainDirections.messageActionDirection(
                key = key,
                image = image,
                title = title,
                message = message,
                buttonRightText = buttonRightText,
                buttonLeftText = buttonLeftText,
                cancelable = cancelable
            )
        }

        /**
         * Same parameters and defaults as messageActionDirection, except that no key is taken or
         * forwarded.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            return NavigationActivityMainDirections.alertDialogActionDirection(
                image = image,
                title = title,
                message = message,
                buttonRightText = buttonRightText,
                buttonLeftText = buttonLeftText,
                cancelable = cancelable
            )
        }
    }
}
