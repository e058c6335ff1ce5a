/*
 * Gives the guardian home screen its own entry points for the shared message, alert, list, time
 * and date navigation actions. Each companion function passes its arguments unchanged and in the
 * same order to NavigationActivityMainDirections and returns the NavDirections it builds. The
 * private constructor leaves the companion as the only way in. The defaults let callers leave out
 * optional fields.
 */
package com.dratelin.home.guardian

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class GuardianHomeFragmentDirections private constructor() {

    companion object {

        /**
         * image defaults to -1 and cancelable to false. Each value is forwarded exactly as given.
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
         * Same as messageActionDirection but takes no key, so only the display fields and
         * cancelable are forwarded.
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

        /**
         * selectableList is forwarded as the same array. selectedId may be null and is passed on
         * as is.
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
         * Only the date action carries minimumDate. Both dates default to null and are forwarded
         * unchanged.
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
    }
}
