/*
 * Lists the navigation actions the add-ticket screen can take: list pickers, time and date
 * pickers, and message or alert dialogs. Each function passes its arguments unchanged to
 * NavigationActivityMainDirections, so these actions are shared with the main navigation. The
 * private constructor leaves the companion functions as the only way in.
 */
package com.dratelin.support.add

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class AddSupportTicketFragmentDirections private constructor() {
  companion object {
    /**
     * Takes the same parameters as listFragmentDirection and differs only in the shared action it
     * calls; selectedId defaults to null.
     */
    fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections =
        NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title,
        selectableList, selectedId)

    fun listFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title,
        selectableList, selectedId)

    /**
     * selectedTime defaults to null and is passed on as null.
     */
    fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

    /**
     * Both dates default to null and are passed on unchanged, with no check here that selectedDate
     * is not before minimumDate.
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title,
        selectedDate, minimumDate)

    /**
     * Unlike alertDialogActionDirection this takes a key; the other parameters and defaults match,
     * with image -1 and cancelable false.
     */
    fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image,
        title, message, buttonRightText, buttonLeftText, cancelable)

    /**
     * Has no key parameter; every argument has a default, so a call with no arguments is valid.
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
