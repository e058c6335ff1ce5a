/*
 * Answers the repository's one call by handing it straight to RemoteParentChildsDao. It adds no
 * caching, mapping or error handling of its own.
 */
package com.dratelin.data.repositories.parent

import com.dratelin.data.daos.parent.RemoteParentChildsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parent.ParentChildWrapper

class ParentChildRepositoryImpl(
    private val remoteParentChildsDao: RemoteParentChildsDao
) : ParentChildRepository {

    override suspend fun getStudents(): BaseWrapper<List<ParentChildWrapper>> {
        return remoteParentChildsDao.getParentChildList()
    }
}
