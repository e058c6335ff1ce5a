/*
 * Builds navigation directions for the list, time, date, message and alert destinations by
 * forwarding each call unchanged to NavigationActivityMainDirections. Code in this package can
 * therefore ask for a destination without referring to that class directly. Each function returns
 * a NavDirections that a NavController can navigate with. The private constructor leaves the
 * companion functions as the only entry points.
 */
package com.dratelin.utils.views.dialogs.messagebottomdialog

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class MessageBottomSheetFragmentDirections private constructor() {
    companion object {
        /**
         * Both list directions take the same arguments, and selectedId may be left null.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key,title,selectableList,selectedId)

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ) : NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ) : NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        /**
         * Dates pass through as given; leaving selectedDate or minimumDate null forwards null.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ) : NavDirections = NavigationActivityMainDirections.dateActionDirection(key,title,selectedDate,minimumDate )

        /**
         * Unlike MessageBottomSheetFragment.show(), cancelable defaults to false here, and the
         * right button text comes before the left one in both this signature and the forwarded
         * call.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ) : NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)

        /**
         * Takes the same arguments as messageActionDirection, minus the key.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ) : NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)

    }
}
