/*
 * Gives this screen named builders for the navigation actions defined on the activity-level graph.
 * Each function only forwards its arguments by name to NavigationActivityMainDirections and
 * returns the NavDirections it gets back. All argument packing therefore happens there, and these
 * functions add nothing but their own default values. The companion object is the only way to
 * reach them.
 */
package com.dratelin.mycard

/**
 * The private constructor means the class holds no state and cannot be created; callers use its
 * functions through the class name.
 */
class MyCardFragmentDirections private constructor() {
    companion object {
        /**
         * Leaving out selectedId passes null explicitly.
         */
        fun listBottomSheetFragmentDirection(key: kotlin.String, title: kotlin.String?, selectableList: kotlin.Array<com.dratelin.data.models.selection.Selectable>, selectedId: kotlin.String? = null): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.listBottomSheetFragmentDirection(key = key, title = title, selectableList = selectableList, selectedId = selectedId)
        fun listFragmentDirection(key: kotlin.String, title: kotlin.String?, selectableList: kotlin.Array<com.dratelin.data.models.selection.Selectable>, selectedId: kotlin.String? = null): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.listFragmentDirection(key = key, title = title, selectableList = selectableList, selectedId = selectedId)
        fun timeActionDirection(key: kotlin.String, title: kotlin.String?, selectedTime: java.util.Date? = null): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.timeActionDirection(key = key, title = title, selectedTime = selectedTime)
        fun dateActionDirection(key: kotlin.String, title: kotlin.String?, selectedDate: java.util.Date? = null, minimumDate: java.util.Date? = null): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.dateActionDirection(key = key, title = title, selectedDate = selectedDate, minimumDate = minimumDate)
        /**
         * When a caller leaves them out, these defaults (image -1, null texts, cancelable false)
         * are always passed on explicitly. The target's own defaults are therefore never used, so
         * a change to a default must be made here as well.
         */
        fun messageActionDirection(key: kotlin.String, image: kotlin.Int = -1, title: kotlin.String? = null, message: kotlin.String? = null, buttonRightText: kotlin.String? = null, buttonLeftText: kotlin.String? = null, cancelable: kotlin.Boolean = false): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.messageActionDirection(key = key, image = image, title = title, message = message, buttonRightText = buttonRightText, buttonLeftText = buttonLeftText, cancelable = cancelable)
        /**
         * Takes the same arguments as messageActionDirection but without key.
         */
        fun alertDialogActionDirection(image: kotlin.Int = -1, title: kotlin.String? = null, message: kotlin.String? = null, buttonRightText: kotlin.String? = null, buttonLeftText: kotlin.String? = null, cancelable: kotlin.Boolean = false): androidx.navigation.NavDirections = com.dratelin.navigation.NavigationActivityMainDirections.alertDialogActionDirection(image = image, title = title, message = message, buttonRightText = buttonRightText, buttonLeftText = buttonLeftText, cancelable = cancelable)
    }
}
