package com.dratelin.data.models.vcr.vendor

import com.dratelin.data.models.selection.Selectable
import kotlinx.parcelize.Parcelize

/**
 * A session length a vendor offers: its value and the text shown for it.
 */
@Parcelize
data class Duration(
    override val id: String?,
    override val title: String?,
    override var selected: Boolean = false
) : Selectable
