/*
 * Builds NavDirections for the outbox screen through companion functions that pass their
 * arguments, unchanged and in the same order, to the like-named functions of
 * NavigationActivityMainDirections. The outbox screen thus reaches the shared list, bottom-sheet
 * list, time, date, message and alert destinations without declaring actions of its own. Any
 * change to those shared signatures has to be mirrored here, or these calls stop compiling.
 */
package com.dratelin.mailbox.outbox

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * The private constructor leaves the companion object as the only way to use this class.
 */
class OutboxFragmentDirections private constructor() {

    companion object {

        /**
         * Takes the same parameters as listFragmentDirection; only the target differs, so a caller
         * picks the bottom sheet or the full list by calling one or the other. selectedId is null
         * when the caller omits it.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            return NavigationActivityMainDirections.listFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )
        }

        /**
         * selectedTime is null when omitted; the date variant below adds minimumDate, which is
         * also null by default.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        }

        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.dateActionDirection(
                key,
                title,
                selectedDate,
                minimumDate
            )
        }

        /**
         * Defaults are forwarded as written: image -1, every text null and cancelable false, so a
         * call with only a key still passes a full set of arguments.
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
         * Takes the same arguments as messageActionDirection except key, with the same defaults.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections {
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
