/*
 * Holds the bottom sheet's optional teacher argument, rebuilt from the "teacher" entry of a
 * navigation bundle.
 */
package com.dratelin.vcr.vendorbottomsheet

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.vcr.teacher.Teacher

data class VendorBottomSheetFragmentArgs(
  val teacher: Teacher? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VendorBottomSheetFragmentArgs {
      // Lets the parcelable Teacher be unmarshalled with this module's classes. A bundle without
      // the entry gives a null teacher.
      bundle.classLoader = VendorBottomSheetFragmentArgs::class.java.classLoader
      return VendorBottomSheetFragmentArgs(bundle.getParcelable("teacher"))
    }
  }
}
