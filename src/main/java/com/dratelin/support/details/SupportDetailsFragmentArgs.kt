/*
 * Carries the optional ticket title and id into the support details screen. It converts them to
 * and from a Bundle or a SavedStateHandle under the keys "ticketTitle" and "ticketId". A missing
 * key reads back as null, which matches the constructor defaults in both directions.
 */
package com.dratelin.support.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SupportDetailsFragmentArgs(
  val ticketTitle: String? = null,
  val ticketId: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("ticketTitle", this.ticketTitle)
    result.putString("ticketId", this.ticketId)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("ticketTitle", this.ticketTitle)
    result.set("ticketId", this.ticketId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SupportDetailsFragmentArgs {
      // The class loader is set before any read; absent keys give null.
      bundle.setClassLoader(SupportDetailsFragmentArgs::class.java.classLoader)
      return SupportDetailsFragmentArgs(bundle.getString("ticketTitle"), bundle.getString("ticketId"))
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SupportDetailsFragmentArgs {
      // The keys must match those written by toSavedStateHandle, or both values come back null.
      return SupportDetailsFragmentArgs(savedStateHandle["ticketTitle"], savedStateHandle["ticketId"])
    }
  }
}
