/*
 * Passes the card request to RemoteMyCardDao and returns its wrapper as is; nothing is kept or
 * changed here.
 */
package com.dratelin.data.repositories.mycard

import com.dratelin.data.daos.mycard.RemoteMyCardDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mycard.MyCardResponse

class MyCardRepositoryImpl(
    private val remoteMyCardDao: RemoteMyCardDao
) : MyCardRepository {

    override suspend fun getUserCard(): BaseWrapper<MyCardResponse> {
        return remoteMyCardDao.getUserCard()
    }
}
