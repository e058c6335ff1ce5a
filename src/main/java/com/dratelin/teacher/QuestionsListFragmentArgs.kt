/*
 * Typed navigation arguments for the questions list. It carries a single non-null assignmentId,
 * written to and read from a Bundle or a SavedStateHandle under the key "assignmentId".
 */
package com.dratelin.teacher

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class QuestionsListFragmentArgs(
  val assignmentId: String
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // This key must match the one that fromBundle and fromSavedStateHandle look up.
    result.putString("assignmentId", this.assignmentId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("assignmentId", this.assignmentId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuestionsListFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this module's
      // classes.
      bundle.setClassLoader(QuestionsListFragmentArgs::class.java.classLoader)
      val assignmentId: String?
      if (bundle.containsKey("assignmentId")) {
        assignmentId = bundle.getString("assignmentId")
        if (assignmentId == null) {
          throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
      }
      return QuestionsListFragmentArgs(assignmentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): QuestionsListFragmentArgs {
      val assignmentId: String?
      if (savedStateHandle.contains("assignmentId")) {
        // Follows the same rules as fromBundle: a missing key or a null value throws.
        assignmentId = savedStateHandle["assignmentId"]
        if (assignmentId == null) {
          throw IllegalArgumentException("Argument \"assignmentId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assignmentId\" is missing and does not have an android:defaultValue")
      }
      return QuestionsListFragmentArgs(assignmentId)
    }
  }
}
