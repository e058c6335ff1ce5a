/*
 * Builds the NavDirections used to navigate away from the sms report screen. One action is local:
 * it carries an optional Sms to the search destination. The other helpers forward their arguments
 * unchanged to NavigationActivityMainDirections, for the shared list, bottom-sheet list, date,
 * time, message and alert destinations. The private constructor leaves the companion functions as
 * the only way to use the class.
 */
package com.dratelin.sms.smsreport

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R

import java.io.Serializable
import java.util.Date

/**
 * To hold the parameters for Sms Report Fragment   in sms
 *
 */
class SmsReportFragmentDirections private constructor() {
    companion object {

        /**
         * The Sms may be null, and it is passed on as null.
         */
        fun searchSmsReportDirection(sms: Sms?): NavDirections = SearchSmsReportDirection(sms)

        /**
         * The key and the selected id pass through as given. The selected id defaults to null,
         * meaning no item is preselected.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key, title, selectableList, selectedId
        )

        /**
         * The arguments are the same as for the bottom-sheet variant. Only the delegate that is
         * called differs.
         */
        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
            key, title, selectableList, selectedId
        )

        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
            key, title, selectedDate, minimumDate
        )

        /**
         * Defaults apply at this level, so callers can pass just a key. The image default of -1 is
         * forwarded as is.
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
            key, image, title, message, buttonRightText, buttonLeftText, cancelable
        )

        /**
         * The arguments match messageActionDirection except that there is no key.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(
            image, title, message, buttonRightText, buttonLeftText, cancelable
        )
    }

    /**
     * As a data class, two directions holding equal Sms values compare equal.
     */
    private data class SearchSmsReportDirection(

        val sms: Sms?) : NavDirections {

        override fun getActionId(): Int = R.id.searchSmsReportDirection

        /**
         * Every call builds a fresh Bundle with the value stored under the "sms" key.
         */
        override fun getArguments(): Bundle = Bundle().also { bundle ->
                when {
                    // The test is made on the Sms class, not on the instance. A null sms therefore
                    // still takes a branch and is stored as null. Parcelable is checked before
                    // Serializable, so a class that implements both is stored as a Parcelable. If
                    // it implements neither, the exception is thrown only when the arguments are
                    // requested.
                    Parcelable::class.java.isAssignableFrom(Sms::class.java) -> bundle.putParcelable("sms", sms as Parcelable?)
                    Serializable::class.java.isAssignableFrom(Sms::class.java) -> bundle.putSerializable("sms", sms as Serializable?)
                    else -> throw UnsupportedOperationException("${Sms::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }
}
