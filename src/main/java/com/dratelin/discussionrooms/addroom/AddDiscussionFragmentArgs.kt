/*
 * Carries the room editor's arguments: a title and, when an existing room is being edited, the
 * room. It converts to and from a Bundle or a SavedStateHandle under the keys title and room.
 * Absent keys give null.
 */
package com.dratelin.discussionrooms.addroom

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.discussions.DiscussionRoom

data class AddDiscussionFragmentArgs(
  val title: String? = null,
  val room: DiscussionRoom? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    // The room must be Parcelable for this cast. A null room is stored as a null entry.
    result.putParcelable("room", this.room as Parcelable?)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("room", this.room)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddDiscussionFragmentArgs {
      // The loader must be set so that getParcelable can rebuild the DiscussionRoom class.
      bundle.setClassLoader(AddDiscussionFragmentArgs::class.java.classLoader)
      return AddDiscussionFragmentArgs(bundle.getString("title"), bundle.getParcelable<DiscussionRoom>("room"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddDiscussionFragmentArgs {
      return AddDiscussionFragmentArgs(savedStateHandle["title"], savedStateHandle["room"])
    }
  }
}
