/*
 * Builds the navigation from the add-classroom screen to the lecture picker, packing a result key,
 * whether several lectures may be picked, and the lectures already picked.
 */
package com.dratelin.vcr.add

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dratelin.data.models.vcr.Lecture
import com.dratelin.vcr.R

class AddVcrFragmentDirections private constructor() {
  private data class LecturesActionDirection(
    val key: String,
    val multiSelect: Boolean = true,
    val selectedLectures: Array<Lecture>? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.lecturesActionDirection

    /**
     * multiSelect is always written, true unless told otherwise, and a null selectedLectures is
     * stored as a null array under its key.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("key", this.key)
      result.putBoolean("multiSelect", this.multiSelect)
      result.putParcelableArray("selectedLectures", this.selectedLectures)
      return result
    }
  }

  companion object {
    fun lecturesActionDirection(
      key: String,
      multiSelect: Boolean = true,
      selectedLectures: Array<Lecture>? = null
    ): NavDirections = LecturesActionDirection(key, multiSelect, selectedLectures)
  }
}
