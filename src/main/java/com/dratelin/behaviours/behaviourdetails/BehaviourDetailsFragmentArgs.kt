/*
 * Carries the arguments of the behaviour details screen: a nullable title, a required behaviour
 * record and a role that defaults to STUDENT. toBundle and toSavedStateHandle write the fields
 * under the keys "title", "behaviour" and "role". fromBundle and fromSavedStateHandle read them
 * back with the same keys and the same rules. Each direction picks Parcelable or Serializable
 * storage by checking the classes at run time. Reading throws when a required key is absent or
 * when a non-null field holds null. The details fragment obtains an instance through navArgs.
 */
package com.dratelin.behaviours.behaviourdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.models.user.UserRole
import java.io.Serializable

data class BehaviourDetailsFragmentArgs(
    val title: String?,
    val behaviour: Behaviour,
    val role: UserRole = UserRole.STUDENT
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The title is written even when null; the readers accept a null value as long as the key
        // is present.
        result.putString("title", this.title)
        // Parcelable is tried first, so a class implementing both is stored as Parcelable. A class
        // implementing neither cannot be saved, and this throws.
        if (Parcelable::class.java.isAssignableFrom(Behaviour::class.java)) {
            result.putParcelable("behaviour", this.behaviour as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Behaviour::class.java)) {
            result.putSerializable("behaviour", this.behaviour as Serializable)
        } else {
            throw UnsupportedOperationException(Behaviour::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike behaviour, a role of neither kind is simply left out, and the readers then fall
        // back to STUDENT.
        if (Parcelable::class.java.isAssignableFrom(UserRole::class.java)) {
            result.putParcelable("role", this.role as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserRole::class.java)) {
            result.putSerializable("role", this.role as Serializable)
        }
        return result
    }

    /**
     * Writes the same keys with the same type choice as toBundle, so fromSavedStateHandle can read
     * the result back under identical rules.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("title", this.title)
        if (Parcelable::class.java.isAssignableFrom(Behaviour::class.java)) {
            result.set("behaviour", this.behaviour as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Behaviour::class.java)) {
            result.set("behaviour", this.behaviour as Serializable)
        } else {
            throw UnsupportedOperationException(Behaviour::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(UserRole::class.java)) {
            result.set("role", this.role as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(UserRole::class.java)) {
            result.set("role", this.role as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BehaviourDetailsFragmentArgs {
            // Points the bundle at this class's loader so stored Parcelable or Serializable app
            // classes can be rebuilt when the bundle is unparcelled.
            bundle.classLoader = BehaviourDetailsFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                // A present key holding null is allowed, since title is nullable in the
                // constructor.
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __behaviour : Behaviour?
            if (bundle.containsKey("behaviour")) {
                // Repeats the writers' type check; a class of neither kind could not have been
                // stored, so reading it throws as well.
                if (Parcelable::class.java.isAssignableFrom(Behaviour::class.java) ||
                        Serializable::class.java.isAssignableFrom(Behaviour::class.java)) {
                    __behaviour = bundle.get("behaviour") as Behaviour?
                } else {
                    throw UnsupportedOperationException(Behaviour::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key holding null is rejected just like a missing key, because behaviour is
                // non-null in the constructor.
                if (__behaviour == null) {
                    throw IllegalArgumentException("Argument \"behaviour\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"behaviour\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __role : UserRole?
            if (bundle.containsKey("role")) {
                if (Parcelable::class.java.isAssignableFrom(UserRole::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserRole::class.java)) {
                    // Role follows the same null rule as behaviour, but its absence is not an
                    // error.
                    __role = bundle.get("role") as UserRole?
                } else {
                    throw UnsupportedOperationException(UserRole::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__role == null) {
                    throw IllegalArgumentException("Argument \"role\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                // E.g. a bundle holding only "title" and "behaviour" yields arguments with role
                // STUDENT, the same value as the constructor default.
                __role = UserRole.STUDENT
            }
            return BehaviourDetailsFragmentArgs(
                    __title, __behaviour, __role)
        }

        /**
         * Applies the same presence, type and null rules as fromBundle, but reads from the
         * handle's keys.
         */
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                BehaviourDetailsFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                __title = savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does " +
                        "not have an android:defaultValue")
            }
            val __behaviour : Behaviour?
            if (savedStateHandle.contains("behaviour")) {
                if (Parcelable::class.java.isAssignableFrom(Behaviour::class.java) ||
                        Serializable::class.java.isAssignableFrom(Behaviour::class.java)) {
                    // The value is read as the declared Behaviour? type of the variable it is
                    // assigned to.
                    __behaviour = savedStateHandle["behaviour"]
                } else {
                    throw UnsupportedOperationException(Behaviour::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__behaviour == null) {
                    throw IllegalArgumentException("Argument \"behaviour\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"behaviour\" is missing and " +
                        "does not have an android:defaultValue")
            }
            val __role : UserRole?
            if (savedStateHandle.contains("role")) {
                if (Parcelable::class.java.isAssignableFrom(UserRole::class.java) ||
                        Serializable::class.java.isAssignableFrom(UserRole::class.java)) {
                    __role = savedStateHandle["role"]
                } else {
                    throw UnsupportedOperationException(UserRole::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__role == null) {
                    throw IllegalArgumentException("Argument \"role\" is marked as non-null " +
                            "but was passed a null value")
                }
            } else {
                // Same STUDENT fallback as fromBundle, so both sources produce equal arguments for
                // the same stored data.
                __role = UserRole.STUDENT
            }
            return BehaviourDetailsFragmentArgs(
                    __title, __behaviour, __role)
        }
    }
}
