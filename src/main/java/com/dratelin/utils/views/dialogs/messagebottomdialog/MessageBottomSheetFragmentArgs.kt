/*
 * Holds the message sheet's arguments read from a Bundle; only key is required, and the rest fall
 * back to image -1, null texts and a sheet that cannot be cancelled.
 */
package com.dratelin.utils.views.dialogs.messagebottomdialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the message sheet, under the names that messageActionDirection writes; [key] names
 * the result.
 */
data class MessageBottomSheetFragmentArgs(
  val key: String,
  val image: Int = -1,
  val title: String? = null,
  val message: String? = null,
  val buttonRightText: String? = null,
  val buttonLeftText: String? = null,
  val cancelable: Boolean = false
) : NavArgs {
  companion object {
    /**
     * A bundle without key throws IllegalArgumentException with the quoted message before any
     * other field is read; every other missing key takes its default.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): MessageBottomSheetFragmentArgs = MessageBottomSheetFragmentArgs(
      requireNotNull(bundle.getString("key")) { "Required argument \"key\" is missing" },
      bundle.getInt("image", -1),
      bundle.getString("title"),
      bundle.getString("message"),
      bundle.getString("buttonRightText"),
      bundle.getString("buttonLeftText"),
      bundle.getBoolean("cancelable", false)
    )
  }
}
