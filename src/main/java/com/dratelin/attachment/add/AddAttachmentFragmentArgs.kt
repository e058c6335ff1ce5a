/*
 * Moves the add-attachment screen's navigation arguments into and out of a Bundle under the keys
 * title, type and course. toBundle and fromBundle must use the same keys.
 */
package com.dratelin.attachment.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

/**
 * Arguments of the add-attachment screen, as CourseDetailsFragmentDirections.addAttachmentDirection
 * writes them: the title its toolbar shows, the kind of attachment ("materials" or "videos") and
 * the course it is added to.
 */
data class AddAttachmentFragmentArgs(
  val title: String?,
  val type: String?,
  val course: Course? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("type", this.type)
    result.putParcelable("course", this.course as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddAttachmentFragmentArgs {
      // Setting the class loader lets getParcelable rebuild the Course from this module's classes.
      bundle.setClassLoader(AddAttachmentFragmentArgs::class.java.classLoader)
      // The title and type keys must be present even when their values are null. The course key
      // may be absent, and then course is null.
      if (!bundle.containsKey("title")) {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      if (!bundle.containsKey("type")) {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val course = if (bundle.containsKey("course")) bundle.getParcelable<Course>("course") else null
      return AddAttachmentFragmentArgs(bundle.getString("title"), bundle.getString("type"), course)
    }
  }
}
