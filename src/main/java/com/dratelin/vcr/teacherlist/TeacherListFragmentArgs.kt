/*
 * Carries the teacher sheet's title and preselected teacher id, both optional, to and from a
 * bundle.
 */
package com.dratelin.vcr.teacherlist

import android.os.Bundle
import androidx.navigation.NavArgs

data class TeacherListFragmentArgs(
  val title: String? = null,
  val selectedId: String? = null
) : NavArgs {
  /**
   * The keys match fromBundle, so a round trip keeps both values, nulls included.
   */
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("selectedId", this.selectedId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TeacherListFragmentArgs = TeacherListFragmentArgs(
      bundle.getString("title"),
      bundle.getString("selectedId")
    )
  }
}
