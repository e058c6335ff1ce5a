package com.dratelin.data.daos.mailbox

import androidx.room.Dao

/**
 * The local mailbox tables; nothing reads or writes them yet.
 */
@Dao
interface LocalMailboxDao
