/*
 * Reads the list screen's arguments from a Bundle: key and selectableList are required, while
 * title and selectedId may be absent; the list sheet's parser reuses this one.
 */
package com.dratelin.utils.views.fragments.listfragment

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.selection.Selectable

/**
 * Arguments of the list screen, under the names that listFragmentDirection writes.
 */
data class MyListFragmentArgs(
  val key: String,
  val title: String?,
  val selectableList: Array<Selectable>,
  val selectedId: String? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MyListFragmentArgs {
      // The class loader is set first so the Selectable parcelables in the bundle can be
      // unparcelled with this module's classes.
      bundle.setClassLoader(MyListFragmentArgs::class.java.classLoader)
      // getParcelableArray can return an array typed Parcelable[], which cannot be cast to
      // Array<Selectable> as a whole; each element is cast instead, throwing ClassCastException on
      // any other type, into a new typed array.
      return MyListFragmentArgs(
        requireNotNull(bundle.getString("key")) { "Required argument \"key\" is missing" },
        bundle.getString("title"),
        requireNotNull(bundle.getParcelableArray("selectableList")) { "Required argument \"selectableList\" is missing" }
          .map { it as Selectable }.toTypedArray(),
        bundle.getString("selectedId")
      )
    }
  }
}
