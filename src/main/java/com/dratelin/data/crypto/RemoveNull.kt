package com.dratelin.data.crypto

/**
 * The map without its null values, for request parameters that are sent only when set.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V> Map<K, V?>.removeNull(): Map<K, V> = filterValues { it != null } as Map<K, V>
