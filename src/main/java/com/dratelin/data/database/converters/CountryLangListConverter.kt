/*
 * Converts between a list of strings and one comma-joined column.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter

/**
 * [CountryLangListConverter] stores a list of language codes as one comma separated column.
 */
class CountryLangListConverter {

    @TypeConverter
    fun fromCountryLangList(value: List<String>?): String? = value?.joinToString(",")

    /**
     * Empty pieces are dropped: "en,,fr" reads as [en, fr], and "" as an empty list.
     */
    @TypeConverter
    fun toCountryLangList(value: String?): List<String>? = value?.split(",")?.filter { it.isNotEmpty() }
}
