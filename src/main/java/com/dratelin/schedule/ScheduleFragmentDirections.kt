/*
 * Gives schedule code a local entry point to navigation actions declared on
 * NavigationActivityMainDirections. Each companion function forwards its arguments unchanged to
 * the function of the same name there and returns the NavDirections it builds. A caller can then
 * pass the result to navigate. The private constructor leaves the companion functions as the only
 * way in.
 */
package com.dratelin.schedule

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

internal class ScheduleFragmentDirections private constructor() {

    companion object {

        /**
         * Builds directions for a bottom-sheet list of Selectable items under key; when no
         * selectedId is given, null is forwarded.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
        )

        /**
         * Takes the same arguments as the bottom-sheet variant but forwards them to the list
         * fragment direction instead.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
        )

        /**
         * selectedTime defaults to null and is passed on as it is.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(
                key,
                title,
                selectedTime
        )

        /**
         * Both dates default to null, and minimumDate is forwarded after selectedDate in the same
         * order.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
                key,
                title,
                selectedDate,
                minimumDate
        )

        /**
         * The defaults are image -1, null for every text and cancelable false; every value,
         * including the key, reaches the target in declaration order.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.messageActionDirection(
                key,
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
        )

        /**
         * Uses the same defaults as messageActionDirection but takes no key, so none is forwarded.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
        )
    }
}
