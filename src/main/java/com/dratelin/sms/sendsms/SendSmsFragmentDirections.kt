/*
 * Builds the navigation actions for the send-SMS screen. A private NavDirections type packs a
 * school and an optional recipient array for the recipient-details action. The companion's other
 * factories pass their arguments unchanged to NavigationActivityMainDirections. Because the
 * constructor is private, callers only ever get NavDirections values from the companion.
 */
package com.dratelin.sms.sendsms

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.navigation.NavigationActivityMainDirections
import com.dratelin.navigation.R

import java.io.Serializable
import java.util.Date

class SendSmsFragmentDirections private constructor() {
    private data class RecipientDetailsDirection(val school: School, val selectedRecipients: Array<Recipient>?) : NavDirections {
        override fun getArguments(): Bundle {
                val result = Bundle()
                // The key is chosen by testing the School class, not the instance: Parcelable
                // first, then Serializable. Otherwise getArguments throws
                // UnsupportedOperationException when the arguments are built, not when the
                // direction is created.
                if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("school", this.school as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
                    result.putSerializable("school", this.school as Serializable)
                } else {
                    throw UnsupportedOperationException(School::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null selectedRecipients is still written under the key. The call compiles only
                // because Recipient is Parcelable.
                result.putParcelableArray("selectedRecipients", this.selectedRecipients)
                return result
            }

        override fun getActionId() = R.id.recipientDetailsDirection
    }

    companion object {
        fun recipientDetailsDirection(school: School, selectedRecipients: Array<Recipient>?): NavDirections = RecipientDetailsDirection(school, selectedRecipients)
        /**
         * The defaults here, such as a null selectedId, are forwarded as given, so both direction
         * classes must agree on argument names and order.
         */
        fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList, selectedId)
        fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList, selectedId)
        fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)
        fun dateActionDirection(key: String, title: String?, selectedDate: Date? = null, minimumDate: Date? = null): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)
        fun messageActionDirection(key: String, image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message, buttonRightText, buttonLeftText, cancelable)
        fun alertDialogActionDirection(image: Int = -1, title: String? = null, message: String? = null, buttonRightText: String? = null, buttonLeftText: String? = null, cancelable: Boolean = false): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message, buttonRightText, buttonLeftText, cancelable)
    }
}
