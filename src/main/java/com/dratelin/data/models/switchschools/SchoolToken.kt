package com.dratelin.data.models.switchschools

/**
 * The token of the school the user works in, sent with each request.
 */
data class SchoolToken(
    val token: String? = null
)
