/*
 * Carries one optional SupportWrapper into the add-ticket screen and moves it to and from a Bundle
 * or a SavedStateHandle under the key "support". The writers store it as Parcelable, or else as
 * Serializable, by checking the SupportWrapper class at run time. The readers turn a missing key
 * into null and throw only when the key is present but SupportWrapper is neither type.
 */
package com.dratelin.support.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.support.SupportWrapper
import java.io.Serializable

/**
 * support defaults to null, so the screen can be opened with no ticket; a null value is still
 * written under "support" and is read back as null.
 */
data class AddSupportTicketFragmentArgs(
  val support: SupportWrapper? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both is stored as Parcelable; if it
    // implements neither, nothing is written and fromBundle returns null support.
    if (Parcelable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
      result.putParcelable("support", this.support as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
      result.putSerializable("support", this.support as Serializable?)
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    // Mirrors toBundle's order of checks, so both forms store the value as the same type.
    if (Parcelable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
      result.set("support", this.support as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
      result.set("support", this.support as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): AddSupportTicketFragmentArgs {
      // Uses this class's loader so that unparcelling can resolve the app's SupportWrapper class.
      bundle.classLoader = AddSupportTicketFragmentArgs::class.java.classLoader
      val __support : SupportWrapper?
      if (bundle.containsKey("support")) {
        if (Parcelable::class.java.isAssignableFrom(SupportWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
          // The cast is to a nullable type, so a stored null gives a null support instead of
          // throwing.
          __support = bundle.get("support") as SupportWrapper?
        } else {
          // Reached only when the key exists but SupportWrapper is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(SupportWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __support = null
      }
      return AddSupportTicketFragmentArgs(__support)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        AddSupportTicketFragmentArgs {
      val __support : SupportWrapper?
      if (savedStateHandle.contains("support")) {
        if (Parcelable::class.java.isAssignableFrom(SupportWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(SupportWrapper::class.java)) {
          __support = savedStateHandle.get<Any?>("support") as SupportWrapper?
        } else {
          throw UnsupportedOperationException(SupportWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __support = null
      }
      return AddSupportTicketFragmentArgs(__support)
    }
  }
}
