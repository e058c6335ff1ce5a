/*
 * Holds the sheet's navigation arguments and converts them to and from a Bundle or a
 * SavedStateHandle under the names "key", "title" and "selectedTime". fromBundle and
 * fromSavedStateHandle apply the same rules: key must be present and non-null, title must be
 * present but may be null, and selectedTime is optional and becomes null when absent. The
 * to-methods write every field, so their output passes those checks when it is read back.
 */
package com.dratelin.utils.views.dialogs.timepickerbottomdialog

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable
import java.util.Date

data class TimeBottomSheetFragmentArgs(
    val key: String,
    val title: String?,
    val selectedTime: Date? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("key", this.key)
        result.putString("title", this.title)
        // Date implements Serializable and not Parcelable, so this check fails and the second
        // branch stores the value; a null time is still written, so the entry exists on read.
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.putParcelable("selectedTime", this.selectedTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.putSerializable("selectedTime", this.selectedTime as Serializable?)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("key", this.key)
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("selectedTime", this.selectedTime as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Date::class.java)) {
            result.set("selectedTime", this.selectedTime as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimeBottomSheetFragmentArgs {
            // The loader is set before any read so that stored values are restored with the loader
            // that loaded this class.
            bundle.classLoader = TimeBottomSheetFragmentArgs::class.java.classLoader
            val __key : String?
            if (bundle.containsKey("key")) {
                __key = bundle.getString("key")
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (bundle.containsKey("title")) {
                // Only presence is required here; a stored null title is accepted, unlike a null
                // key.
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __selectedTime : Date?
            if (bundle.containsKey("selectedTime")) {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
                    Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    // Returns null when a null was stored; a value of any other type makes this
                    // cast throw ClassCastException.
                    __selectedTime = bundle.get("selectedTime") as Date?
                } else {
                    throw UnsupportedOperationException(Date::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing time stays null, and the fragment then keeps its own default of the
                // current time.
                __selectedTime = null
            }
            return TimeBottomSheetFragmentArgs(__key, __title, __selectedTime)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimeBottomSheetFragmentArgs {
            val __key : String?
            if (savedStateHandle.contains("key")) {
                // The stored value is read by name and, as in fromBundle, rejected when it is
                // null.
                __key = savedStateHandle["key"]
                if (__key == null) {
                    throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // As with the Bundle path, a null title is kept and only a missing entry is
                // rejected.
                __title = savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __selectedTime : Date?
            if (savedStateHandle.contains("selectedTime")) {
                if (Parcelable::class.java.isAssignableFrom(Date::class.java) ||
                    Serializable::class.java.isAssignableFrom(Date::class.java)) {
                    __selectedTime = savedStateHandle["selectedTime"]
                } else {
                    throw UnsupportedOperationException(Date::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedTime = null
            }
            return TimeBottomSheetFragmentArgs(__key, __title, __selectedTime)
        }
    }
}
