/*
 * Builds the list sheet's arguments by running the list screen's parser and copying its four
 * fields, so both screens accept the same bundle and fail in the same way on a bad one.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dratelin.data.models.selection.Selectable
import com.dratelin.utils.views.fragments.listfragment.MyListFragmentArgs

/**
 * Arguments of the list sheet, the same as the list screen's (listBottomSheetFragmentDirection).
 */
data class ListBottomSheetFragmentArgs(
  val key: String,
  val title: String?,
  val selectableList: Array<Selectable>,
  val selectedId: String? = null
) : NavArgs {
  companion object {
    /**
     * Throws IllegalArgumentException from the list screen's parser when key or selectableList is
     * missing; title and selectedId may be null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): ListBottomSheetFragmentArgs = MyListFragmentArgs.fromBundle(bundle).let {
      ListBottomSheetFragmentArgs(it.key, it.title, it.selectableList, it.selectedId)
    }
  }
}
