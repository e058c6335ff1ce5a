package com.dratelin.data.moshi.enums

/**
 * Names an enum constant in JSON for [EnumsAdapter] (and the adapters that look constants up by
 * it): [name] is written and read, [alternatives] are only accepted when reading.
 */
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class Json(
    val name: String,
    val alternatives: Array<String> = []
)
