/*
 * Exposes the navigation actions the surveys screen uses, each built by passing the same
 * arguments, in the same order, to the matching factory in NavigationActivityMainDirections.
 * Callers get NavDirections for list pickers (bottom sheet or full screen), time and date pickers,
 * a keyed message dialog and an unkeyed alert dialog.
 */
package com.dratelin.surveys

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
class SurveysFragmentDirections private constructor() {
    companion object {

        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        }

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        }

        /**
         * Defaults, including image -1, are passed through unchanged, so the delegate decides how
         * each one is treated.
         */
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)
        }

        /**
         * Unlike messageActionDirection, this takes no key, so none is passed to the delegate.
         */
        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
        }
    }
}
