/*
 * Carries the take attendance screen's one optional argument, a Course, between navigation and the
 * fragment. toBundle and toSavedStateHandle write it under the key course. fromBundle and
 * fromSavedStateHandle read it back, giving null when the key is absent.
 */
package com.dratelin.attendance.teacher

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

data class TakeAttendanceFragmentArgs(
  val course: Course? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("course", this.course as Parcelable?)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("course", this.course as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TakeAttendanceFragmentArgs {
      // The class loader is set before getParcelable, so the bundle can build a Course from its
      // parcel.
      bundle.setClassLoader(TakeAttendanceFragmentArgs::class.java.classLoader)
      val course = if (bundle.containsKey("course")) bundle.getParcelable<Course>("course") else null
      return TakeAttendanceFragmentArgs(course)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TakeAttendanceFragmentArgs {
      val course: Course? = if (savedStateHandle.contains("course")) savedStateHandle["course"] else null
      return TakeAttendanceFragmentArgs(course)
    }
  }
}
