package com.dratelin.data.models

/**
 * The envelope of API answers that carry only the server's status, with no data payload.
 */
class NoContentBaseWrapper(
    val success: Boolean? = null,
    val message: String? = null,
    val code: Int? = null
)
