/*
 * Keeps at most one cached user in Room through UserDBWrapper, whose fixed key makes each insert
 * overwrite the previous row.
 */
package com.dratelin.data.daos.user

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dratelin.data.database.UserDBWrapper
import com.dratelin.data.models.user.User
import kotlinx.coroutines.flow.Flow

/**
 * The cached signed-in user.
 */
@Dao
abstract class LocalUserDao {

    /**
     * Wraps the user under the fixed key, so callers never build a UserDBWrapper themselves.
     */
    suspend fun insert(user: User?) = insertWrapper(UserDBWrapper(user))

    /**
     * Protected, so the fixed-key insert above is the only way to write.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun insertWrapper(userDBWrapper: UserDBWrapper)

    /**
     * Emits an empty list when no row exists, and at most one user otherwise, again on each
     * change.
     */
    @Query("SELECT * FROM UserDBWrapper")
    abstract fun getCurrentUser(): Flow<List<User>>

    @Query("DELETE FROM UserDBWrapper")
    abstract suspend fun deleteAllData()
}
