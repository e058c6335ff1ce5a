/*
 * Holds the alert dialog's optional settings, read from a Bundle by key name; every field has a
 * default, so an empty bundle gives image -1, null texts and a dialog that cannot be cancelled.
 */
package com.dratelin.utils.views.dialogs.alertdialog

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the alert dialog, under the names that alertDialogActionDirection writes.
 */
data class AlertDialogFragmentArgs(
  val image: Int = -1,
  val title: String? = null,
  val message: String? = null,
  val buttonRightText: String? = null,
  val buttonLeftText: String? = null,
  val cancelable: Boolean = false
) : NavArgs {
  companion object {
    /**
     * A missing key falls back to the same default as the constructor, so no argument is required
     * and this never throws for an absent value.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): AlertDialogFragmentArgs = AlertDialogFragmentArgs(
      bundle.getInt("image", -1),
      bundle.getString("title"),
      bundle.getString("message"),
      bundle.getString("buttonRightText"),
      bundle.getString("buttonLeftText"),
      bundle.getBoolean("cancelable", false)
    )
  }
}
