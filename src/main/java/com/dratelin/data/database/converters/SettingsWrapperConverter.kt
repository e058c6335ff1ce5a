/*
 * Converts a SettingsWrapper to and from a JSON text column for Room.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.settings.SettingsWrapper

/**
 * [SettingsWrapperConverter] stores a [SettingsWrapper] as JSON text.
 */
class SettingsWrapperConverter {

    /**
     * A plain class type, so jsonAdapter gets no type arguments.
     */
    private val adapter = jsonAdapter<SettingsWrapper>(SettingsWrapper::class.java)

    @TypeConverter
    fun fromSettingsWrapper(value: SettingsWrapper?): String? = value?.let { adapter.toJson(it) }

    /**
     * Moshi throws here on stored text whose shape no longer matches SettingsWrapper.
     */
    @TypeConverter
    fun toSettingsWrapper(value: String?): SettingsWrapper? = value?.let { adapter.fromJson(it) }
}
