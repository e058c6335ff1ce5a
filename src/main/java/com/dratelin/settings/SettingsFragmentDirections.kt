/*
 * Builds navigation actions for the settings screen by forwarding each call, with its arguments
 * unchanged and in the same order, to the same-named builder on NavigationActivityMainDirections
 * and returning that NavDirections. No state is kept, and the defaults declared here are what the
 * shared builders receive when a caller leaves an argument out.
 */
package com.dratelin.settings

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * The private constructor means no instance can be made, so the companion functions are the only
 * way to use this class.
 */
class SettingsFragmentDirections private constructor() {
    companion object {
        /**
         * Leaving out selectedId passes null on to the shared builder.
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
         * Takes the same arguments as the bottom-sheet variant but forwards them to a different
         * shared builder.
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
         * Leaving out selectedTime passes null on to the shared builder.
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
         * Both dates default to null and are passed on in the order selectedDate, then
         * minimumDate.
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
         * Optional arguments that are left out are forwarded as image -1, null texts and
         * cancelable false.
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
         * Works like messageActionDirection but takes no key, so the shared builder receives one
         * argument fewer.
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
