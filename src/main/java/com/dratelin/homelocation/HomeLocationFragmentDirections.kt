package com.dratelin.homelocation

import androidx.annotation.DrawableRes
import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * Holds only static factories; the private constructor keeps it from being instantiated.
 */
class HomeLocationFragmentDirections private constructor() {

    /**
     * Each factory forwards unchanged to the shared main navigation directions, so these dialogs
     * behave the same as on every other screen.
     */
    companion object {

        /**
         * Action dialog
         *
         * @param key the key of the incoming response
         * @param title the title of the dialog
         * @param selectableList it's the decision list
         * @param selectedId the selected decision id
         *
         * @return the next screen direction
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // The key lets the caller match the dialog's response to this request; a null
            // selectedId opens the list with nothing selected.
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        }

        /**
         * Action list
         *
         * @param key the key of the incoming response
         * @param title the title of the dialog
         * @param selectableList it's the decision list
         * @param selectedId the selected decision id
         *
         * @return the next screen direction
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // Same arguments as the bottom sheet variant, but it returns the full list screen
            // instead.
            return NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        }

        /**
         * Time action dialog
         *
         * @param key the key of the incoming response
         * @param title the title of the dialog
         * @param selectedTime the selected time
         *
         * @return the next screen direction
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            // A null selectedTime leaves the picker's starting time to the shared destination.
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        /**
         * Date action dialog
         *
         * @param key the key of the incoming response
         * @param title the title of the dialog
         * @param selectedDate the selected date
         * @param minimumDate the minimum selected date
         *
         * @return the next screen direction
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            // Both dates are optional; a null minimumDate sets no lower bound on the picker.
            return NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        }

        /**
         * Message action dialog
         *
         * @param key the key of the incoming response
         * @param image the id of the drawable image
         * @param title the title of the dialog
         * @param message the message of the dialog
         * @param buttonRightText the text of onPositive action
         * @param buttonLeftText the text of onNegative action
         * @param cancelable the cancelable value of dialog
         *
         * @return the next screen direction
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
            // The image defaults to -1 as a value for no drawable, and the dialog is not
            // cancelable unless the caller asks.
            return NavigationActivityMainDirections.messageActionDirection(
                key, image, title, message, buttonRightText, buttonLeftText, cancelable)
        }

        /**
         * Alert dialog action direction
         *
         * @param image the id of the drawable image
         * @param title the title of the dialog
         * @param message the message of the dialog
         * @param buttonRightText the text of onPositive action
         * @param buttonLeftText the text of onNegative action
         * @param cancelable the cancelable value of dialog
         *
         * @return the next screen direction
         */
        fun alertDialogActionDirection(
            @DrawableRes image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
            // This takes no key, so unlike the message dialog the caller gets no keyed response.
            return NavigationActivityMainDirections.alertDialogActionDirection(
                image, title, message, buttonRightText, buttonLeftText, cancelable)
        }
    }
}
