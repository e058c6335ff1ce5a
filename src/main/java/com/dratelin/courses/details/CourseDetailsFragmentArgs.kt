/*
 * Converts the course details screen's two arguments between a typed object, a Bundle and a
 * SavedStateHandle, always under the keys "title" and "course". toBundle and toSavedStateHandle
 * write both keys every time, even when a value is null. fromBundle and fromSavedStateHandle read
 * them back and throw IllegalArgumentException only when a key is absent, so a key that is present
 * but holds null passes through as a null property.
 */
package com.dratelin.courses.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.courses.Course

/**
 * Arguments of the course details screen: the title its toolbar shows and the course.
 */
data class CourseDetailsFragmentArgs(
  val title: String?,
  val course: Course?
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // The cast lets the course be stored with putParcelable; a null course stays null and is still
    // written under its key.
    result.putParcelable("course", this.course as Parcelable?)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    // Stored as a Parcelable so the handle can save and restore it like the bundle form.
    result.set("course", this.course as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CourseDetailsFragmentArgs {
      // The class loader is set before reading so the Parcelable course can be rebuilt from the
      // bundle.
      bundle.setClassLoader(CourseDetailsFragmentArgs::class.java.classLoader)
      // Only presence is checked: a bundle holding title = null passes and yields a null title.
      if (!bundle.containsKey("title")) {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      if (!bundle.containsKey("course")) {
        throw IllegalArgumentException("Required argument \"course\" is missing and does not have an android:defaultValue")
      }
      return CourseDetailsFragmentArgs(bundle.getString("title"), bundle.getParcelable<Course>("course"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CourseDetailsFragmentArgs {
      if (!savedStateHandle.contains("title")) {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      if (!savedStateHandle.contains("course")) {
        throw IllegalArgumentException("Required argument \"course\" is missing and does not have an android:defaultValue")
      }
      // The values are read back untyped and assigned to String? and Course?, so a value of
      // another type fails at this point.
      return CourseDetailsFragmentArgs(savedStateHandle["title"], savedStateHandle["course"])
    }
  }
}
