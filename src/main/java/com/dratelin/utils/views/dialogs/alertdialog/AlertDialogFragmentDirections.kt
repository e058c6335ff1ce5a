/*
 * Builds NavDirections for the shared dialog destinations by passing every parameter, in the same
 * order, to NavigationActivityMainDirections. Code in this package can then create those actions
 * without naming the main graph's class. The private constructor leaves the companion's methods as
 * the only way in. Each returned value is meant for NavController.navigate.
 */
package com.dratelin.utils.views.dialogs.alertdialog

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class AlertDialogFragmentDirections private constructor() {

    companion object {

        /**
         * Takes the same parameters as listFragmentDirection, but targets the bottom-sheet list
         * destination instead of the full-screen one.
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

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        /**
         * selectedTime may be null, and it is passed on unchanged as the time argument.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        /**
         * minimumDate is forwarded as its own argument. DateBottomSheetFragment applies it as the
         * calendar's lower bound.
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
         * The right button's text comes before the left one here. Positional callers must keep
         * that order. cancelable defaults to false, whereas AlertDialogFragment.show defaults it
         * to true.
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
         * Takes no request key, unlike messageActionDirection. AlertDialogFragment always reports
         * its result under its fixed DEFAULT_REQUEST_KEY.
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
