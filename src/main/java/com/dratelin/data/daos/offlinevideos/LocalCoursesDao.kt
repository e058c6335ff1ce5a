package com.dratelin.data.daos.offlinevideos

import androidx.room.Dao

/**
 * The local courses tables; nothing reads or writes them yet.
 */
@Dao
interface LocalCoursesDao
