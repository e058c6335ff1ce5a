/*
 * Gives the attendance screen its own entry points to shared navigation actions. Each companion
 * function passes its arguments by name to the same-named function on
 * NavigationActivityMainDirections and returns the NavDirections that function builds. The private
 * constructor leaves the companion as the only way in. Nothing is changed on the way through, so
 * the defaults declared here decide what callers get when they leave an argument out.
 */
package com.dratelin.attendance

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class AttendanceFragmentDirections private constructor() {
    companion object {
        /**
         * The bottom-sheet and full-screen list variants take the same arguments, and selectedId
         * defaults to null.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        /**
         * The time and date actions default their dates to null, and the date action also forwards
         * an optional minimumDate.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(
                key = key,
                title = title,
                selectedTime = selectedTime
            )
        }

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(
                key = key,
                title = title,
                selectedDate = selectedDate,
                minimumDate = minimumDate
            )
        }

        /**
         * image defaults to -1, the text arguments to null and cancelable to false.
         */
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.messageActionDirection(
                key = key,
                image = image,
                title = title,
                message = message,
                buttonRightText = buttonRightText,
                buttonLeftText = buttonLeftText,
                cancelable = cancelable
            )
        }

        /**
         * Takes the same arguments and defaults as messageActionDirection but has no key.
         */
        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections {
            return NavigationActivityMainDirections.alertDialogActionDirection(
                image = image,
                title = title,
                message = message,
                buttonRightText = buttonRightText,
                buttonLeftText = buttonLeftText,
                cancelable = cancelable
            )
        }
    }
}
