/*
 * Gives the call-student bottom sheet builders for the app-wide list, list-sheet, time, date,
 * message and alert destinations. Each builder hands its arguments unchanged to the matching
 * NavigationActivityMainDirections builder and returns that result, so the sheet needs no actions
 * of its own for these screens.
 */
package com.dratelin.callchildren.bottomsheet

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * The private constructor leaves the companion functions as the only way to use this class.
 */
class CallStudentBottomSheetFragmentDirections private constructor() {

    companion object {

        /**
         * Passes the same four values, in the same order, to the shared builder. When selectedId
         * is left out, null is passed on.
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

        /**
         * Leaving selectedTime out passes null to the shared time direction.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        /**
         * Leaving selectedDate or minimumDate out passes null for that value.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections =
            NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * When only key is given, the shared builder receives image -1, null for the four texts
         * and cancelable false.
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
         * Unlike messageActionDirection, this takes no key, and none is passed on. The defaults
         * match messageActionDirection's.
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
