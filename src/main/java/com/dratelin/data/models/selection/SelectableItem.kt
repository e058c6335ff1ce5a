package com.dratelin.data.models.selection

import kotlinx.parcelize.Parcelize

/**
 * A plain [Selectable], what a stored list of selectables reads back as.
 */
@Parcelize
data class SelectableItem(
    override val id: String? = null,
    override val title: String? = null,
    override var selected: Boolean = false
) : Selectable
