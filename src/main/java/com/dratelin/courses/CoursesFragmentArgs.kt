/*
 * Carries CoursesFragment's single "type" navigation argument, which defaults to "student". It
 * converts this value to and from a Bundle or SavedStateHandle under the key "type". The fragment
 * uppercases the value and parses it as a UserRole, so it must name one of that enum's constants.
 */
package com.dratelin.courses

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CoursesFragmentArgs(val type: String = "student") : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("type", this.type)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("type", this.type)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CoursesFragmentArgs {
            // Sets the class loader on the bundle before any value is read from it.
            bundle.setClassLoader(CoursesFragmentArgs::class.java.classLoader)
            val __type : String?
            if (bundle.containsKey("type")) {
                __type = bundle.getString("type")
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = "student"
            }
            return CoursesFragmentArgs(__type)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CoursesFragmentArgs {
            val __type : String?
            if (savedStateHandle.contains("type")) {
                __type = savedStateHandle["type"]
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value")
                }
            } else {
                __type = "student"
            }
            return CoursesFragmentArgs(__type)
        }
    }
}
