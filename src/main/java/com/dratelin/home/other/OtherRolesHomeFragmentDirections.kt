/*
 * Provides navigation directions for the other-roles home screen by passing every argument
 * straight on to the matching builder in NavigationActivityMainDirections. It adds no logic of its
 * own, so each call returns what the shared builder returns, and any default left unset here keeps
 * the value shown in the signature.
 */
package com.dratelin.home.other

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor leaves the companion object as the only way to use this class.
 */
class OtherRolesHomeFragmentDirections private constructor() {
    companion object {

        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * An image of -1 and cancelable set to false are the defaults when the caller gives no
         * value; alertDialogActionDirection below uses the same defaults but takes no key.
         */
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)

        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
