/*
 * Provides navigation actions from the add-event screen by forwarding each call to the same-named
 * function on NavigationActivityMainDirections, with every argument passed through unchanged. Each
 * function returns a NavDirections for a NavController to navigate with. Every action except
 * alertDialogActionDirection takes a key.
 */
package com.dratelin.calendar.add

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means callers reach these actions only through the companion object.
 */
class AddEventFragmentDirections private constructor() {
    companion object {
        /**
         * selectedId defaults to null, and that null is forwarded as is.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)


        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)


        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)


        /**
         * minimumDate is forwarded next to selectedDate, and both are null when omitted.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)


        /**
         * If a caller leaves out image or cancelable, -1 and false are forwarded.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)


        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
