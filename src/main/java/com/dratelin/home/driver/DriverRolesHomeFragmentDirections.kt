package com.dratelin.home.driver

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * This is a non-instantiable holder whose factories forward unchanged to
 * NavigationActivityMainDirections, so this fragment builds the same directions as the main
 * navigation graph.
 */
class DriverRolesHomeFragmentDirections private constructor() {

    companion object {

        /**
         * Generate the action direction to the list bottom sheet.
         *
         * @param key The result key.
         * @param title The title.
         * @param selectableList The selectables list to be shown.
         * @param selectedId The id of selected option. This parameter is optional and can be `null`.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // The arguments are passed by name, so reordering parameters here or in the target
            // cannot silently swap key, title or selectedId.
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        /**
         * Generate the action direction to the list fragment.
         *
         * @param key The result key.
         * @param title The title.
         * @param selectableList The selectables list to be shown.
         * @param selectedId The id of selected option. This parameter is optional and can be `null`.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // This has the same contract as listBottomSheetFragmentDirection, but targets the
            // full-screen list destination instead of the bottom sheet.
            return NavigationActivityMainDirections.listFragmentDirection(
                key = key,
                title = title,
                selectableList = selectableList,
                selectedId = selectedId
            )
        }

        /**
         * Generate the action direction to the time dialog.
         *
         * @param key The result key.
         * @param title The title.
         * @param selectedTime The selected time to be shown. This is optional and can be null.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            // When selectedTime is null, the target receives null and picks its own initial time.
            return NavigationActivityMainDirections.timeActionDirection(
                key = key,
                title = title,
                selectedTime = selectedTime
            )
        }

        /**
         * Generate the action direction to the date dialog.
         *
         * @param key The result key.
         * @param title The title.
         * @param selectedDate The selected date to be shown. This is optional and can be null.
         * @param minimumDate The minimum date of calendar dialog. This is optional and can be null.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            // When minimumDate is null, the calendar is left without a lower bound. When
            // selectedDate is null, the target picks its own initial date.
            return NavigationActivityMainDirections.dateActionDirection(
                key = key,
                title = title,
                selectedDate = selectedDate,
                minimumDate = minimumDate
            )
        }

        /**
         * Generate the action direction to the message dialog.
         *
         * @param key The result key.
         * @param image The image of the dialog. Defaults to -1.
         * @param title The title of the dialog. This is optional and can be null.
         * @param message The message of the dialog. This is optional and can be null.
         * @param buttonRightText The text of right button if exist. This is optional and can be null.
         * @param buttonLeftText The text of left button. This is optional and can be null.
         * @param cancelable Can be canceled.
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
            // An image of -1 is the default forwarded unchanged. key identifies the result the
            // caller listens for.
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
         * Generate the action direction to the alert dialog.
         *
         * @param image The image of the dialog. Defaults to -1.
         * @param title The title of the dialog. This is optional and can be null.
         * @param message The message of the dialog. This is optional and can be null.
         * @param buttonRightText The text of right button if exist. This is optional and can be null.
         * @param buttonLeftText The text of left button. This is optional and can be null.
         * @param cancelable Can be canceled.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            // Unlike messageActionDirection, this takes no key, so no result key is sent with this
            // dialog.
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
