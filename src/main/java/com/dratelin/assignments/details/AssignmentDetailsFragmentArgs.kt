/*
 * Carries the details screen's two required navigation arguments, a nullable title and a nullable
 * Assignment, to and from a Bundle or a SavedStateHandle under the keys "title" and "assignment".
 * Writing checks at runtime which interface Assignment implements to pick the Parcelable or the
 * Serializable form, and throws UnsupportedOperationException if it implements neither. Reading
 * requires both keys to be present even when their value is null, and throws
 * IllegalArgumentException otherwise. Values written by toBundle or toSavedStateHandle are
 * therefore accepted by the matching from method.
 */
package com.dratelin.assignments.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.assignments.Assignment
import java.io.Serializable

data class AssignmentDetailsFragmentArgs(
    val title: String?,
    val assignment: Assignment?
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // Parcelable is checked first, so if Assignment implemented both interfaces it would be
        // stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Assignment::class.java)) {
            // A null assignment is still stored under its key, so fromBundle finds the key and
            // returns null instead of throwing.
            result.putParcelable("assignment", this.assignment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
            result.putSerializable("assignment", this.assignment as Serializable?)
        } else {
            // Thrown on every call when Assignment implements neither interface, even if the value
            // is null.
            throw UnsupportedOperationException(
                    Assignment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same key names as toBundle, so both forms are read back by the same key
        // lookups.
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(Assignment::class.java)) {
            result.set("assignment", this.assignment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
            result.set("assignment", this.assignment as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    Assignment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): AssignmentDetailsFragmentArgs {
            // Setting the class loader lets a parcelled or serialized Assignment be rebuilt with
            // this module's classes when it is read.
            bundle.classLoader = AssignmentDetailsFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __assignment : Assignment?
            if (bundle.containsKey("assignment")) {
                if (Parcelable::class.java.isAssignableFrom(Assignment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
                    // bundle.get is untyped, so the cast yields null for a stored null and throws
                    // ClassCastException if another type was stored.
                    __assignment = bundle.get("assignment") as Assignment?
                } else {
                    throw UnsupportedOperationException(Assignment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            return AssignmentDetailsFragmentArgs(__title, __assignment)
        }

        @JvmStatic
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle) : AssignmentDetailsFragmentArgs {
            // Applies the same presence rule as fromBundle: a stored null is accepted, a missing
            // key throws.
            val __title : String? = if (savedStateHandle.contains("title")) {
                savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __assignment : Assignment?
            if (savedStateHandle.contains("assignment")) {
                if (Parcelable::class.java.isAssignableFrom(Assignment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Assignment::class.java)) {
                    // The typed get infers Assignment? from the declared variable, so a stored
                    // null is returned as null.
                    __assignment = savedStateHandle["assignment"]
                } else {
                    throw UnsupportedOperationException(Assignment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"assignment\" is missing and does not have an android:defaultValue")
            }
            return AssignmentDetailsFragmentArgs(__title, __assignment)
        }
    }
}
