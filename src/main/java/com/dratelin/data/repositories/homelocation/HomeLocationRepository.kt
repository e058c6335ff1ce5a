/*
 * Declares reading and saving the stored address and the two conversions. The conversions return
 * the raw W3WResponse rather than a BaseWrapper.
 */
package com.dratelin.data.repositories.homelocation

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.homelocation.ThreeWordsWraper
import com.dratelin.data.models.homelocation.w3w.W3WResponse

/**
 * The home location: the saved what3words address, and its conversions to and from a point.
 */
interface HomeLocationRepository {

    suspend fun getW3W(): BaseWrapper<ThreeWordsWraper>

    suspend fun saveW3W(threeWord: String?): NoContentBaseWrapper

    suspend fun convertTo3wa(coordinates: String): W3WResponse

    suspend fun convertToCoordinates(threeWord: String): W3WResponse
}
