/*
 * Gives the recipient SMS screen its navigation actions by forwarding each call, with its
 * arguments unchanged, to the matching NavigationActivityMainDirections function. The actions
 * cover list choosers, time and date pickers, and message and alert dialogs. The private
 * constructor allows only the companion functions to be used, and each returns a NavDirections for
 * a NavController to navigate with.
 */
package com.dratelin.sms.sendsms.recipients

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

@Suppress("CyclomaticComplexMethod")
class RecipientSmsFragmentDirections private constructor() {
  companion object {
    /**
     * The selectedId default of null is passed on explicitly, so the target decides what no
     * selection means.
     */
    fun listBottomSheetFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>, selectedId: String? = null): NavDirections =
        NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList,
        selectedId)

    fun listFragmentDirection(key: String, title: String?, selectableList: Array<Selectable>,
        selectedId: String? = null): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key,
        title, selectableList, selectedId)

    fun timeActionDirection(key: String, title: String?, selectedTime: Date? = null): NavDirections =
        NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

    /**
     * Both dates default to null and are passed through in the same order, selectedDate before
     * minimumDate.
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

    /**
     * The default image of -1 and the other defaults are forwarded as they are; only key is
     * required.
     */
    fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title, message,
        buttonRightText, buttonLeftText, cancelable)

    /**
     * Same parameters as messageActionDirection but without a key, so the caller supplies no key
     * for this dialog.
     */
    fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title, message,
        buttonRightText, buttonLeftText, cancelable)
  }
}
