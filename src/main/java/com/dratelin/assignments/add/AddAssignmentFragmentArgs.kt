/*
 * Holds the add-assignment screen's navigation arguments and moves them in and out of a Bundle or
 * a SavedStateHandle under the same four keys. The to- methods write every field, and the from-
 * methods read them back with null, false, false and 0 for any missing key, so both directions
 * must keep the key strings in step.
 */
package com.dratelin.assignments.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.assignments.Assignment

data class AddAssignmentFragmentArgs(
  val assignment: Assignment? = null,
  val isEditMode: Boolean = false,
  val isViewDetails: Boolean = false,
  val selectedType: Int = 0
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // A null assignment is still stored under its key, so the key exists and fromBundle reads null
    // back.
    result.putParcelable("assignment", this.assignment as Parcelable?)
    result.putBoolean("isEditMode", this.isEditMode)
    result.putBoolean("isViewDetails", this.isViewDetails)
    result.putInt("selectedType", this.selectedType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("assignment", this.assignment as Parcelable?)
    result.set("isEditMode", this.isEditMode)
    result.set("isViewDetails", this.isViewDetails)
    result.set("selectedType", this.selectedType)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddAssignmentFragmentArgs {
      // This is set before reading so that the parcelled Assignment is rebuilt with this module's
      // class loader.
      bundle.setClassLoader(AddAssignmentFragmentArgs::class.java.classLoader)
      val assignment = if (bundle.containsKey("assignment")) bundle.getParcelable<Assignment>("assignment") else null
      return AddAssignmentFragmentArgs(
        assignment,
        bundle.getBoolean("isEditMode", false),
        bundle.getBoolean("isViewDetails", false),
        bundle.getInt("selectedType", 0)
      )
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddAssignmentFragmentArgs {
      val assignment: Assignment? = if (savedStateHandle.contains("assignment")) savedStateHandle["assignment"] else null
      return AddAssignmentFragmentArgs(
        assignment,
        savedStateHandle["isEditMode"] ?: false,
        savedStateHandle["isViewDetails"] ?: false,
        savedStateHandle["selectedType"] ?: 0
      )
    }
  }
}
