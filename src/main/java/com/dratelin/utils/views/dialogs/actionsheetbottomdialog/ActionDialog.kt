/*
 * Builds and shows a bottom sheet of text rows from a title and a list of actions added
 * beforehand. show stacks the title row, each action row in the order added and a cancel row in a
 * vertical LinearLayout. It then wraps that layout in a BottomSheetDialog and keeps the dialog so
 * dismiss can close it. Every row tap calls the listener first and then dismisses.
 */
package com.dratelin.utils.views.dialogs.actionsheetbottomdialog

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * An action sheet: a bottom sheet with a title, one row for each action added, and a cancel row.
 * A tap on an action reports it to the event listener and closes the sheet.
 */
class ActionDialog(private val context: Context) {

    /**
     * Null leaves out the bold title row.
     */
    var title: String? = null

    private val actions = mutableListOf<ActionItem>()
    private var eventListener: OnEventListener? = null
    private var dialog: BottomSheetDialog? = null

    fun addAction(title: String, destructive: Boolean = false) {
        actions.add(ActionItem(title, destructive))
    }

    fun setEventListener(listener: OnEventListener) {
        eventListener = listener
    }

    fun show() {
        // Converts 16 dp to pixels for the current screen, used on all four sides of every row; at
        // a density of 2.0 this gives 32 px.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Each call adds its row to content at once, so rows appear in call order.
        fun row(text: String?) = TextView(context).apply {
            this.text = text
            setPadding(padding, padding, padding, padding)
            content.addView(this)
        }
        title?.let { row(it).setTypeface(null, android.graphics.Typeface.BOLD) }
        // position counts actions from 0 and does not count the title row.
        actions.forEachIndexed { position, item ->
            row(item.title).apply {
                if (item.destructive) setTextColor(Color.RED)
                setOnClickListener {
                    eventListener?.onActionItemClick(this@ActionDialog, item, position)
                    dismiss()
                }
            }
        }
        // Uses the platform's own cancel string.
        row(context.getString(android.R.string.cancel)).setOnClickListener {
            eventListener?.onCancelItemClick(this)
            dismiss()
        }
        dialog = BottomSheetDialog(context).apply {
            setContentView(content)
            show()
        }
    }

    /**
     * With no sheet shown, dialog is null and only the reset runs.
     */
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    class ActionItem(val title: String, val destructive: Boolean = false)

    interface OnEventListener {
        fun onCancelItemClick(dialog: ActionDialog)

        fun onActionItemClick(dialog: ActionDialog, item: ActionItem, itemPosition: Int)
    }
}
