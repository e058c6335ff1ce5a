/*
 * Carries the add-classroom screen's arguments: an optional title plus optional vendor, classroom
 * and teacher parcelables. toBundle and fromBundle use the same four keys, so a bundle written by
 * one reads back the same fields through the other.
 */
package com.dratelin.vcr.add

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vendor.Vendor

data class AddVcrFragmentArgs(
  val title: String?,
  val vendor: Vendor? = null,
  val vcr: VcrResponse? = null,
  val teacher: Teacher? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putParcelable("vendor", this.vendor)
    result.putParcelable("vcr", this.vcr)
    result.putParcelable("teacher", this.teacher)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddVcrFragmentArgs {
      // The class loader must be set before getParcelable so the vendor, classroom and teacher
      // types can be found; a missing key gives null.
      bundle.classLoader = AddVcrFragmentArgs::class.java.classLoader
      return AddVcrFragmentArgs(
        bundle.getString("title"),
        bundle.getParcelable("vendor"),
        bundle.getParcelable("vcr"),
        bundle.getParcelable("teacher")
      )
    }
  }
}
