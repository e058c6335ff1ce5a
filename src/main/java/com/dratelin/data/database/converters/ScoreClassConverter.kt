package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.score.ScoreClass

/**
 * [ScoreClassConverter] used to convert [ScoreClass] from and to [String].
 *
 */
class ScoreClassConverter {

    /**
     * Convert [ScoreClass] object into [String].
     *
     * @param value The [ScoreClass] object.
     *
     * @return [String] which is the converted type form the [ScoreClass] object.
     */
    @TypeConverter
    fun fromCountryLangList(value: ScoreClass?): String? {
        // Persists the enum constant name, so renaming a ScoreClass constant orphans rows that are
        // already stored.
        return value?.name
    }

    /**
     * Convert [String] into [ScoreClass] object.
     *
     * @param value The [String] object.
     *
     * @return [ScoreClass] which is the converted type form the [String] object.
     */
    @TypeConverter
    fun toCountryLangList(value: String?): ScoreClass? {
        // A stored name that is missing from ScoreClass makes valueOf throw. A null column maps
        // back to null.
        return value?.let { ScoreClass.valueOf(it) }
    }
}
