package com.dratelin.data.models

/**
 * The envelope of almost every API answer: a success flag, the payload, the server's message and
 * its code.
 */
data class BaseWrapper<T>(
    val success: Boolean? = null,
    var data: T? = null,
    val message: String? = null,
    val code: Int? = null
)
