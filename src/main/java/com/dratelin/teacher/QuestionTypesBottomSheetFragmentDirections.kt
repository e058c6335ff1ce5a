/*
 * Builds navigation directions for the question types sheet by handing each call on to the
 * matching factory in NavigationActivityMainDirections, so these destinations take the same
 * arguments here as from the main graph. No state is kept, and each function builds its
 * NavDirections only from the arguments it is given.
 */
package com.dratelin.teacher

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections

import java.util.Date

/**
 * The private constructor keeps the class from being instantiated, so its companion functions are
 * the only way to use it.
 */
class QuestionTypesBottomSheetFragmentDirections private constructor() {

    companion object {

        /**
         * Leaving out selectedId forwards null; the array is passed on as the same reference, not
         * copied here.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            @Suppress("ArrayInDataClass") selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key,
            title,
            selectableList,
            selectedId
        )

        /**
         * Takes the same four arguments as listBottomSheetFragmentDirection but hands them to the
         * main graph's listFragmentDirection instead.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            @Suppress("ArrayInDataClass") selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
            key,
            title,
            selectableList,
            selectedId
        )

        /**
         * An omitted selectedTime is forwarded as null.
         */
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
            NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        /**
         * The selectedDate and minimumDate arguments are passed on in that order, each null when
         * left out.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
            key,
            title,
            selectedDate,
            minimumDate
        )

        /**
         * Unlike alertDialogActionDirection, this needs a key; left out, image is -1 and
         * cancelable is false, and both are forwarded unchanged.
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
            key,
            image,
            title,
            message,
            buttonRightText,
            buttonLeftText,
            cancelable
        )

        /**
         * Takes the same arguments as messageActionDirection minus the key, with the same
         * defaults.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(
            image,
            title,
            message,
            buttonRightText,
            buttonLeftText,
            cancelable
        )
    }
}
