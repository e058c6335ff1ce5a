/*
 * Holds the two required arguments of the announcement details screen and converts them to and
 * from a Bundle or a SavedStateHandle under the fixed keys "announcement" and
 * "announcementFragmentLabel". The fragment's navArgs delegate rebuilds this class from the
 * fragment's arguments Bundle, so the keys written by toBundle must match the keys read by
 * fromBundle. The wrapper is stored as Parcelable when its class implements Parcelable, otherwise
 * as Serializable, and any other type fails with UnsupportedOperationException. Both reading paths
 * reject a missing key or a null value with IllegalArgumentException.
 */
package com.dratelin.announcements.announcementsdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.announcements.AnnouncementWrapper
import java.io.Serializable

data class AnnouncementDetailsFragmentArgs(
  val announcement: AnnouncementWrapper,
  val announcementFragmentLabel: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a class implementing both interfaces is written as
    // Parcelable; the check looks at the declared class, not at the runtime instance.
    if (Parcelable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
      result.putParcelable("announcement", this.announcement as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
      result.putSerializable("announcement", this.announcement as Serializable)
    } else {
      throw UnsupportedOperationException(AnnouncementWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // The label is stored as a plain String, and an empty label is accepted.
    result.putString("announcementFragmentLabel", this.announcementFragmentLabel)
    return result
  }

  /**
   * Mirrors toBundle, with the same keys and the same Parcelable-then-Serializable order, for
   * callers that hold a SavedStateHandle instead of a Bundle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
      result.set("announcement", this.announcement as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
      result.set("announcement", this.announcement as Serializable)
    } else {
      throw UnsupportedOperationException(AnnouncementWrapper::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.set("announcementFragmentLabel", this.announcementFragmentLabel)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AnnouncementDetailsFragmentArgs {
      // Setting this class's loader lets the Bundle unmarshal the app's own Parcelable wrapper
      // class when the value is read.
      bundle.setClassLoader(AnnouncementDetailsFragmentArgs::class.java.classLoader)
      val __announcement : AnnouncementWrapper?
      if (bundle.containsKey("announcement")) {
        if (Parcelable::class.java.isAssignableFrom(AnnouncementWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
          // bundle.get returns whichever form was stored, and the cast accepts either one, since
          // the check above only confirms that the class supports one of the two interfaces.
          __announcement = bundle.get("announcement") as AnnouncementWrapper?
        } else {
          throw UnsupportedOperationException(AnnouncementWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected separately from an absent key, so each
        // case gets its own message.
        if (__announcement == null) {
          throw IllegalArgumentException("Argument \"announcement\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"announcement\" is missing and does not have an android:defaultValue")
      }
      val __announcementFragmentLabel : String?
      if (bundle.containsKey("announcementFragmentLabel")) {
        // getString returns null both for a stored null and for a value that is not a String, so
        // both cases end in the exception below.
        __announcementFragmentLabel = bundle.getString("announcementFragmentLabel")
        if (__announcementFragmentLabel == null) {
          throw IllegalArgumentException("Argument \"announcementFragmentLabel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"announcementFragmentLabel\" is missing and does not have an android:defaultValue")
      }
      return AnnouncementDetailsFragmentArgs(__announcement, __announcementFragmentLabel)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AnnouncementDetailsFragmentArgs {
      val __announcement : AnnouncementWrapper?
      if (savedStateHandle.contains("announcement")) {
        if (Parcelable::class.java.isAssignableFrom(AnnouncementWrapper::class.java) ||
            Serializable::class.java.isAssignableFrom(AnnouncementWrapper::class.java)) {
          __announcement = savedStateHandle.get<Any>("announcement") as AnnouncementWrapper?
        } else {
          throw UnsupportedOperationException(AnnouncementWrapper::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__announcement == null) {
          throw IllegalArgumentException("Argument \"announcement\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"announcement\" is missing and does not have an android:defaultValue")
      }
      val __announcementFragmentLabel : String?
      if (savedStateHandle.contains("announcementFragmentLabel")) {
        // Unlike the Bundle path, a stored value that is not a String makes this cast throw
        // ClassCastException rather than IllegalArgumentException.
        __announcementFragmentLabel = savedStateHandle.get<Any>("announcementFragmentLabel") as String?
        if (__announcementFragmentLabel == null) {
          throw IllegalArgumentException("Argument \"announcementFragmentLabel\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"announcementFragmentLabel\" is missing and does not have an android:defaultValue")
      }
      return AnnouncementDetailsFragmentArgs(__announcement, __announcementFragmentLabel)
    }
  }
}
