/*
 * Builds the navigation action to the assignment filtration screen, packing its five values into
 * the bundle the destination reads; the public factory hands it back as plain NavDirections.
 */
package com.dratelin.assignments

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.courses.Course
import com.dratelin.navigation.R

class AssignmentsFragmentDirections private constructor() {

  /**
   * Array fields in a data class compare by reference, so two directions with equal course arrays
   * are still unequal.
   */
  private data class AssignmentFiltrationDirection(
    val courseType: String,
    val workType: String,
    val requestKey: String,
    @Suppress("ArrayInDataClass") val courses: Array<Course>?,
    val isFromCourse: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.assignmentFiltrationDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("course_type", this.courseType)
      result.putString("work_type", this.workType)
      result.putString("request_key", this.requestKey)
      // Keys mix snake case with isFromCourse; the destination must read these exact names.
      result.putParcelableArray("courses", this.courses)
      result.putBoolean("isFromCourse", this.isFromCourse)
      return result
    }
  }

  companion object {
    fun assignmentFiltrationDirection(
      courseType: String,
      workType: String,
      requestKey: String,
      courses: Array<Course>?,
      isFromCourse: Boolean
    ): NavDirections = AssignmentFiltrationDirection(courseType, workType, requestKey, courses, isFromCourse)
  }
}
