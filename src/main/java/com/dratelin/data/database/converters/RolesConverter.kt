/*
 * Converts a UserRole list to and from a JSON text column for Room.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.user.UserRole

/**
 * [RolesConverter] stores a list of [UserRole] as JSON text.
 */
class RolesConverter {

    /**
     * Passing the element type makes Moshi build a List<UserRole> adapter, not one for a raw List.
     */
    private val adapter = jsonAdapter<List<UserRole>>(List::class.java, UserRole::class.java)

    @TypeConverter
    fun fromRoles(value: List<UserRole>?): String? = value?.let { adapter.toJson(it) }

    /**
     * A null column reads back as null.
     */
    @TypeConverter
    fun toRoles(value: String?): List<UserRole>? = value?.let { adapter.fromJson(it) }
}
