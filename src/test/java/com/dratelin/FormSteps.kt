package com.dratelin

import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView

/**
 * Picks the dropdown's suggestion at [position] as a tap on it does: the field shows it and its
 * item listener hears of it.
 */
fun StandInTest.pick(field: AutoCompleteTextView, position: Int) {
    waitUntil { field.isEnabled && field.adapter != null && field.adapter.count > position }
    field.setText(field.adapter.getItem(position).toString(), false)
    field.onItemClickListener.onItemClick(null, field, position, 0L)
}

/** The view below [view] that shows [text]. */
fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}
