package com.dratelin.data.daos.assignments

import androidx.room.Dao

/**
 * The local last chosen question tables; nothing reads or writes them yet.
 */
@Dao
interface LocalLastQuestionDao
