/*
 * Clears the time slot field's error as soon as the field holds any text, then detaches itself, so
 * it acts only once per registration.
 */
package com.dratelin.attendance.teacher

import android.text.Editable
import android.text.TextWatcher

/**
 * Clears the time slot field's "no time slots" error once a time slot is written in it.
 */
class TimeSlotTextWatcher(private val fragment: TakeAttendanceFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Empty text, as after clearing the field, leaves the error in place.
        if (!s.isNullOrEmpty()) {
            fragment.textInputLayoutTimeSlot?.error = null
            fragment.textInputLayoutTimeSlot?.isErrorEnabled = false
            fragment.autoCompleteTextViewTimeSlot?.removeTextChangedListener(this)
        }
    }
}
