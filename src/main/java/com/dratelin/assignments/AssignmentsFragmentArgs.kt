/*
 * Carries the assignments screen's navigation arguments and converts them to and from a Bundle or
 * a SavedStateHandle under the same keys. The property isFromCourse is stored under the key
 * fromCourse; every write and read must use that key or the flag reads as false.
 */
package com.dratelin.assignments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

data class AssignmentsFragmentArgs(
  val course: Course? = null,
  val isFromCourse: Boolean = false,
  val selectedFilter: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // The cast needs Course to be Parcelable; a null course is still written under its key.
    result.putParcelable("course", this.course as Parcelable?)
    result.putBoolean("fromCourse", this.isFromCourse)
    result.putString("selectedFilter", this.selectedFilter)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("course", this.course as Parcelable?)
    result.set("fromCourse", this.isFromCourse)
    result.set("selectedFilter", this.selectedFilter)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AssignmentsFragmentArgs {
      // Setting the class loader first lets the bundle unparcel the Course class when it is read.
      bundle.setClassLoader(AssignmentsFragmentArgs::class.java.classLoader)
      val course = if (bundle.containsKey("course")) bundle.getParcelable<Course>("course") else null
      // Missing keys give the constructor's defaults, false and null.
      val isFromCourse = bundle.getBoolean("fromCourse", false)
      val selectedFilter = bundle.getString("selectedFilter")
      return AssignmentsFragmentArgs(course, isFromCourse, selectedFilter)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AssignmentsFragmentArgs {
      val course: Course? = if (savedStateHandle.contains("course")) savedStateHandle["course"] else null
      // The handle gives null for a missing key, which becomes the default false.
      val isFromCourse: Boolean = savedStateHandle["fromCourse"] ?: false
      val selectedFilter: String? = savedStateHandle["selectedFilter"]
      return AssignmentsFragmentArgs(course, isFromCourse, selectedFilter)
    }
  }
}
