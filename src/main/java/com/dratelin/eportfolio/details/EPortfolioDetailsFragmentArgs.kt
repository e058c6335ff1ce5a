/*
 * Holds the navigation arguments for the details screen: a title, an ePortfolioId and a background
 * color that defaults to GRAY. It converts them to and from a Bundle or a SavedStateHandle under
 * the same three string keys. When reading, the title and ePortfolioId keys must exist, though
 * their values may be null. A present but null imageBackground is rejected, while an absent one
 * becomes GRAY. At runtime, reflection decides whether the color is stored as Parcelable or as
 * Serializable.
 */
package com.dratelin.eportfolio.details

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import com.dratelin.data.models.BackgroundColor

import java.io.Serializable

/**
 * The GRAY default matches what both readers substitute when the key is absent.
 */
data class EPortfolioDetailsFragmentArgs(
    val title: String?,
    val ePortfolioId: String?,
    val imageBackground: BackgroundColor = BackgroundColor.GRAY
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("ePortfolioId", this.ePortfolioId)
        // Parcelable is checked first, so a type implementing both is stored as Parcelable. If it
        // implements neither, the key is omitted and readers fall back to GRAY.
        if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
            result.putParcelable("imageBackground", this.imageBackground as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
            result.putSerializable("imageBackground", this.imageBackground as Serializable)
        }
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        // The new handle holds only these three entries.
        val result = SavedStateHandle()
        result.set("title", this.title)
        result.set("ePortfolioId", this.ePortfolioId)
        if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
            result.set("imageBackground", this.imageBackground as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
            result.set("imageBackground", this.imageBackground as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EPortfolioDetailsFragmentArgs {
            // Setting the class loader lets the bundle unmarshal Parcelable values using this
            // module's classes.
            bundle.classLoader = EPortfolioDetailsFragmentArgs::class.java.classLoader
            val __title : String?
            if (bundle.containsKey("title")) {
                // The key must exist, but the stored value may be null because the argument is
                // nullable; only a missing key throws.
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __ePortfolioId : String?
            if (bundle.containsKey("ePortfolioId")) {
                __ePortfolioId = bundle.getString("ePortfolioId")
            } else {
                throw IllegalArgumentException("Required argument \"ePortfolioId\" is missing and does not have an android:defaultValue")
            }
            val __imageBackground : BackgroundColor?
            if (bundle.containsKey("imageBackground")) {
                if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java) ||
                        Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
                    // bundle.get returns the raw stored object, so a value of another type fails
                    // here with ClassCastException.
                    __imageBackground = bundle.get("imageBackground") as BackgroundColor?
                    if (__imageBackground == null) {
                        throw IllegalArgumentException("Argument \"imageBackground\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    // Kotlin enums are Serializable, so an enum BackgroundColor always takes the
                    // branch above and never reaches this throw.
                    throw UnsupportedOperationException(BackgroundColor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // An absent key yields GRAY, the same default as the constructor.
                __imageBackground = BackgroundColor.GRAY
            }
            return EPortfolioDetailsFragmentArgs(__title, __ePortfolioId, __imageBackground)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EPortfolioDetailsFragmentArgs {
            val __title : String?
            if (savedStateHandle.contains("title")) {
                // This is an unchecked generic read, typed by the declared local rather than by a
                // cast.
                __title = savedStateHandle["title"]
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __ePortfolioId : String?
            if (savedStateHandle.contains("ePortfolioId")) {
                __ePortfolioId = savedStateHandle["ePortfolioId"]
            } else {
                throw IllegalArgumentException("Required argument \"ePortfolioId\" is missing and does not have an android:defaultValue")
            }
            val __imageBackground : BackgroundColor?
            if (savedStateHandle.contains("imageBackground")) {
                if (Parcelable::class.java.isAssignableFrom(BackgroundColor::class.java) ||
                        Serializable::class.java.isAssignableFrom(BackgroundColor::class.java)) {
                    // The null rule matches the bundle path, but here no class loader or explicit
                    // cast is involved.
                    __imageBackground = savedStateHandle["imageBackground"]
                    if (__imageBackground == null) {
                        throw IllegalArgumentException("Argument \"imageBackground\" is marked as non-null but was passed a null value")
                    }
                } else {
                    throw UnsupportedOperationException(BackgroundColor::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The fallback matches fromBundle, so both restore paths give the same default.
                __imageBackground = BackgroundColor.GRAY
            }
            return EPortfolioDetailsFragmentArgs(__title, __ePortfolioId, __imageBackground)
        }
    }
}
