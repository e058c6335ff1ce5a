/*
 * Turns the page and optional search text into the field map the remote DAO takes, then returns
 * the DAO's wrapper unchanged.
 */
package com.dratelin.data.repositories.assessments

import com.dratelin.data.daos.assessments.RemoteAssessmentsDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assessments.Assessment

class AssessmentsRepositoryImpl(
    private val remoteAssessmentsDao: RemoteAssessmentsDao
) : AssessmentsRepository {

    override suspend fun getAssessments(page: Int, search: CharSequence?): BaseWrapper<List<Assessment>> {
        // Example: page 2 with search "math" sends p=2 and search=math. A null, empty or blank
        // search sends only p=2.
        val fields = mutableMapOf("p" to page.toString())
        if (!search.isNullOrBlank()) {
            fields["search"] = search.toString()
        }
        return remoteAssessmentsDao.getAssessments(fields)
    }
}
