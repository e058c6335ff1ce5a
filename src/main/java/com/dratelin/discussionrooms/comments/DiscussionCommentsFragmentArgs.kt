/*
 * Carries the comments screen's title, post id, close value and approve value, all as strings. It
 * converts them to and from a Bundle or a SavedStateHandle, and any missing key gives null.
 */
package com.dratelin.discussionrooms.comments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DiscussionCommentsFragmentArgs(
  val title: String? = null,
  val postId: String? = null,
  val closeValue: String? = null,
  val approveValue: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("title", this.title)
    result.putString("postId", this.postId)
    result.putString("closeValue", this.closeValue)
    // The key is ApproveValue with a capital A, unlike the property name. fromBundle and both
    // SavedStateHandle methods use the same spelling, and anything else that writes this bundle
    // must use it too.
    result.putString("ApproveValue", this.approveValue)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("title", this.title)
    result.set("postId", this.postId)
    result.set("closeValue", this.closeValue)
    result.set("ApproveValue", this.approveValue)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DiscussionCommentsFragmentArgs {
      bundle.setClassLoader(DiscussionCommentsFragmentArgs::class.java.classLoader)
      return DiscussionCommentsFragmentArgs(bundle.getString("title"), bundle.getString("postId"), bundle.getString("closeValue"), bundle.getString("ApproveValue"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DiscussionCommentsFragmentArgs {
      // Missing entries come back as null, the same as the constructor's defaults.
      return DiscussionCommentsFragmentArgs(savedStateHandle["title"], savedStateHandle["postId"], savedStateHandle["closeValue"], savedStateHandle["ApproveValue"])
    }
  }
}
