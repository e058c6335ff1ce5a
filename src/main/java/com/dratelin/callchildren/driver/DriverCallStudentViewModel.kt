/*
 * Loads the signed-in driver's students into the shared call list and emits loading on and off
 * around the request.
 */
package com.dratelin.callchildren.driver

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.callchildren.base.BaseCallStudentViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.callchild.CallChildRepository

/**
 * The students whom the signed-in personal driver picks up, with their open calls.
 */
class DriverCallStudentViewModel(
    private val callChildRepository: CallChildRepository,
    prefs: Prefs
) : BaseCallStudentViewModel(callChildRepository, prefs) {

    override fun getStudents(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        // The list is replaced before the result is emitted, so observers find childList and the
        // diff already updated.
        val resource = safeApiCall { callChildRepository.getDriverStudents() }
        // Any failure or empty body gives an empty list, so the diff removes every row.
        setNewChildList((resource as? Resource.Success)?.data?.data.orEmpty())
        emit(resource)
        emit(Resource.Loading(false))
    }
}
