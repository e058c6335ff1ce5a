/*
 * Builds the navigation actions for the search SMS report screen. Each function hands its
 * arguments, in the same order, to the same-named function in NavigationActivityMainDirections, so
 * this screen opens the app-wide list, time, date, message and alert destinations. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.dratelin.sms.smsreport.search

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

class SearchSearchSmsReportFragmentDirections private constructor() {

    companion object {

        /**
         * A selectedId that is left out reaches the shared direction as null. The same goes for a
         * null title and, in the date direction, for an absent selectedDate or minimumDate.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key, title, selectableList, selectedId
        )

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
            key, title, selectableList, selectedId
        )

        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(
            key, title, selectedTime
        )

        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
            key, title, selectedDate, minimumDate
        )

        /**
         * The defaults of -1 for image and false for cancelable are passed on unchanged. Key comes
         * first here, but alertDialogActionDirection below takes no key at all.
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
            key, image, title, message, buttonRightText, buttonLeftText, cancelable
        )

        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(
            image, title, message, buttonRightText, buttonLeftText, cancelable
        )
    }
}
