package com.dratelin.data.models.settings

/**
 * The answer of the version check: whether an update is forced and where the store page is.
 */
data class AppVersion(
    val force: Boolean? = null,
    val store: String? = null
)
