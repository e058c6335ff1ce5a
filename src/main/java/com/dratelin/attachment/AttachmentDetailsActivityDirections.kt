/*
 * Lists the navigation actions that can be reached from the attachment details screen. Each
 * function forwards its arguments, in the same order, to the function of the same name on
 * NavigationActivityMainDirections and returns the NavDirections that call builds. The private
 * constructor leaves the companion functions as the only way in.
 */
package com.dratelin.attachment

import androidx.navigation.NavDirections
import com.dratelin.navigation.NavigationActivityMainDirections
import java.util.Date

class AttachmentDetailsActivityDirections private constructor() {
  companion object {
    /**
     * Callers may omit selectedId, which is then passed on as null.
     */
    fun listBottomSheetFragmentDirection(
      key: kotlin.String,
      title: kotlin.String?,
      selectableList: kotlin.Array<com.dratelin.data.models.selection.Selectable>,
      selectedId: kotlin.String? = null
    ): NavDirections = NavigationActivityMainDirections.listBottomSheetFragmentDirection(key,title,selectableList,selectedId)

    fun listFragmentDirection(
      key: kotlin.String,
      title: kotlin.String?,
      selectableList: kotlin.Array<com.dratelin.data.models.selection.Selectable>,
      selectedId: kotlin.String? = null
    ): NavDirections = NavigationActivityMainDirections.listFragmentDirection(key,title,selectableList,selectedId)

    fun timeActionDirection(
      key: kotlin.String,
      title: kotlin.String?,
      selectedTime: Date? = null
    ): NavDirections = NavigationActivityMainDirections.timeActionDirection(key,title,selectedTime)

    fun dateActionDirection(
      key: kotlin.String,
      title: kotlin.String?,
      selectedDate: Date? = null,
      minimumDate: Date? = null
    ): NavDirections = NavigationActivityMainDirections.dateActionDirection(key,title,selectedDate,minimumDate)

    /**
     * The defaults are applied here before forwarding. For example, omitting image passes -1 and
     * omitting cancelable passes false.
     */
    fun messageActionDirection(
      key: kotlin.String,
      image: kotlin.Int = -1,
      title: kotlin.String? = null,
      message: kotlin.String? = null,
      buttonRightText: kotlin.String? = null,
      buttonLeftText: kotlin.String? = null,
      cancelable: kotlin.Boolean = false
    ): NavDirections = NavigationActivityMainDirections.messageActionDirection(key,image,title,message,buttonRightText,buttonLeftText,cancelable)

    /**
     * Works like messageActionDirection, with the same defaults, but takes no key parameter.
     */
    fun alertDialogActionDirection(
      image: kotlin.Int = -1,
      title: kotlin.String? = null,
      message: kotlin.String? = null,
      buttonRightText: kotlin.String? = null,
      buttonLeftText: kotlin.String? = null,
      cancelable: kotlin.Boolean = false
    ): NavDirections = NavigationActivityMainDirections.alertDialogActionDirection(image,title,message,buttonRightText,buttonLeftText,cancelable)
  }
}
