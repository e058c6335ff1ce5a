/*
 * Splits the home-location calls over two daos: the saved address goes through
 * RemoteHomeLocationDao and the conversions through RemoteW3WDao. Nothing passes between them
 * here, so converting a point does not save it; the caller must pass the result to saveW3W.
 */
package com.dratelin.data.repositories.homelocation

import com.dratelin.data.daos.homelocation.RemoteHomeLocationDao
import com.dratelin.data.daos.homelocation.RemoteW3WDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.homelocation.ThreeWordsWraper
import com.dratelin.data.models.homelocation.w3w.W3WResponse

class HomeLocationRepositoryImpl(
    private val remoteHomeLocationDao: RemoteHomeLocationDao,
    private val remoteW3WDao: RemoteW3WDao
) : HomeLocationRepository {

    override suspend fun getW3W(): BaseWrapper<ThreeWordsWraper> = remoteHomeLocationDao.getW3W()

    override suspend fun saveW3W(threeWord: String?): NoContentBaseWrapper = remoteHomeLocationDao.saveW3W(threeWord)

    override suspend fun convertTo3wa(coordinates: String): W3WResponse = remoteW3WDao.convertTo3wa(coordinates)

    override suspend fun convertToCoordinates(threeWord: String): W3WResponse =
        remoteW3WDao.convertToCoordinates(threeWord)
}
