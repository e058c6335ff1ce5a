package com.dratelin.data.models.filter

import android.os.Parcelable

/**
 * An item that FilterActivity offers as a filter: shown by its title, chosen by its id.
 */
interface Filterable : Parcelable {
    val filterId: String?
    val title: String?
    var selected: Boolean
}
