/*
 * Gives this fragment its own names for the main activity graph's navigation actions: each
 * companion function forwards its arguments unchanged to the matching
 * NavigationActivityMainDirections function and returns that NavDirections for a NavController.
 * Apart from default argument values, it adds no logic of its own.
 */
package com.dratelin.notification

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means the class is never instantiated; all use goes through the
 * companion.
 */
class NotificationListFragmentDirections private constructor() {
    companion object {

        /**
         * The bottom-sheet and full-screen list directions take identical arguments; selectedId
         * defaults to null.
         */
        fun listBottomSheetFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(
                key: String,
                title: String?,
                selectableList: Array<Selectable>,
                selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(
                key: String,
                title: String?,
                selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(
                key: String,
                title: String?,
                selectedDate: Date? = null,
                minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * Defaults let callers pass only the key; the other values, including image -1, are
         * forwarded as they are.
         */
        fun messageActionDirection(
                key: String,
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)

        /**
         * Has the same parameters as messageActionDirection, except that there is no key.
         */
        fun alertDialogActionDirection(
                image: Int = -1,
                title: String? = null,
                message: String? = null,
                buttonRightText: String? = null,
                buttonLeftText: String? = null,
                cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
