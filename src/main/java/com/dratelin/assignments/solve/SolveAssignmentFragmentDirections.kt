/*
 * Gives the solve-assignment screen navigation actions to the shared list sheet, list, time, date,
 * message and alert-dialog destinations. Every function passes its arguments unchanged, and in the
 * same order, to the function of the same name in NavigationActivityMainDirections, then returns
 * that NavDirections.
 */
package com.dratelin.assignments.solve

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor means the functions are reached only through the companion object.
 */
class SolveAssignmentFragmentDirections private constructor() {
  companion object {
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
    ): NavDirections =
        NavigationActivityMainDirections.listFragmentDirection(key, title, selectableList,
        selectedId)

    /**
     * A null selectedTime is passed through as is.
     */
    fun timeActionDirection(
      key: String,
      title: String?,
      selectedTime: Date? = null
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title,
        selectedTime)

    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections =
        NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

    /**
     * When a caller leaves these out, image arrives as -1 and cancelable as false at the shared
     * action.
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
        NavigationActivityMainDirections.messageActionDirection(key, image, title, message,
        buttonRightText, buttonLeftText, cancelable)

    /**
     * Unlike messageActionDirection, this action takes no key argument.
     */
    fun alertDialogActionDirection(
      image: Int = -1,
      title: String? = null,
      message: String? = null,
      buttonRightText: String? = null,
      buttonLeftText: String? = null,
      cancelable: Boolean = false
    ): NavDirections =
        NavigationActivityMainDirections.alertDialogActionDirection(image, title, message,
        buttonRightText, buttonLeftText, cancelable)
  }
}
