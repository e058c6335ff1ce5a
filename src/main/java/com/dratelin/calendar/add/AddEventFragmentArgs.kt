/*
 * Holds the two arguments for the add-event screen, a nullable title and a nullable
 * AcademicCalendarEvent, and converts them to and from a Bundle or a SavedStateHandle under the
 * keys "title" and "event". The writers store the event as Parcelable or Serializable, chosen by a
 * runtime check on the event class. The readers mirror that. Both keys are required when reading:
 * an absent key throws IllegalArgumentException, while a key that is present with a null value
 * gives a null property.
 */
package com.dratelin.calendar.add

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.calendar.AcademicCalendarEvent
import java.io.Serializable

data class AddEventFragmentArgs(
    val title: String?,
    val event: AcademicCalendarEvent?
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        // The check is on the class, not on the value, so every instance takes the same branch,
        // including a null event. A null is still put under "event", so the key exists for
        // fromBundle to find.
        if (Parcelable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
            result.putParcelable("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
            result.putSerializable("event", this.event as Serializable?)
        } else {
            // This is reached only if AcademicCalendarEvent implements neither interface. By then
            // "title" has already been put into the discarded Bundle.
            throw UnsupportedOperationException(
                    AcademicCalendarEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same keys as toBundle, so fromSavedStateHandle can read them back with the same
        // rules as fromBundle.
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
            result.set("event", this.event as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
            result.set("event", this.event as Serializable?)
        } else {
            throw UnsupportedOperationException(
                    AcademicCalendarEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddEventFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel the event
            // using this app's classes.
            bundle.setClassLoader(AddEventFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __event : AcademicCalendarEvent?
            if (bundle.containsKey("event")) {
                if (Parcelable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java) ||
                        Serializable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
                    // get returns whatever was stored, whether in Parcelable or Serializable form,
                    // so one cast covers both storage branches of toBundle.
                    __event = bundle.get("event") as AcademicCalendarEvent?
                } else {
                    throw UnsupportedOperationException(AcademicCalendarEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            return AddEventFragmentArgs(__title, __event)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle : SavedStateHandle) : AddEventFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // The generic get takes its type from __title. A present key holding null gives
                // null here.
                __title = savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __event : AcademicCalendarEvent?
            if (savedStateHandle.contains("event")) {
                if (Parcelable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java) ||
                        Serializable::class.java.isAssignableFrom(AcademicCalendarEvent::class.java)) {
                    // No cast is written, because the declared type of __event fixes the type that
                    // the generic get returns.
                    __event = savedStateHandle["event"]
                } else {
                    throw UnsupportedOperationException(AcademicCalendarEvent::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"event\" is missing and does not have an android:defaultValue")
            }
            return AddEventFragmentArgs(__title, __event)
        }
    }
}
