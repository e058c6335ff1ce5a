/*
 * Builds the navigation actions that leave the teacher's classroom list. One opens the classroom
 * form with a title and an optional vendor, classroom and teacher. The other starts creating a
 * classroom for a teacher. Each action puts its values into a bundle under fixed keys, and null
 * values are stored as null.
 */
package com.dratelin.vcr.teacher

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.models.vcr.vendor.Vendor
import com.dratelin.vcr.R

class VcrTeacherFragmentDirections private constructor() {
  private data class AddVcrDirection(
    val pageTitle: String?,
    val vendor: Vendor? = null,
    val vcr: VcrResponse? = null,
    val teacher: Teacher? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.addVcrDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The property pageTitle is stored under the key "title", which is the name the destination
      // reads.
      result.putString("title", this.pageTitle)
      result.putParcelable("vendor", this.vendor)
      result.putParcelable("vcr", this.vcr)
      result.putParcelable("teacher", this.teacher)
      return result
    }
  }

  private data class CreateVCRActionDirection(
    val teacher: Teacher? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.createVCRActionDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelable("teacher", this.teacher)
      return result
    }
  }

  /**
   * The factories return plain NavDirections, so callers never see the private classes.
   */
  companion object {
    fun addVcrDirection(
      pageTitle: String?,
      vendor: Vendor? = null,
      vcr: VcrResponse? = null,
      teacher: Teacher? = null
    ): NavDirections = AddVcrDirection(pageTitle, vendor, vcr, teacher)

    fun createVCRActionDirection(teacher: Teacher? = null): NavDirections =
      CreateVCRActionDirection(teacher)
  }
}
