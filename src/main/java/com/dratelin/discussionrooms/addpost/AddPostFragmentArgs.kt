/*
 * Carries the new-post screen's title and room id. It converts them between a typed object and
 * either a navigation Bundle or a SavedStateHandle. Both directions use the keys title and roomId,
 * and a missing key gives null.
 */
package com.dratelin.discussionrooms.addpost

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddPostFragmentArgs(
  val title: String? = null,
  val roomId: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("roomId", this.roomId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("roomId", this.roomId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddPostFragmentArgs {
      // The bundle's class loader is set to this module's loader before any value is read.
      bundle.setClassLoader(AddPostFragmentArgs::class.java.classLoader)
      return AddPostFragmentArgs(bundle.getString("title"), bundle.getString("roomId"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddPostFragmentArgs {
      // Reads the same keys that toSavedStateHandle writes, so the two round-trip.
      return AddPostFragmentArgs(savedStateHandle["title"], savedStateHandle["roomId"])
    }
  }
}
