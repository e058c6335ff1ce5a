/*
 * Builds the navigation actions that start on the driver call-student screen. The one action of
 * its own is actionCallStudent, which wraps a BaseStudent in a private NavDirections. Its argument
 * bundle and action id are made only when the NavController asks for them. The other builders send
 * the shared list, time, date, message and alert requests unchanged to
 * NavigationActivityMainDirections, the same way the bottom sheet's builders do.
 */
package com.dratelin.callchildren.driver

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dratelin.data.models.callchildren.BaseStudent
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R

import java.io.Serializable
import java.util.Date

class DriverCallStudentFragmentDirections private constructor() {

    /**
     * As a data class, two actions are equal when their baseStudent values are equal.
     */
    private data class ActionCallStudent(
        val baseStudent: BaseStudent
    ) : NavDirections {

        /**
         * The bundle is rebuilt on each call and holds one entry under the key "baseStudent".
         */
        override fun getArguments(): Bundle {
            val bundle = Bundle()
            // The checks test the declared BaseStudent class, not the runtime class of the object.
            // The same branch is therefore taken on every call, whichever subclass instance is
            // passed in.
            if (Parcelable::class.java.isAssignableFrom(BaseStudent::class.java)) {
                // Parcelable wins if BaseStudent is both Parcelable and Serializable, so the
                // Serializable branch is used only when it is not Parcelable.
                bundle.putParcelable("baseStudent", baseStudent as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BaseStudent::class.java)) {
                bundle.putSerializable("baseStudent", baseStudent as Serializable)
            } else {
                // Reached only when BaseStudent is neither Parcelable nor Serializable. The
                // exception then surfaces when the navigation reads the arguments, not when
                // actionCallStudent is called.
                throw UnsupportedOperationException(
                    BaseStudent::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum."
                )
            }
            return bundle
        }

        override fun getActionId(): Int {
            // The id comes from the navigation module's R class, so that module's graph must
            // define action_call_student.
            return R.id.action_call_student
        }
    }

    companion object {

        /**
         * Hands back the private class as plain NavDirections, so callers can build it only
         * through this function.
         */
        fun actionCallStudent(baseStudent: BaseStudent): NavDirections = ActionCallStudent(
            baseStudent
        )

        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections =
            NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections =
            NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)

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
        ): NavDirections =
            NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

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
