/*
 * Builds the navigation actions used to leave the edit-attendance screen, as NavDirections
 * objects. The companion factories are the only entry point. Most of them forward their arguments
 * unchanged to the shared actions in NavigationActivityMainDirections. The one exception opens the
 * attachment screen: it wraps its four values in a private data class that writes them into a
 * Bundle under fixed string keys.
 */
package com.dratelin.attendance.advisor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R
import java.util.Date

@Suppress("RemoveExplicitTypeArguments", "UNCHECKED_CAST")
class EditAttendanceFragmentDirections private constructor() {

    /**
     * Being a data class, two directions with the same date, name, student id and section id
     * compare equal. The Bundle keys are string literals spelled like the constructor parameters,
     * so any code reading these arguments must use the same spellings.
     */
    private data class EditAttendanceAttachmentDirection(val date: String, val studentName: String?, val studentId: String, val sectionId: String) : NavDirections {
        override fun getActionId(): Int = R.id.editAttendanceAttachmentDirection
        /**
         * A fresh Bundle is built on every call. A null studentName is stored as a null string
         * under its key rather than being left out.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("date", this.date)
            result.putString("studentName", this.studentName)
            result.putString("studentId", this.studentId)
            result.putString("sectionId", this.sectionId)
            return result
        }
    }


    companion object {
        /**
         * Forwards to the shared action unchanged. When selectedId is omitted, null is passed on.
         */
        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections =
            NavigationActivityMainDirections.listBottomSheetFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )

        /**
         * Both dates default to null and are passed through as given. No check here requires
         * selectedDate to be on or after minimumDate.
         */
        fun dateActionDirection(
            key: String,
            title: String?,
            selectedDate: Date? = null,
            minimumDate: Date? = null
        ): NavDirections =
            NavigationActivityMainDirections.dateActionDirection(
                key,
                title,
                selectedDate,
                minimumDate
            )

        /**
         * This is the only factory that does not delegate to the shared actions. It builds the
         * local direction, whose action id is editAttendanceAttachmentDirection.
         */
        fun editAttendanceAttachmentDirection(
            date: String,
            studentName: String?,
            studentId: String,
            sectionId: String
        ): NavDirections =
            EditAttendanceAttachmentDirection(date, studentName, studentId, sectionId)

        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

        /**
         * The -1 image default and the null texts are passed on as they are. No value is
         * interpreted here.
         */
        fun alertDialogActionDirection(
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections =
            NavigationActivityMainDirections.alertDialogActionDirection(
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
            )

        fun listFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections =
            NavigationActivityMainDirections.listFragmentDirection(
                key,
                title,
                selectableList,
                selectedId
            )

        /**
         * Takes the same arguments as alertDialogActionDirection plus a leading key, and forwards
         * all seven in the same order.
         */
        fun messageActionDirection(
            key: String,
            image: Int = -1,
            title: String? = null,
            message: String? = null,
            buttonRightText: String? = null,
            buttonLeftText: String? = null,
            cancelable: Boolean = false
        ): NavDirections =
            NavigationActivityMainDirections.messageActionDirection(
                key,
                image,
                title,
                message,
                buttonRightText,
                buttonLeftText,
                cancelable
            )

    }
}
