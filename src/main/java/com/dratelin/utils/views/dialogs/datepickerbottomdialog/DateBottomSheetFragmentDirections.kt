/*
 * Provides the navigation actions reachable from the date bottom sheet, each returning a
 * NavDirections for a NavController to navigate with. Every function hands its arguments,
 * unchanged and in order, to the function of the same name on NavigationActivityMainDirections.
 * Callers get the defaults declared here, because each value is passed on explicitly. The private
 * constructor leaves the companion functions as the only entry points.
 */
package com.dratelin.utils.views.dialogs.datepickerbottomdialog

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class DateBottomSheetFragmentDirections private constructor() {
  companion object {
    fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections =
        NavigationActivityMainDirections.listBottomSheetFragmentDirection(key, title, selectableList,
        selectedId)

    fun listFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key, title,
        selectableList, selectedId)

    fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title, selectedTime)

    /**
     * Takes the same four values that DateBottomSheetFragmentArgs carries, so the date picker can
     * be reopened with a new selection and minimum.
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title,
        selectedDate, minimumDate)

    /**
     * image defaults to -1 and cancelable to false. Because these values are passed explicitly,
     * they replace whatever defaults the forwarded function declares.
     */
    fun messageActionDirection(
      key: String,
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key, image, title,
        message, buttonRightText, buttonLeftText, cancelable)

    /**
     * Same as messageActionDirection but without a key.
     */
    fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image, title,
        message, buttonRightText, buttonLeftText, cancelable)
  }
}
