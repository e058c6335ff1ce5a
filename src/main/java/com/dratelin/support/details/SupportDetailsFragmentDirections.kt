/*
 * Lists the navigation actions the support-details screen can take. It has the same functions,
 * parameters and defaults as the add-ticket screen's directions, and each call is sent unchanged
 * to NavigationActivityMainDirections. The class cannot be instantiated, so the companion
 * functions are its whole interface.
 */
package com.dratelin.support.details

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class SupportDetailsFragmentDirections private constructor() {
  companion object {
    /**
     * Same parameters as listFragmentDirection; only the shared action it calls differs.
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
     * selectedDate and minimumDate are both optional and are passed on without any check between
     * them.
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title,
        selectedDate, minimumDate)

    /**
     * Needs a key, unlike alertDialogActionDirection; image defaults to -1 and cancelable to
     * false.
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
     * Every parameter has a default, so the action can be built with no arguments.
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
