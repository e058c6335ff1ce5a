package com.dratelin.data.daos.mycard

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mycard.MyCardResponse
import retrofit2.http.GET

/**
 * [RemoteMyCardDao] will use to fetch the user's card from the remote source
 *
 */
interface RemoteMyCardDao {

    /**
     * Get the signed-in user's school card
     *
     * @return A parsed [BaseWrapper] that contains the [MyCardResponse].
     */
    @GET("users/my_card")
    suspend fun getUserCard(): BaseWrapper<MyCardResponse>
}
