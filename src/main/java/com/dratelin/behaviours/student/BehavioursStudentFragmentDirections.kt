/*
 * Builds the navigation action to behaviour details, packing a title and the behaviour into the
 * destination's arguments.
 */
package com.dratelin.behaviours.student

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dratelin.behaviours.R
import com.dratelin.data.models.behaviours.Behaviour

class BehavioursStudentFragmentDirections private constructor() {

  private data class BehaviorsDetailsDirection(
    val title: String?,
    val behaviour: Behaviour
  ) : NavDirections {
    override fun getActionId(): Int = R.id.behaviorsDetailsDirection

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("title", this.title)
      // The behaviour is cast to Parcelable, so a Behaviour that is not Parcelable fails here with
      // a ClassCastException; a null title is stored as null.
      result.putParcelable("behaviour", this.behaviour as Parcelable)
      return result
    }
  }

  companion object {
    fun behaviorsDetailsDirection(title: String?, behaviour: Behaviour): NavDirections =
        BehaviorsDetailsDirection(title, behaviour)
  }
}
