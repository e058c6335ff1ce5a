/*
 * Requests for the calling sheet. Each method returns a new LiveData that makes one call when
 * observed and emits its wrapped result.
 */
package com.dratelin.callchildren.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.callchildren.CallStatusTypes
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.callchild.CallChildRepository

/**
 * The calling sheet: the open call's status, and its cancel.
 */
class CallStudentBottomSheetViewModel(
    private val callChildRepository: CallChildRepository
) : BaseViewModel() {

    fun getCallStatus(requestId: String?): LiveData<Resource<*>> = liveData {
        // A null request id is sent as an empty string.
        emit(safeApiCall { callChildRepository.getCallStatus(mapOf(REQUEST_ID to requestId.orEmpty())) })
    }

    fun cancelCall(requestId: String?): LiveData<Resource<*>> = liveData {
        emit(safeStatusCall {
            // Cancelling means changing the status to the id of CANCELED, sent as a string.
            callChildRepository.changeCallStatus(
                mapOf(REQUEST_ID to requestId.orEmpty(), STATUS to CallStatusTypes.CANCELED.id.toString())
            )
        })
    }

    companion object {
        private const val REQUEST_ID = "request_id"
        private const val STATUS = "status"
    }
}
