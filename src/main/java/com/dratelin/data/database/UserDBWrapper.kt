/*
 * Wraps the cached user for Room, with the user's fields embedded as columns beside an integer
 * key.
 */
package com.dratelin.data.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dratelin.data.models.user.User

/**
 * The one cached signed-in user: a new insert replaces the row under [CURRENT_USER_KEY], and a
 * null user leaves a row of empty columns.
 */
@Entity
data class UserDBWrapper(
    @Embedded val user: User?,
    @PrimaryKey val key: Int = CURRENT_USER_KEY
) {
    companion object {
        /**
         * If this value changed, rows stored under the earlier value would stay beside the new
         * ones.
         */
        const val CURRENT_USER_KEY = 1
    }
}
