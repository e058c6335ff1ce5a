package com.dratelin.home.admin

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means this holder is used only through its companion functions.
 */
class AdminHomeFragmentDirections private constructor() {
    /**
     * Each function delegates to the main navigation graph, keeping the admin home screen's
     * destinations the same as those of other screens.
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
                selectedId: String? = null): NavDirections {
            // The arguments pass straight through. A null selectedId opens the bottom sheet with
            // nothing preselected.
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                    key, title, selectableList, selectedId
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
                selectedId: String? = null): NavDirections {
            // This is the same as the bottom sheet direction but shows the list as a full
            // destination.
            return NavigationActivityMainDirections.listFragmentDirection(
                    key, title, selectableList, selectedId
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
        fun timeActionDirection(
                key: String,
                title: String?,
                selectedTime: Date? = null): NavDirections {
            // A null selectedTime opens the picker with no preset time.
            return NavigationActivityMainDirections.timeActionDirection(
                    key, title, selectedTime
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
                minimumDate: Date? = null): NavDirections {
            // A null minimumDate leaves the earliest allowed date unbounded.
            return NavigationActivityMainDirections.dateActionDirection(
                    key, title, selectedDate, minimumDate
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
                cancelable: Boolean = false): NavDirections {
            // The image defaults to -1 when no drawable is given. The key tags the dialog's
            // fragment result so the caller can identify where it came from.
            return NavigationActivityMainDirections.messageActionDirection(
                    key, image, title, message, buttonRightText, buttonLeftText, cancelable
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
                cancelable: Boolean = false): NavDirections {
            // This takes no key, unlike the message dialog, so no result key is attached to it
            // here.
            return NavigationActivityMainDirections.alertDialogActionDirection(
                    image, title, message, buttonRightText, buttonLeftText, cancelable
            )
        }
    }
}
