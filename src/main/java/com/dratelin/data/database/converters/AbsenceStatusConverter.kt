package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.user.AbsenceStatus

/**
 * [AbsenceStatusConverter] used to convert a primitive type to a specific objects.
 *
 */
class AbsenceStatusConverter {

    /**
     * Convert [AbsenceStatus] object into [String].
     *
     * @param value The [AbsenceStatus] object.
     *
     * @return [String] which is the converted type form the [AbsenceStatus] object.
     */
    @TypeConverter
    fun fromRole(value: AbsenceStatus?): String? {
        // Stores the enum constant name, so renaming a constant breaks rows that are already
        // saved.
        return value?.name
    }

    /**
     * Convert [String] into [AbsenceStatus] object.
     *
     * @param value The [String] object.
     *
     * @return [AbsenceStatus] which is the converted type form the [String] object.
     */
    @TypeConverter
    fun toRole(value: String?): AbsenceStatus? {
        // valueOf throws IllegalArgumentException for a stored name that no longer matches a
        // constant. A null column stays null.
        return value?.let { AbsenceStatus.valueOf(it) }
    }
}
