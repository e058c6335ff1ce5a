/*
 * Stores a UserRole as the name of its enum constant.
 */
package com.dratelin.data.database.converters

import androidx.room.TypeConverter
import com.dratelin.data.models.user.UserRole

/**
 * [UserRoleConverter] stores a [UserRole] by its constant name.
 */
class UserRoleConverter {

    @TypeConverter
    fun fromRole(value: UserRole?): String? = value?.name

    /**
     * valueOf throws for a name that matches no constant, so renaming a constant breaks rows
     * stored under the old name.
     */
    @TypeConverter
    fun toRole(value: String?): UserRole? = value?.let { UserRole.valueOf(it) }
}
