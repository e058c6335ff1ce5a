/*
 * Carries an optional course and behaviour to the add-behaviour screen as Parcelables in a Bundle
 * and reads them back.
 */
package com.dratelin.behaviours.add

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.courses.Course

data class AddBehaviourFragmentArgs(
  val course: Course? = null,
  val behaviour: Behaviour? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // Nulls are stored too, so both keys are always present in a bundle built here.
    result.putParcelable("course", this.course as Parcelable?)
    result.putParcelable("behaviour", this.behaviour as Parcelable?)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddBehaviourFragmentArgs {
      // The class loader is set so the Parcelable classes can be unmarshalled.
      bundle.setClassLoader(AddBehaviourFragmentArgs::class.java.classLoader)
      // A missing key reads as null, matching the constructor defaults.
      val course = if (bundle.containsKey("course")) bundle.getParcelable<Course>("course") else null
      val behaviour = if (bundle.containsKey("behaviour")) bundle.getParcelable<Behaviour>("behaviour") else null
      return AddBehaviourFragmentArgs(course, behaviour)
    }
  }
}
