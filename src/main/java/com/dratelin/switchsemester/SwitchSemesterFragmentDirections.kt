/*
 * Provides this screen's navigation actions as functions reached through the class name. Each one
 * passes its arguments in order to the function of the same name on
 * NavigationActivityMainDirections and returns that NavDirections unchanged. Default values let
 * callers leave out the optional arguments.
 */
package com.dratelin.switchsemester

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * The private constructor allows no instances, so only the companion functions are used.
 */
class SwitchSemesterFragmentDirections private constructor() {

    companion object {
        /**
         * Builds the list bottom sheet action. selectedId is passed as null when the caller gives
         * none.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        /**
         * Takes the same arguments as listBottomSheetFragmentDirection but builds the list
         * fragment action instead.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        /**
         * selectedTime defaults to null and is passed through as is.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(
                key,
                title,
                selectedTime
            )
        }

        /**
         * Both dates default to null, so callers may set a selected date, a minimum date, both or
         * neither.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(
                key,
                title,
                selectedDate,
                minimumDate
            )
        }

        /**
         * Unless the caller overrides them, image is -1, the texts are null and cancelable is
         * false.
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
                key,
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
            )
        }

        /**
         * Takes the same optional arguments and defaults as messageActionDirection, but with no
         * key.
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
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
            )
        }

    }
}
