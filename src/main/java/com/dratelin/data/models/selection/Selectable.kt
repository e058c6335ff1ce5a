/*
 * A shared contract for pickable models: id and title are read-only, while selected is writable.
 */
package com.dratelin.data.models.selection

import android.os.Parcelable

/**
 * An item that a list or a picker shows by its title and the user can select.
 */
interface Selectable : Parcelable {
    val id: String?
    val title: String?
    var selected: Boolean
}
