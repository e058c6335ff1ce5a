/*
 * Loads a parent's children from the repository as a LiveData of Resource and keeps the last
 * loaded list so the adapter can read it by position. Each load emits, in this order:
 * Loading(true), then the result, then Loading(false). Between them the fetch runs on IO, and the
 * list is replaced on the main thread. Some unsuccessful responses with particular messages count
 * as success.
 */
package com.dratelin.main.parent

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.parent.ParentChildWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.parent.ParentChildRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParentChildViewModel(
    private val parentChildRepository: ParentChildRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    fun getParentChildList(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))

        val resource = try {
            val response = parentChildRepository.getStudents()
            // A response that isn't marked successful becomes a business error unless its message
            // is one of the three listed. For example, success=false with message "Not found"
            // gives Resource.Success(response).
            if (response.success != true
                && response.message != "No Results"
                && response.message != "Not found"
                && response.message != "غير موجود"
            ) {
                Resource.Error(
                    NetworkException.Business(
                        response.message,
                        response.code
                    ), response
                )
            } else {
                Resource.Success(response)
            }
        } catch (exception: Exception) {
            // Any thrown exception becomes an Error holding the mapped request exception.
            Resource.Error(exception.getRequestException())
        }
        // The list is replaced and the resource emitted together on the main thread, so an
        // observer that reacts to the resource already sees the new rows. Data that is missing
        // leaves the list empty.
        withContext(Dispatchers.Main.immediate) {
            parentChildList.clear()
            parentChildList.addAll(
                resource.element<BaseWrapper<List<ParentChildWrapper>>>()?.data ?: arrayListOf()
            )
            emit(resource)
        }
        emit(Resource.Loading(false))
    }

    private val parentChildList: MutableList<ParentChildWrapper> = arrayListOf()

    /**
     * Get the child at the given position.
     *
     * @param position The position.
     */
    fun getChild(position: Int): ParentChildWrapper {
        // Throws if the position is outside the list that was last loaded.
        return parentChildList[position]
    }

    /**
     * Get the child list count.
     */
    fun getChildListCount(): Int {
        return parentChildList.size
    }

    /**
     *  Save the child id and avatar in the [Prefs] .
     */
    fun saveChildIdAndImage(position: Int) {
        // The position must index the current list. The id and the avatar both come from that same
        // entry.
        prefs.childId = parentChildList[position].id
        prefs.childAvatar = parentChildList[position].profilePicture
    }
}
