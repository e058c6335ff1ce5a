/*
 * Builds the navigation actions that can be taken from the assignment details screen. The solve
 * action is defined here and packs its title, assignment and question array into a Bundle when
 * navigation asks for its arguments. The remaining factory methods forward unchanged to
 * NavigationActivityMainDirections, so the shared list, time, date, message and alert destinations
 * can be reached from this screen through the same companion. The class cannot be instantiated;
 * callers use only the companion functions.
 */
package com.dratelin.assignments.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.Question
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R
import java.io.Serializable
import java.util.Date

class AssignmentDetailsFragmentDirections private constructor() {
    /**
     * Holds the solve action's arguments until the navigation component reads them. Questions
     * default to null, so an action can carry no question array.
     */
    private data class SolveAssignmentDirection(val title: String?, val assignment: Assignment?, val questions: Array<Question>? = null) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("title", this.title)
            // The assignment's type is checked at run time, and Parcelable is tried before
            // Serializable. The exception on the other branch is raised only when getArguments
            // runs, not when the direction is created.
            if (Parcelable::class.java.isAssignableFrom(Assignment::class.java)) {
                result.putParcelable("assignment", this.assignment as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
                result.putSerializable("assignment", this.assignment as Serializable?)
            } else {
                throw UnsupportedOperationException(Assignment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The array is stored as-is, so a null questions value is written to the Bundle as a
            // null entry under "questions".
            result.putParcelableArray("questions", this.questions)
            return result
        }

        /**
         * The action id must match the solve action in the navigation resources, or navigating
         * with this direction fails.
         */
        override fun getActionId(): Int = R.id.solveAssignmentDirection
    }

    companion object {
        fun solveAssignmentDirection(title: String?, assignment: Assignment?, questions: Array<Question>? = null): NavDirections = SolveAssignmentDirection(title, assignment, questions)

        /**
         * The key is passed through so the shared destination can return its selection under it;
         * selectedId is optional.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

        /**
         * Keyword arguments keep each value matched to its parameter name in the shared factory.
         * The image default of -1 is forwarded unchanged.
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
            key = key, image = image, title =
            title, message = message, buttonRightText = buttonRightText,
            buttonLeftText = buttonLeftText, cancelable = cancelable
        )

        /**
         * Unlike messageActionDirection, this takes no key, and its arguments are passed by
         * position, so their order must match the shared factory.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image,
            title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
