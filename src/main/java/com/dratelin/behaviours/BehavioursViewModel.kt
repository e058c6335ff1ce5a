/*
 * Keeps the behaviours loaded so far and fetches them page by page through one load path; the list
 * reads its count and rows from here.
 */
package com.dratelin.behaviours

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.behaviours.Behaviour
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.behaviours.BehavioursRepository

/**
 * A user's behaviours, page by page, narrowed by the search text and the quick filter (and, from
 * a teacher's course, by the course).
 */
class BehavioursViewModel(
    private val behavioursRepository: BehavioursRepository
) : BaseViewModel() {

    private val behaviours = mutableListOf<Behaviour>()

    /** The position of a row whose item changed. */
    val notifyAdapterItemLiveData = MutableLiveData<Int>()

    /** A message to show: a string resource id or a text. */
    val toastLiveData = MutableLiveData<Any>()

    fun getBehavioursCount(): Int = behaviours.size

    fun getBehaviour(position: Int): Behaviour? = behaviours.getOrNull(position)

    /**
     * A first page shows the progress indicator; later pages load without it.
     */
    fun getUserBehaviours(
        query: CharSequence?,
        filter: String?,
        page: Int,
        isTeacher: String?,
        courseId: String?
    ): LiveData<Resource<*>> = load(query, filter, page, isTeacher, courseId, showProgress = page == 1)

    fun refreshBehaviours(
        query: CharSequence?,
        filter: String?,
        courseId: String?,
        isTeacher: String?
    ): LiveData<Resource<*>> = load(query, filter, 1, isTeacher, courseId, showProgress = false)

    private fun load(
        query: CharSequence?,
        filter: String?,
        page: Int,
        isTeacher: String?,
        courseId: String?,
        showProgress: Boolean
    ): LiveData<Resource<*>> = liveData {
        if (showProgress) {
            emit(Resource.Loading(true))
        }
        val resource = safeApiCall {
            // The query is sent as a String, or as null when absent.
            behavioursRepository.getUserBehaviours(query?.toString(), filter, page, isTeacher, courseId)
        }
        if (resource is Resource.Success) {
            // The old rows are dropped only after page 1 succeeds; a failure keeps them, and later
            // pages append.
            if (page == 1) {
                behaviours.clear()
            }
            behaviours += resource.data?.data.orEmpty()
        }
        emit(resource)
        // Loading(false) is sent even when no Loading(true) was, and only after the result.
        emit(Resource.Loading(false))
    }
}
