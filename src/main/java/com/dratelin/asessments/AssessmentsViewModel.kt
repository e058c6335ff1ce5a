/*
 * Holds the assessments fetched so far, page by page, for the list screen to read by count and
 * position. Both public loaders share one private load, which emits loading states and the wrapped
 * repository reply; on success it first updates the list, and page one resets it.
 */
package com.dratelin.asessments

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assessments.Assessment
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.assessments.AssessmentsRepository

/**
 * The student's assessments, page by page, narrowed by the search text.
 */
class AssessmentsViewModel(
    private val assessmentsRepository: AssessmentsRepository
) : BaseViewModel() {

    private val assessments = mutableListOf<Assessment>()

    fun getAssessmentCount(): Int = assessments.size

    /**
     * Gives null for a position outside the list, e.g. position 5 while four items are held.
     */
    fun getAssessment(position: Int): Assessment? = assessments.getOrNull(position)

    /**
     * Page [pageNumber] of the assessments matching [searchFor]; the first page replaces the list.
     */
    fun getAssessment(searchFor: CharSequence?, pageNumber: Int): LiveData<Resource<*>> =
        load(searchFor, pageNumber, showProgress = pageNumber == 1)

    /**
     * The first page again, without the progress (the pull-to-refresh indicator shows instead).
     */
    fun refreshAssessment(searchFor: CharSequence?): LiveData<Resource<*>> =
        load(searchFor, 1, showProgress = false)

    private fun load(searchFor: CharSequence?, pageNumber: Int, showProgress: Boolean): LiveData<Resource<*>> =
        liveData {
            if (showProgress) {
                emit(Resource.Loading(true))
            }
            val resource = try {
                val wrapper = assessmentsRepository.getAssessments(pageNumber, searchFor)
                // A reply whose success is not true (false or null) is a business error unless its
                // message is one of the three listed no-result messages; those count as success,
                // so the list step runs and adds nothing when data is null.
                if (wrapper.success != true && wrapper.message != "No Results" && wrapper.message != "Not found" && wrapper.message != "غير موجود") {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                } else {
                    Resource.Success(wrapper)
                }
            } catch (e: Exception) {
                // Any thrown exception becomes an error resource, so the stream still ends with
                // loading off.
                Resource.Error(e.getRequestException())
            }
            if (resource is Resource.Success<*>) {
                // Clearing only after page one succeeds keeps the old rows when a reload fails.
                if (pageNumber == 1) {
                    assessments.clear()
                }
                assessments += resource.element<BaseWrapper<List<Assessment>>>()?.data.orEmpty()
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
}
