/*
 * A text input field that is tapped rather than typed into. init turns off focus and the cursor,
 * so a tap reaches the view's click listener instead of starting text entry, and no cursor is
 * drawn.
 */
package com.dratelin.utils.views.customs

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText

/**
 * A field that looks like an input but opens a picker when tapped instead of taking typing.
 */
class InputClickableView(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {

    init {
        isFocusable = false
        isCursorVisible = false
    }

    /**
     * The view that shows the picked value (the field itself), for checks of the value.
     */
    val valueTextView: TextView
        get() = this
}
