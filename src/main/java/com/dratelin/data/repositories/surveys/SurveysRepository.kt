/*
 * Declares one paged survey lookup that a search text can narrow.
 */
package com.dratelin.data.repositories.surveys

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.surveys.Survey

interface SurveysRepository {

    suspend fun getListSurveys(page: Int, search: CharSequence?): BaseWrapper<List<Survey>>
}
