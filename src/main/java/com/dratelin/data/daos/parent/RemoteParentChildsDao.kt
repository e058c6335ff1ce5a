package com.dratelin.data.daos.parent

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parent.ParentChildWrapper
import retrofit2.http.GET

/**
 * [RemoteParentChildsDao] will use to fetch the data from the remote source
 *
 */
interface RemoteParentChildsDao {

    /**
     * fetch the childs from remote
     *
     * @return A parsed [BaseWrapper] that contains list of [ParentChildWrapper]
     */
    @GET("parents/children")
    suspend fun getParentChildList(): BaseWrapper<List<ParentChildWrapper>>
}
