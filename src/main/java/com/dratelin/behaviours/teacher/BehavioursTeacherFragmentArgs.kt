/*
 * Carries the optional course argument to the teacher's behaviour screen. toBundle writes it under
 * "course" and fromBundle reads it back.
 */
package com.dratelin.behaviours.teacher

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

data class BehavioursTeacherFragmentArgs(
  val course: Course? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("course", this.course as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BehavioursTeacherFragmentArgs {
      // The class loader is set so the Course parcel can be read; a missing key gives a null
      // course.
      bundle.setClassLoader(BehavioursTeacherFragmentArgs::class.java.classLoader)
      val course = if (bundle.containsKey("course")) bundle.getParcelable<Course>("course") else null
      return BehavioursTeacherFragmentArgs(course)
    }
  }
}
