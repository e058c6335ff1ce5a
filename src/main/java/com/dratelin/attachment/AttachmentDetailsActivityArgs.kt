/*
 * Holds the three arguments of the attachment details screen and converts them to and from a
 * Bundle or a SavedStateHandle under the keys "id", "title" and "imageBackground". toBundle and
 * toSavedStateHandle write the fields, and fromBundle and fromSavedStateHandle read them back with
 * the same rules: id is required and must not be null, title falls back to null, and
 * imageBackground falls back to GRAY. The background value is stored as Parcelable or
 * Serializable, depending on which of the two interfaces BackgroundColor implements at runtime.
 */
package com.dratelin.attachment

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Only id has no default, so every caller must supply it.
 */
data class AttachmentDetailsActivityArgs(
    val id: kotlin.String,
    val title: kotlin.String? = null,
    val imageBackground: com.dratelin.data.models.BackgroundColor = com.dratelin.data.models.BackgroundColor.GRAY
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("id", this.id)
    result.putString("title", this.title)
    // Parcelable is checked first. If BackgroundColor implements neither interface, the key is not
    // written and readers fall back to GRAY.
    if (Parcelable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
      result.putParcelable("imageBackground", this.imageBackground as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
      result.putSerializable("imageBackground", this.imageBackground as Serializable)
    }
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("id", this.id)
    result.set("title", this.title)
    if (Parcelable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
      result.set("imageBackground", this.imageBackground as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
      result.set("imageBackground", this.imageBackground as Serializable)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AttachmentDetailsActivityArgs {
      // The class loader is set so that Parcelable values of app classes in the bundle can be
      // unmarshalled when they are read.
      bundle.setClassLoader(AttachmentDetailsActivityArgs::class.java.classLoader)
      val __id : kotlin.String?
      if (bundle.containsKey("id")) {
        __id = bundle.getString("id")
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __title : kotlin.String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        __title = null
      }
      val __imageBackground : com.dratelin.data.models.BackgroundColor?
      if (bundle.containsKey("imageBackground")) {
        // The interface check runs only when the key is present. A BackgroundColor that is neither
        // Parcelable nor Serializable therefore fails only when a value was actually stored.
        if (Parcelable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java) ||
            Serializable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
          __imageBackground = bundle.get("imageBackground") as com.dratelin.data.models.BackgroundColor?
        } else {
          throw UnsupportedOperationException(com.dratelin.data.models.BackgroundColor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike title, a key that is present but holds null is an error and does not fall back to
        // GRAY.
        if (__imageBackground == null) {
          throw IllegalArgumentException("Argument \"imageBackground\" is marked as non-null but was passed a null value.")
        }
      } else {
        __imageBackground = com.dratelin.data.models.BackgroundColor.GRAY
      }
      return AttachmentDetailsActivityArgs(__id, __title, __imageBackground)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AttachmentDetailsActivityArgs {
      val __id : kotlin.String?
      if (savedStateHandle.contains("id")) {
        __id = savedStateHandle["id"]
        if (__id == null) {
          throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
      }
      val __title : kotlin.String?
      if (savedStateHandle.contains("title")) {
        __title = savedStateHandle["title"]
      } else {
        __title = null
      }
      val __imageBackground : com.dratelin.data.models.BackgroundColor?
      if (savedStateHandle.contains("imageBackground")) {
        if (Parcelable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java) ||
            Serializable::class.java.isAssignableFrom(com.dratelin.data.models.BackgroundColor::class.java)) {
          __imageBackground = savedStateHandle["imageBackground"]
        } else {
          throw UnsupportedOperationException(com.dratelin.data.models.BackgroundColor::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__imageBackground == null) {
          throw IllegalArgumentException("Argument \"imageBackground\" is marked as non-null but was passed a null value")
        }
      } else {
        __imageBackground = com.dratelin.data.models.BackgroundColor.GRAY
      }
      return AttachmentDetailsActivityArgs(__id, __title, __imageBackground)
    }
  }
}
