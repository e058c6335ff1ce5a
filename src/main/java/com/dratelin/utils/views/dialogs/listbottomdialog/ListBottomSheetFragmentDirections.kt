/*
 * Exposes the navigation actions for the list, time, date, message and alert dialogs as builders
 * called on the class itself. Each builder passes its arguments unchanged and in the same order to
 * the function of the same name on NavigationActivityMainDirections, and returns that result. The
 * private constructor means callers can only use the companion functions. The defaults declared
 * here let callers leave out optional values.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

@SuppressWarnings("MaxLineLength")
class ListBottomSheetFragmentDirections private constructor() {

    companion object {
        /**
         * With selectedId left null, the list is built with no preselected id; the list and
         * bottom-sheet builders take the same four arguments and differ only in the target
         * function.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ) = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key,
            title,
            selectableList,
            selectedId
        )
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ) = NavigationActivityMainDirections.listFragmentDirection(
            key,
            title,
            selectableList,
            selectedId
        )
        /**
         * selectedTime defaults to null, so the time action can be built from just a key and a
         * title.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ) = NavigationActivityMainDirections.timeActionDirection(
            key,
            title,
            selectedTime
        )
        /**
         * Both dates default to null, so a caller can give an initial date, a lower bound, both or
         * neither.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ) = NavigationActivityMainDirections.dateActionDirection(
            key,
            title,
            selectedDate,
            minimumDate
        )
        /**
         * Here image defaults to -1 and cancelable to false, so a call with only a key builds a
         * message action that is not cancelable and has no title, message or button texts.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ) = NavigationActivityMainDirections.messageActionDirection(
            key,
            image,
            title,
            message,
            buttonRightText,
            buttonLeftText,
            cancelable
        )
        /**
         * Takes the same optional values as messageActionDirection but no key.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ) = NavigationActivityMainDirections.alertDialogActionDirection(
            image,
            title,
            message,
            buttonRightText,
            buttonLeftText,
            cancelable
        )
    }
}
