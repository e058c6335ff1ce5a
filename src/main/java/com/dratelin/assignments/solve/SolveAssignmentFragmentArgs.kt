/*
 * Moves the solve screen's navigation arguments (a title, an assignment and an optional array of
 * questions) between this data class and either a Bundle or a SavedStateHandle. toBundle and
 * toSavedStateHandle write all three keys. fromBundle and fromSavedStateHandle read them back, and
 * they throw if the title or assignment key is absent. The assignment is stored as a Parcelable
 * when its class implements Parcelable, otherwise as a Serializable, and any other class throws
 * UnsupportedOperationException on both the write and read paths.
 */
package com.dratelin.assignments.solve

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.assignments.Question
import java.io.Serializable

data class SolveAssignmentFragmentArgs(
  val title: String?,
  val assignment: Assignment?,
  val questions: Array<Question>? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // The branch depends on the Assignment class, not on the value, so a null assignment passes
    // the cast and is stored as null. Parcelable is tested first, so a class implementing both
    // interfaces is written as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Assignment::class.java)) {
      result.putParcelable("assignment", this.assignment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
      result.putSerializable("assignment", this.assignment as Serializable?)
    } else {
      throw UnsupportedOperationException(Assignment::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // A null questions array is still written under its key, so fromBundle later finds the key and
    // reads back null.
    result.putParcelableArray("questions", this.questions)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    if (Parcelable::class.java.isAssignableFrom(Assignment::class.java)) {
      result.set("assignment", this.assignment as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
      result.set("assignment", this.assignment as Serializable?)
    } else {
      throw UnsupportedOperationException(Assignment::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("questions", this.questions)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SolveAssignmentFragmentArgs {
      // The bundle's class loader is set to this class's loader so that Parcelable values from
      // this module can be unpacked.
      bundle.setClassLoader(SolveAssignmentFragmentArgs::class.java.classLoader)
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __assignment : Assignment?
      if (bundle.containsKey("assignment")) {
        if (Parcelable::class.java.isAssignableFrom(Assignment::class.java) ||
            Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
          __assignment = bundle.get("assignment") as Assignment?
        } else {
          throw UnsupportedOperationException(Assignment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
      }
      val __questions : Array<Question>?
      if (bundle.containsKey("questions")) {
        // Each element is cast to Question to turn the Parcelable[] into Array<Question>, and an
        // element of any other type throws ClassCastException.
        val __array = bundle.getParcelableArray("questions")?.map { it as Question }?.toTypedArray()
        __questions = __array
      } else {
        __questions = null
      }
      return SolveAssignmentFragmentArgs(__title, __assignment, __questions)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SolveAssignmentFragmentArgs {
      val __title : String?
      if (savedStateHandle.contains("title")) {
        // This follows the same rule as fromBundle: the key must exist, but its value may be null.
        __title = savedStateHandle.get<String?>("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __assignment : Assignment?
      if (savedStateHandle.contains("assignment")) {
        if (Parcelable::class.java.isAssignableFrom(Assignment::class.java) ||
            Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
          __assignment = savedStateHandle.get<Assignment?>("assignment")
        } else {
          throw UnsupportedOperationException(Assignment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
      }
      val __questions : Array<Question>?
      if (savedStateHandle.contains("questions")) {
        // The stored value is read as Array<Parcelable> and cast element by element to Question,
        // just as fromBundle does.
        val __array = savedStateHandle.get<Array<Parcelable>?>("questions")?.map { it as Question }?.toTypedArray()
        __questions = __array
      } else {
        __questions = null
      }
      return SolveAssignmentFragmentArgs(__title, __assignment, __questions)
    }
  }
}
