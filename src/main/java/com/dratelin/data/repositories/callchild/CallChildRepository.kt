/*
 * Pickup calls: the children for a guardian and the students for a driver, then starting a call
 * and reading or changing its status with field maps that the caller builds.
 */
package com.dratelin.data.repositories.callchild

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.callchildren.CallStatus
import com.dratelin.data.models.callchildren.ChildStudent
import com.dratelin.data.models.callchildren.DriverStudent
import com.dratelin.data.models.callchildren.Request

/**
 * Calling children for pickup: the guardian's children, the driver's students, a call, its status
 * and its answer.
 */
interface CallChildRepository {

    suspend fun getGuardianChildStudents(): BaseWrapper<List<ChildStudent>>

    suspend fun getDriverStudents(): BaseWrapper<List<DriverStudent>>

    /**
     * Returns the Request created for the call.
     */
    suspend fun callChild(fields: Map<String, String>): BaseWrapper<Request>

    suspend fun getCallStatus(fields: Map<String, String>): BaseWrapper<CallStatus>

    /**
     * Answers with no content, only success or failure.
     */
    suspend fun changeCallStatus(fields: Map<String, String>): NoContentBaseWrapper
}
