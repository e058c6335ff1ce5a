/*
 * Gives this screen the navigation actions it shares with the main graph. Each function passes its
 * arguments, in order, to the function of the same name on NavigationActivityMainDirections and
 * returns that NavDirections.
 */
package com.dratelin.weeklyplan

import androidx.navigation.NavDirections
import com.dratelin.data.models.selection.Selectable
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

/**
 * The private constructor leaves the companion functions as the only way in.
 */
class WeeklyPlanFragmentDirections private constructor() {
  companion object {
    /**
     * Opens a list as a bottom sheet; selectedId may be omitted, in which case null is passed on.
     */
    fun listBottomSheetFragmentDirection(
      key: String,
      title: String?,
      selectableList: Array<Selectable>,
      selectedId: String? = null
    ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key,
        title, selectableList, selectedId)

    /**
     * Same arguments as the bottom-sheet version, but for the list-screen action.
     */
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
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key, title,
        selectedTime)

    /**
     * Both dates are optional and are passed in the order selectedDate, then minimumDate.
     */
    fun dateActionDirection(
      key: String,
      title: String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key, title, selectedDate, minimumDate)

    /**
     * Defaults are applied here: image is -1, the texts are null and cancelable is false unless
     * the caller gives them.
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
     * Takes the same arguments as messageActionDirection except key, with the same defaults.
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
