package com.dratelin.grades

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * A list of directions.
 */
class GradesFragmentDirections private constructor() {

    /**
     * These factories only forward to the shared main navigation graph, so any destination reached
     * here is defined once for the whole app.
     */
    companion object {

        /**
         * Display a list of items within a bottom sheet view.
         *
         * @param key The key of the result. Use it to identify the source of the selected item
         * when it's returned from the fragment result.
         * @param title Title of the selectable list.
         * @param selectableList An array of [Selectable] objects.
         * @param selectedId The id of the selectable item.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // The arguments are passed through unchanged. A null selectedId opens the bottom sheet
            // with no item preselected.
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        /**
         * Display a list of items.
         *
         * @param key The key of the result. Use it to identify the source of the selected item
         * when it's returned from the fragment result.
         * @param title Title of the selectable list.
         * @param selectableList An array of [Selectable] objects.
         * @param selectedId The id of the selectable item.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // This matches the bottom sheet variant but opens the list as a full destination.
            return NavigationActivityMainDirections.listFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        /**
         * Display a time picker action.
         *
         * @param key The key of the result. Use it to identify the source of the selected item
         * when it's returned from the fragment result.
         * @param title Title of the time picker.
         * @param selectedTime Selected time.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections {
            // A null selectedTime leaves the picker without a preset time.
            return NavigationActivityMainDirections.timeActionDirection(
                key,
                title,
                selectedTime
            )
        }

        /**
         * Display a date picker action.
         *
         * @param key The key of the result. Use it to identify the source of the selected item
         * when it's returned from the fragment result.
         * @param title Title of the date picker.
         * @param selectedDate Selected Date.
         * @param minimumDate The minimum allowed date.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            // A null minimumDate places no lower bound on the date picker; a null selectedDate
            // leaves it without a preset date.
            return NavigationActivityMainDirections.dateActionDirection(
                key,
                title,
                selectedDate,
                minimumDate
            )
        }

        /**
         * Display a message dialog.
         *
         * @param key The key of the result. Use it to identify the source of the result
         *  when it's returned from the fragment result.
         * @param image The image resource of the dialog.
         * @param title Title of the action dialog.
         * @param message The message of the action.
         * @param buttonRightText The text to be displayed on the right button.
         * @param buttonLeftText The text to be displayed on the left button.
         * @param cancelable Whether can or not user click outside the dialog.
         */
        fun messageActionDirection(
            key: String,
            @DrawableRes image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            // An image of -1 is the default passed when no drawable is given. The key lets the
            // caller tell this dialog's result apart from others delivered as fragment results.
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
         * Display an alert dialog.
         *
         * @param image The image resource of the dialog.
         * @param title Title of the action dialog.
         * @param message The message of the action.
         * @param buttonRightText The text to be displayed on the right button.
         * @param buttonLeftText The text to be displayed on the left button.
         * @param cancelable Whether can or not user click outside the dialog.
         */
        fun alertDialogActionDirection(
            @DrawableRes image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            // Unlike the message dialog, this takes no key, so its callers have no result key to
            // match on.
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
