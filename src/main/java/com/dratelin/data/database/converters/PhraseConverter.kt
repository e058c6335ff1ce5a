/*
 * Converts a string-to-string map to and from a JSON text column for Room.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter

/**
 * [PhraseConverter] stores phrases (a map of key to text) as JSON text.
 */
class PhraseConverter {

    /**
     * Built once per converter instance and reused for every row.
     */
    private val adapter = jsonAdapter<Map<String, String>>(Map::class.java, String::class.java, String::class.java)

    @TypeConverter
    fun fromPhrases(value: Map<String, String>?): String? = value?.let { adapter.toJson(it) }

    /**
     * Null passes through as null in both directions.
     */
    @TypeConverter
    fun toPhrases(value: String?): Map<String, String>? = value?.let { adapter.fromJson(it) }
}
