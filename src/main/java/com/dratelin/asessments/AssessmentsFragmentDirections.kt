/*
 * Builds NavDirections for navigation out of the assessments screen. The details direction is a
 * private data class that puts the id and title into a Bundle under an action id from the
 * navigation module; callers receive it only as NavDirections through the companion. The other
 * factories forward their arguments unchanged to NavigationActivityMainDirections and repeat its
 * defaults, so the fragment can reach list pickers, time and date pickers, and message or alert
 * dialogs through a single object.
 */
package com.dratelin.asessments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means the class is never instantiated; only the companion functions are
 * used.
 */
class AssessmentsFragmentDirections private constructor() {
    /**
     * Being a data class gives equality and hashCode over both the id and the title.
     */
    private data class AssessmentDetailsDirection(
        val assessmentId: String?,
        val title: String?
    ) : NavDirections {
        override fun getActionId(): Int = com.dratelin.navigation.R.id.assessmentDetailsDirection

        /**
         * A new Bundle is built on each call, and a null id or title is stored as null under its
         * key.
         */
        override fun getArguments(): Bundle {
                val bundle = Bundle()
                bundle.putString("assessmentId", assessmentId)
                bundle.putString("title", title)
                return bundle
            }
    }

    companion object {
        /**
         * Either argument may be null; the fragment passes both as null when the clicked position
         * yields no assessment.
         */
        fun assessmentDetailsDirection(assessmentId: String?, title: String?): NavDirections =
            AssessmentDetailsDirection(assessmentId, title)

        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(
            key, title, selectableList, selectedId
        )

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(
            key, title, selectableList, selectedId
        )

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
            NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections = NavigationActivityMainDirections.dateActionDirection(
            key, title, selectedDate, minimumDate
        )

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
}
