/*
 * Lists the navigation actions reachable from the time sheet. Each function returns a
 * NavDirections built by the matching function of NavigationActivityMainDirections, with its
 * arguments passed through unchanged. The private constructor leaves the companion functions as
 * the only entry points.
 */
package com.dratelin.utils.views.dialogs.timepickerbottomdialog

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

public class TimeBottomSheetFragmentDirections private constructor() {
  public companion object {
    public fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null,
    ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title,
        selectableList, selectedId)

    public fun listFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null,
    ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title,
        selectableList, selectedId)

    /**
     * Takes the same key, title and optional time that TimeBottomSheetFragmentArgs reads, with the
     * time defaulting to null.
     */
    public fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null,
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title,
        selectedTime)

    public fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null,
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate,
        minimumDate)

    /**
     * Unless the caller overrides them, image defaults to -1, every text to null and the dialog to
     * not cancelable.
     */
    public fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false,
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title,
        message, buttonRightText, buttonLeftText, cancelable)

    /**
     * Unlike the other actions, this one takes no key, so no request key is passed on.
     */
    public fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false,
    ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title,
        message, buttonRightText, buttonLeftText, cancelable)
  }
}
