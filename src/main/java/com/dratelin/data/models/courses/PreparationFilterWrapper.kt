/*
 * A course preparation used as a filter item: its id and title feed the filter screen, and the
 * selection state stays local.
 */
package com.dratelin.data.models.courses

import com.dratelin.data.models.filter.Filterable
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * One preparation (lesson) of a course, by which the course content can be filtered.
 */
@Parcelize
data class PreparationFilterWrapper(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") override val title: String? = null
) : Filterable {

    /**
     * Skipped both by Moshi and by the parcel, so it is false after parsing or restoring.
     */
    @IgnoredOnParcel
    @Transient
    override var selected: Boolean = false

    override val filterId: String?
        get() = id
}
