/*
 * Declares one suspend call that fetches a page of assessments, optionally filtered by search
 * text.
 */
package com.dratelin.data.repositories.assessments

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assessments.Assessment

interface AssessmentsRepository {

    suspend fun getAssessments(page: Int, search: CharSequence?): BaseWrapper<List<Assessment>>
}
