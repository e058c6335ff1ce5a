/*
 * Carries the details screen's three optional strings between a Bundle or a SavedStateHandle and a
 * typed object. All four methods use the same keys title, roomId and instruction, so renaming a
 * key means changing it in every method.
 */
package com.dratelin.discussionrooms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DiscussionDetailsFragmentArgs(
  val title: String? = null,
  val roomId: String? = null,
  val instruction: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("roomId", this.roomId)
    result.putString("instruction", this.instruction)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("roomId", this.roomId)
    result.set("instruction", this.instruction)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscussionDetailsFragmentArgs {
      bundle.setClassLoader(DiscussionDetailsFragmentArgs::class.java.classLoader)
      // A missing key reads back as null, the same as the constructor's defaults.
      return DiscussionDetailsFragmentArgs(bundle.getString("title"), bundle.getString("roomId"), bundle.getString("instruction"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiscussionDetailsFragmentArgs {
      // As with the Bundle, an absent key yields null.
      return DiscussionDetailsFragmentArgs(savedStateHandle["title"], savedStateHandle["roomId"], savedStateHandle["instruction"])
    }
  }
}
