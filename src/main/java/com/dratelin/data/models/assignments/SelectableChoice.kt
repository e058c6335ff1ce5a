/*
 * Keeps a choice's picked state privately and notifies data binding on every write, whether it
 * comes through setSelected or toggle.
 */
package com.dratelin.data.models.assignments

import androidx.databinding.BaseObservable

/**
 * One answer of a choice question, with its number (from 1) and whether the student picked it;
 * the row that shows it follows its changes.
 */
class SelectableChoice(val number: Int, val text: String?) : BaseObservable() {

    private var chosen = false

    val selected: Boolean
        get() = chosen

    fun setSelected(selected: Boolean) {
        chosen = selected
        // Notifies even when the value is unchanged.
        notifyChange()
    }

    fun toggle() {
        setSelected(!chosen)
    }
}
