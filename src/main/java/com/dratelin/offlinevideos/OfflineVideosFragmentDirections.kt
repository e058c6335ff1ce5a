/*
 * Gives the offline videos screen its own entry points for the app-wide navigation actions. Each
 * companion function passes its arguments unchanged to the function of the same name in
 * NavigationActivityMainDirections and returns the NavDirections built there.
 */
package com.dratelin.offlinevideos

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor stops callers from creating instances, so the companion functions are
 * the only way in.
 */
class OfflineVideosFragmentDirections private constructor() {
    companion object {
        /**
         * When selectedId is omitted, null is forwarded. The same holds for every defaulted
         * parameter below.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections =
            NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections =
            NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        /**
         * Only the time action takes a single optional Date. The date action below adds a second
         * one, minimumDate.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
            NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections =
            NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * This is the keyed variant of the message action. alertDialogActionDirection below takes
         * the same parameters without a key. When omitted, image defaults to -1, the texts to null
         * and cancelable to false, and these values are forwarded unchanged.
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
