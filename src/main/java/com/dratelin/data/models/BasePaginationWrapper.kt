package com.dratelin.data.models

/**
 * The envelope of a paged list answer: like [BaseWrapper], with the page's items as its data.
 */
data class BasePaginationWrapper<T>(
    val success: Boolean? = null,
    val data: List<T>? = null,
    val message: String? = null,
    val code: Int? = null
)
