package com.dratelin.data.models.attendance.filter

import com.dratelin.data.models.filter.Filterable
import kotlinx.parcelize.Parcelize

/**
 * A choice of the absences filter (excused or unexcused).
 */
@Parcelize
data class AbsencesFilter(
    override val filterId: String?,
    override val title: String?,
    override var selected: Boolean
) : Filterable
