/*
 * Builds the survey query. The page always goes out as p. Search goes out only when the text has a
 * non-blank character, so a text of two spaces sends no search at all.
 */
package com.dratelin.data.repositories.surveys

import com.dratelin.data.daos.surveys.RemoteSurveysDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.surveys.Survey

class SurveysRepositoryImpl(
    private val remoteSurveysDao: RemoteSurveysDao
) : SurveysRepository {

    override suspend fun getListSurveys(page: Int, search: CharSequence?): BaseWrapper<List<Survey>> {
        val fields = mutableMapOf("p" to page.toString())
        if (!search.isNullOrBlank()) {
            fields["search"] = search.toString()
        }
        return remoteSurveysDao.getListSurveys(fields)
    }
}
