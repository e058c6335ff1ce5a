/*
 * Contract for items on the filter screen; being Parcelable, they can travel in bundles.
 */
package com.dratelin.data.models.filter

import android.os.Parcelable

/**
 * An item that the filter screen lists by its title and hands back by its [filterId].
 */
interface Filterable : Parcelable {
    val filterId: String?
    val title: String?
    var selected: Boolean
}
