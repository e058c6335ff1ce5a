package com.dratelin.data.models.assignments

import com.dratelin.data.models.selection.Selectable
import kotlinx.parcelize.Parcelize

/**
 * One of the add form's further options (show responses, hints, answers...).
 */
@Parcelize
data class MoreOption(
    override val id: String? = null,
    override val title: String? = null,
    override var selected: Boolean = false
) : Selectable
