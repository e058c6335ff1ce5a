/*
 * Form steps for the tests. pick chooses a dropdown entry the way a tap does. viewWithText
 * searches a view tree depth-first for a text. pickInPicker drives the multi-selection screen that
 * a field started and returns its result to the starting activity.
 */
package com.dratelin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.main.R
import com.dratelin.selection.MultiSelectionActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Picks the dropdown's suggestion at [position] as a tap on it does: the field shows it and its
 * item listener hears of it.
 */
fun StandInTest.pick(field: AutoCompleteTextView, position: Int) {
    // Waits until the field is enabled and its adapter holds more than position entries.
    waitUntil { field.isEnabled && field.adapter != null && field.adapter.count > position }
    // false turns off filtering for this change of text.
    field.setText(field.adapter.getItem(position).toString(), false)
    // Calls the item listener directly, as a click would, with id 0.
    field.onItemClickListener.onItemClick(null, field, position, 0L)
}

/** The view below [view] that shows [text]. */
fun viewWithText(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    // Returns the first match in child order, so of several views with the same text the earliest
    // one wins.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/**
 * Picks the row [row] (row 0 is "Select all") of the multi-selection screen that this activity
 * started for a field, and hands its result back.
 */
fun Activity.pickInPicker(row: Int) {
    val started = shadowOf(this).nextStartedActivityForResult
    val picker = Robolectric.buildActivity(MultiSelectionActivity::class.java, started.intent).setup().get()
    picker.findViewById<RecyclerView>(R.id.recycler_view_activity_filter).rows()[row].performClick()
    // Tapping done produces the result code and intent that are read next.
    shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
    // Hands the picker's result back against the intent that started it.
    shadowOf(this).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
}
