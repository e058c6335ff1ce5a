/*
 * Checks MultiSelectionActivity as a picker started by a fragment. The caller starts it with three
 * subjects and an optional preselection. Rows are ticked, the done menu item is clicked, and the
 * result is handed back through receiveResultOf. The picked titles are then read back from shared
 * preferences with the same subjects array, so the subjects must be passed both when starting and
 * when reading.
 */
package com.dratelin.selection

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.CallerFragment
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.selection.SelectableItem
import com.dratelin.rows
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MultiSelectionActivityTest {

    private val subjects = arrayOf<Selectable>(SelectableItem("a", "Art"), SelectableItem("m", "Math"), SelectableItem("s", "Science"))

    private fun MultiSelectionActivity.list() = findViewById<RecyclerView>(R.id.recycler_view_activity_filter)

    /**
     * Gives null for a row without the check box, which is how the "Select all" row appears in the
     * lists of states below.
     */
    private fun View.checked() = findViewById<CheckBox>(R.id.check_box_row_multi_selection)?.isChecked

    /**
     * Reads the saved selection against subjects and keeps only titles, or null if nothing was
     * stored.
     */
    private fun CallerFragment.selected() =
        MultiSelectionActivity.getSelectedFilterFromSharedPreferences(requireContext(), subjects)?.map { it.title }

    @Test
    fun theSelectionComesBackToTheCaller() {
        val caller = CallerFragment.add()
        MultiSelectionActivity.start(caller, subjects, arrayOf<Selectable>(SelectableItem("m", "Math", true)))
        val picker = caller.opened(MultiSelectionActivity::class.java)

        // A "select all" row, then the subjects with the caller's pre-selection ticked.
        val rows = picker.list().rows()
        // The "Select all" row may be a TextView itself, while subject rows hold their title in a
        // child view.
        assertEquals(listOf("Select all", "Art", "Math", "Science"), rows.map {
            (it as? TextView ?: it.findViewById(R.id.text_view_row_multi_selection_title)).text.toString()
        })
        assertEquals(listOf(null, false, true, false), rows.map { it.checked() })
        // rows[1] is Art, because row 0 is "Select all".
        rows[1].performClick()
        assertEquals(listOf(null, true, true, false), picker.list().rows().map { it.checked() })
        shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
        caller.receiveResultOf(picker)

        assertTrue(MultiSelectionActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
        // Titles come back in the subjects' order: Art before Math, though Math was ticked first.
        assertEquals(listOf("Art", "Math"), caller.selected())
    }

    @Test
    fun selectAllTicksEveryRowAndAgainClearsThem() {
        val caller = CallerFragment.add()
        MultiSelectionActivity.start(caller, subjects, null)
        val picker = caller.opened(MultiSelectionActivity::class.java)

        // The first click ticks all three subjects and the second clears them. The lists are
        // fetched again after each click because the rows are rebound.
        picker.list().rows()[0].performClick()
        assertEquals(listOf(null, true, true, true), picker.list().rows().map { it.checked() })
        picker.list().rows()[0].performClick()
        assertEquals(listOf(null, false, false, false), picker.list().rows().map { it.checked() })
        // rows[3] is Science, the only subject left ticked.
        picker.list().rows()[3].performClick()
        shadowOf(picker).clickMenuItem(R.id.item_menu_activity_filter_done)
        caller.receiveResultOf(picker)

        assertTrue(MultiSelectionActivity.isDone(caller.requestCode, caller.resultCode, caller.data))
        assertEquals(listOf("Science"), caller.selected())
    }
}
