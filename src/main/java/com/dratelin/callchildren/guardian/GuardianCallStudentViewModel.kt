/*
 * Loads the guardian's children as LiveData on the IO dispatcher. It wraps the repository call in
 * Loading, Success or Error states, and hands the resulting child list to the base view model
 * before the result is emitted.
 */
package com.dratelin.callchildren.guardian

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.callchildren.base.BaseCallStudentViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.callchild.CallChildRepository
import kotlinx.coroutines.Dispatchers

class GuardianCallStudentViewModel constructor(
    private val callChildRepository: CallChildRepository,
    private val prefs: Prefs
) : BaseCallStudentViewModel(callChildRepository, prefs) {

    override fun getStudents(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))

            val response: Resource<*> = try {
                val wrapper = callChildRepository.getGuardianChildStudents()

                // A wrapper that is not marked successful still counts as success when its message
                // matches one of the three listed strings, so those responses are not shown as an
                // error.
                if (wrapper.success == true || wrapper.message == "No Results" || wrapper.message == "Not found" || wrapper.message == "غير موجود") {
                    Resource.Success(wrapper)
                } else {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                }

            } catch (e: Exception) {
                // A thrown exception becomes an Error with no wrapper attached, so the list step
                // below falls back to an empty list.
                Resource.Error<Nothing>(getRequestException(e))
            }

            // The list is passed to setNewChildList before the result is emitted, and an empty
            // list is passed whenever no data can be read from the response.
            setNewChildList(response.element<BaseWrapper<ArrayList<Child>>>()?.data ?: ArrayList())

            emit(response)
            // Loading(false) comes after the result, so the loading state ends only once the
            // result has been delivered.
            emit(Resource.Loading(false))

        }
    }

}
