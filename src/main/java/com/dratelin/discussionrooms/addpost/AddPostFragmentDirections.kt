/*
 * Forwards navigation directions from the add-post screen to the shared main-graph directions
 * object, so code in this package can reach the list, bottom-sheet list, time, date, message and
 * alert destinations. Each function passes its arguments through unchanged and returns the
 * NavDirections built by NavigationActivityMainDirections, and no state is held between calls.
 */
package com.dratelin.discussionrooms.addpost

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor blocks instances, so callers use only the companion functions.
 */
class AddPostFragmentDirections private constructor() {
    companion object {
        /**
         * When selectedId is omitted it is passed on as null.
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


        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
            NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        /**
         * selectedDate and minimumDate both default to null and are forwarded as given.
         */
        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections =
                NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * Unlike alertDialogActionDirection this requires a key; image defaults to -1 and
         * cancelable to false when not supplied.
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
