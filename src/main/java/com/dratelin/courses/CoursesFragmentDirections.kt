/*
 * Builds the navigation actions that leave the courses list. Every factory returns the same
 * private NavDirections and differs only in the action id and in which optional arguments it
 * fills. The bundle always carries the course under "course". It adds "title" only for the two
 * actions that take one, and "fromCourse" only when a value was given.
 */
package com.dratelin.courses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.data.models.courses.Course
import com.dratelin.navigation.R

/**
 * The actions that leave the courses list, each with the course it is about.
 */
class CoursesFragmentDirections private constructor() {

  private data class CourseDirection(
    private val actionId: Int,
    val course: Course?,
    val title: String? = null,
    val hasTitle: Boolean = false,
    val fromCourse: Boolean? = null
  ) : NavDirections {
    override fun getActionId(): Int = actionId

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The course is written even when null, so the key is always present.
      result.putParcelable("course", this.course as Parcelable?)
      // hasTitle decides, not a null check: a title passed as null is still put, as a null string.
      if (hasTitle) {
        result.putString("title", this.title)
      }
      // Only the assignment action sets this; the others leave the key out of the bundle.
      if (fromCourse != null) {
        result.putBoolean("fromCourse", fromCourse)
      }
      return result
    }
  }

  companion object {
    fun courseDetailsDirection(title: String?, course: Course?): NavDirections =
        CourseDirection(R.id.courseDetailsDirection, course, title, hasTitle = true)

    fun courseActionDirection(course: Course?): NavDirections =
        CourseDirection(R.id.courseActionDirection, course)

    fun assignmentDirection(course: Course?, fromCourse: Boolean): NavDirections =
        CourseDirection(R.id.assignmentDirection, course, fromCourse = fromCourse)

    fun takeAttendanceDirection(course: Course?): NavDirections =
        CourseDirection(R.id.takeAttendanceDirection, course)

    fun manageContentDirection(title: String?, course: Course?): NavDirections =
        CourseDirection(R.id.manageContentDirection, course, title, hasTitle = true)

    fun addBehaviorDirection(course: Course?): NavDirections =
        CourseDirection(R.id.addBehaviorDirection, course)
  }
}
