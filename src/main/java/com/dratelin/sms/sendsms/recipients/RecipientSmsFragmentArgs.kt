/*
 * Carries the arguments of the recipient SMS screen, a required School and a nullable array of
 * already chosen recipients, between a Bundle or SavedStateHandle and a typed object. The to
 * methods write both values under fixed keys, and the from methods read the same keys back. Both
 * keys must be present on reading, and a null school or a missing key stops with
 * IllegalArgumentException.
 */
package com.dratelin.sms.sendsms.recipients

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.recipient.Recipient
import java.io.Serializable

data class RecipientSmsFragmentArgs(
  val school: School,
  val selectedRecipients: Array<Recipient>?
) : NavArgs {

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The storage form is chosen at run time from School's type: Parcelable is tried first, then
    // Serializable, and any other type throws UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
      result.putParcelable("school", this.school as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
      result.putSerializable("school", this.school as Serializable)
    } else {
      throw UnsupportedOperationException(
          School::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    // A null array is stored under the key as null, so the key still exists and fromBundle reads
    // it back as null rather than failing.
    result.putParcelableArray("selectedRecipients", this.selectedRecipients)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle  {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(School::class.java)) {
      // Mirrors toBundle, but a SavedStateHandle accepts the value directly under the same key.
      result.set("school", this.school as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(School::class.java)) {
      result.set("school", this.school as Serializable)
    } else {
      throw UnsupportedOperationException(
          School::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum."
      )
    }
    result.set("selectedRecipients", this.selectedRecipients)
    return result
  }

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): RecipientSmsFragmentArgs {
      // The class loader must be set before reading, or the Parcelable School and Recipient values
      // cannot be rebuilt from the bundle.
      bundle.setClassLoader(RecipientSmsFragmentArgs::class.java.classLoader)
      val __school : School?
      if (bundle.containsKey("school")) {
        if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
            Serializable::class.java.isAssignableFrom(School::class.java)) {
          __school = bundle.get("school") as School?
        } else {
          throw UnsupportedOperationException(School::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value is rejected the same way as a missing key, because
        // school is non-null.
        if (__school == null) {
          throw IllegalArgumentException("Argument \"school\" is marked as non-null " +
              "but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"school\" is missing and does not have an android:defaultValue")
      }
      val __selectedRecipients : Array<Recipient>?
      if (bundle.containsKey("selectedRecipients")) {
        // The bundle returns a plain Parcelable array, so each element is cast to Recipient and
        // copied into a new typed array, and any element of another type throws
        // ClassCastException.
        __selectedRecipients = bundle.getParcelableArray("selectedRecipients")?.map { it as
            Recipient }?.toTypedArray()
      } else {
        // The key is required even though its value may be null, so callers must always put it,
        // null or not.
        throw IllegalArgumentException("Required argument \"selectedRecipients\" is missing and does not have an android:defaultValue")
      }
      return RecipientSmsFragmentArgs(__school, __selectedRecipients)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        RecipientSmsFragmentArgs {
      val __school : School?
      if (savedStateHandle.contains("school")) {
        if (Parcelable::class.java.isAssignableFrom(School::class.java) ||
            Serializable::class.java.isAssignableFrom(School::class.java)) {
          // The type check above only guards against an unsupported School type; the value itself
          // is read straight from the handle.
          __school = savedStateHandle.get<School?>("school")
        } else {
          throw UnsupportedOperationException(School::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__school == null) {
          throw IllegalArgumentException("Argument \"school\" is marked as non-null " +
              "but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"school\" is missing and does not have an android:defaultValue")
      }
      val __selectedRecipients : Array<Recipient>?
      if (savedStateHandle.contains("selectedRecipients")) {
        // Reads the array with the same element cast as fromBundle, so a null value stays null and
        // a non-Recipient element throws.
        __selectedRecipients = savedStateHandle.get<Array<Parcelable>>("selectedRecipients")?.map {
            it as Recipient }?.toTypedArray()
      } else {
        throw IllegalArgumentException("Required argument \"selectedRecipients\" is missing and does not have an android:defaultValue")
      }
      return RecipientSmsFragmentArgs(__school, __selectedRecipients)
    }
  }
}
