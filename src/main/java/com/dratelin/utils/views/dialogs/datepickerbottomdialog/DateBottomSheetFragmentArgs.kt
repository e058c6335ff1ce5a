/*
 * Converts the date picker bottom sheet's four arguments between a typed value and either a
 * navigation Bundle or a SavedStateHandle. toBundle and toSavedStateHandle write each property
 * under a key that matches its name, and fromBundle and fromSavedStateHandle read those same keys
 * back, so the writers and readers must change together whenever a key is renamed or added. On
 * read, key and title entries must exist (title may hold null), while missing dates become null.
 * Dates are stored as Serializable values, because java.util.Date implements Serializable but not
 * Parcelable.
 */
package com.dratelin.utils.views.dialogs.datepickerbottomdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

/**
 * key must be non-null. The title entry is required when reading even though its value may be
 * null. Both dates default to null when the caller leaves them out.
 */
data class DateBottomSheetFragmentArgs(
  val key: String,
  val title: String?,
  val selectedDate: Date? = null,
  val minimumDate: Date? = null
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("key", this.key)
    result.putString("title", this.title)
    // For Date the Parcelable check is false, so the else branch runs and putSerializable stores
    // the date. A null date is still written, so the entry exists and fromBundle reads it back as
    // null instead of taking the missing-entry path.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("selectedDate", this.selectedDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("selectedDate", this.selectedDate as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.putParcelable("minimumDate", this.minimumDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.putSerializable("minimumDate", this.minimumDate as Serializable?)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("key", this.key)
    result.set("title", this.title)
    // Same type dispatch as toBundle. The keys must match the ones fromSavedStateHandle looks up.
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("selectedDate", this.selectedDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("selectedDate", this.selectedDate as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("minimumDate", this.minimumDate as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
      result.set("minimumDate", this.minimumDate as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DateBottomSheetFragmentArgs {
      // The class loader is set before any read so that the serialized Date values can be resolved
      // when they are unpacked.
      bundle.setClassLoader(DateBottomSheetFragmentArgs::class.java.classLoader)
      val __key : String?
      if (bundle.containsKey("key")) {
        __key = bundle.getString("key")
        // containsKey also passes for an entry that explicitly holds null, so the value itself is
        // checked to keep key non-null.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (bundle.containsKey("title")) {
        // A stored null is accepted here, but a missing entry throws, so every writer must put the
        // title key even when title is null, as toBundle does.
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __selectedDate : Date?
      if (bundle.containsKey("selectedDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // The type guard passes because Date is Serializable. The cast then throws
          // ClassCastException if the entry holds some other type.
          __selectedDate = bundle.get("selectedDate") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent entry gives null, which matches the constructor default.
        __selectedDate = null
      }
      val __minimumDate : Date?
      if (bundle.containsKey("minimumDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __minimumDate = bundle.get("minimumDate") as Date?
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __minimumDate = null
      }
      return DateBottomSheetFragmentArgs(__key, __title, __selectedDate, __minimumDate)
    }

    /**
     * Mirrors fromBundle for state held by a SavedStateHandle, with the same keys and the same
     * required and optional rules, so toSavedStateHandle followed by this call gives back equal
     * args.
     */
    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DateBottomSheetFragmentArgs {
      val __key : String?
      if (savedStateHandle.contains("key")) {
        __key = savedStateHandle["key"]
        // As in fromBundle, a present entry holding null is rejected because key is non-null.
        if (__key == null) {
          throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
      }
      val __title : String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      val __selectedDate : Date?
      if (savedStateHandle.contains("selectedDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          __selectedDate = savedStateHandle["selectedDate"]
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __selectedDate = null
      }
      val __minimumDate : Date?
      if (savedStateHandle.contains("minimumDate")) {
        if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
            Serializable::class.java.isAssignableFrom(Date::class.java)) {
          // Without a Bundle class loader step, the value is read straight from the handle and
          // typed as Date? by inference.
          __minimumDate = savedStateHandle["minimumDate"]
        } else {
          throw UnsupportedOperationException(Date::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __minimumDate = null
      }
      return DateBottomSheetFragmentArgs(__key, __title, __selectedDate, __minimumDate)
    }
  }
}
