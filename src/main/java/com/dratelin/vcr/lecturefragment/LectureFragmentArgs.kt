/*
 * Carries the lecture picker's navigation arguments: the result key (required), whether several
 * lectures may be picked (true by default), and the earlier picks.
 */
package com.dratelin.vcr.lecturefragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.vcr.Lecture

data class LectureFragmentArgs(
  val key: String,
  val multiSelect: Boolean = true,
  val selectedLectures: Array<Lecture>? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): LectureFragmentArgs {
      // The class loader must be set before the parcelable array is read, so that Lecture objects
      // can be restored.
      bundle.classLoader = LectureFragmentArgs::class.java.classLoader
      return LectureFragmentArgs(
        requireNotNull(bundle.getString("key")) { "Required argument \"key\" is missing" },
        bundle.getBoolean("multiSelect", true),
        bundle.getParcelableArray("selectedLectures")?.map { it as Lecture }?.toTypedArray()
      )
    }
  }
}
