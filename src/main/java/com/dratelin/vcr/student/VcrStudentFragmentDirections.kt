/*
 * Supplies this screen's navigation actions by forwarding every argument unchanged to the
 * same-named factory on NavigationActivityMainDirections and returning its NavDirections. The
 * private constructor leaves the companion functions as the only way in. Optional arguments share
 * defaults across the wrappers: selection and dates default to null, image to -1, texts to null
 * and cancelable to false.
 */
package com.dratelin.vcr.student

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class VcrStudentFragmentDirections private constructor() {
    companion object {
        /**
         * Same parameters as listFragmentDirection below; only the target factory differs.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key = key,
            title = title,
            selectableList = selectableList,
            selectedId = selectedId
        )
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
            key = key,
            title = title,
            selectableList = selectableList,
            selectedId = selectedId
        )
        /**
         * A null selectedTime is passed through as is.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(
            key = key,
            title = title,
            selectedTime = selectedTime
        )
        /**
         * Both dates are optional and forwarded unchanged.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
            key = key,
            title = title,
            selectedDate = selectedDate,
            minimumDate = minimumDate
        )
        /**
         * Carries a key, unlike alertDialogActionDirection; the other parameters and defaults are
         * the same.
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
            key = key,
            image = image,
            title = title,
            message = message,
            buttonRightText = buttonRightText,
            buttonLeftText = buttonLeftText,
            cancelable = cancelable
        )
        /**
         * Takes no key, so callers can't tell results of separate uses apart through a key
         * argument.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(
            image = image,
            title = title,
            message = message,
            buttonRightText = buttonRightText,
            buttonLeftText = buttonLeftText,
            cancelable = cancelable
        )
    }
}
