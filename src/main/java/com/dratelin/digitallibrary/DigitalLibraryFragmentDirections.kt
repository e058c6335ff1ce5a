/*
 * Builds NavDirections objects for navigation that starts from the digital library fragment. Every
 * companion function except the attachment-details one forwards its arguments unchanged to
 * NavigationActivityMainDirections. The attachment-details function returns a local data class.
 * Its action id comes from the navigation module's R, and its arguments go into a Bundle under
 * "id", "title" and "imageBackground", so the destination must read those keys.
 */
package com.dratelin.digitallibrary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.io.Serializable
import java.util.Date

/**
 * The private constructor leaves the companion functions as the only entry point.
 */
internal class DigitalLibraryFragmentDirections private constructor() {

    companion object {

        /**
         * Only id is required. title defaults to null and imageBackground defaults to GRAY.
         */
        fun actionNavigationFragmentMainActivityAttachmentDetails(
            id: String,
            title: String? = null,
            imageBackground: BackgroundColor = BackgroundColor.GRAY
        ): NavDirections {
            return ActionNavigationFragmentMainActivityAttachmentDetails(id, title, imageBackground)
        }

        fun listBottomSheetFragmentDirection(
            key: String,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null
        ): NavDirections {
            // The key is passed through so the caller can match the result of the bottom sheet
            // selection.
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
         * A null selectedTime is passed on as is, leaving the initial value to the destination.
         */
        fun timeActionDirection(
            key: String,
            title: String?,
            selectedTime: Date? = null
        ): NavDirections {
            return NavigationActivityMainDirections.timeActionDirection(
                key,
                title,
                selectedTime
            )
        }

        /**
         * minimumDate is forwarded as given, and null is allowed.
         */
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
         * Unlike alertDialogActionDirection, this variant takes a key along with the same image,
         * text and cancelable arguments.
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
         * This variant takes no key, so callers cannot tell its result apart by key.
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

    /**
     * Being a data class, two directions with equal id, title and imageBackground compare equal.
     */
    private data class ActionNavigationFragmentMainActivityAttachmentDetails(
        val id: String,
        val title: String? = null,
        val imageBackground: BackgroundColor = BackgroundColor.GRAY
    ) : NavDirections {
        override fun getActionId(): Int = com.dratelin.navigation.R.id.action_navigation_fragment_main_activity_attachment_details
        override fun getArguments(): Bundle {
            return Bundle().apply {
                putString("id", id)
                // A null title is stored as a null value under "title" rather than being left out.
                putString("title", title)
                // Serialization is chosen at runtime from BackgroundColor's type. Parcelable is
                // checked first, so it wins if both apply. If the type is neither, no
                // "imageBackground" entry is written.
                if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
                    putParcelable("imageBackground", this@ActionNavigationFragmentMainActivityAttachmentDetails.imageBackground as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
                    putSerializable("imageBackground", this@ActionNavigationFragmentMainActivityAttachmentDetails.imageBackground as Serializable)
                }
            }
        }
    }
}
