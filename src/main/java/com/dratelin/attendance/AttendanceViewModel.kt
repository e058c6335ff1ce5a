/*
 * Keeps a growing list of absences that the list screen reads by position. Both fetches store
 * their filter in fields and share load, which asks the repository with the current quick key and
 * filter id.
 */
package com.dratelin.attendance

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.attendance.Absences
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.attendance.AttendanceRepository

/**
 * The student's absences, page by page, narrowed by the quick filter (its key) and by the
 * excused/unexcused filter picked in the filter screen.
 */
class AttendanceViewModel(
    private val attendanceRepository: AttendanceRepository
) : BaseViewModel() {

    private val absences = mutableListOf<Absences>()
    private var selectedFilter: Filterable? = null
    private var quickFilterKey: String? = null

    fun getAttendancesCount(): Int = absences.size

    /**
     * Positions past the end give null.
     */
    fun getAttendance(position: Int): Absences? = absences.getOrNull(position)

    fun getSelectedFilter(): Filterable? = selectedFilter

    fun setSelectedFilter(filter: Filterable?) {
        selectedFilter = filter
    }

    fun getAbsencesList(quickFilterKey: String?, page: Int): LiveData<Resource<*>> {
        this.quickFilterKey = quickFilterKey
        return load(page)
    }

    fun getAbsencesListByFilter(filter: Filterable?): LiveData<Resource<*>> {
        selectedFilter = filter
        // Picking a filter starts again at page 1 but keeps the last quick filter key.
        return load(1)
    }

    private fun load(page: Int): LiveData<Resource<*>> = liveData {
        // Only the first page shows the loading indicator; later pages load without it.
        if (page == 1) {
            emit(Resource.Loading(true))
        }
        val resource = safeApiCall {
            attendanceRepository.getAbsences(quickFilterKey, page, selectedFilter?.filterId)
        }
        if (resource is Resource.Success) {
            // Page 1 replaces the list and other pages append: page 1, then page 2, of 10 items
            // each leaves 20. A failure leaves the list unchanged.
            if (page == 1) {
                absences.clear()
            }
            absences += resource.data?.data.orEmpty()
        }
        emit(resource)
        // Loading(false) always follows the result, even for later pages, where no Loading(true)
        // was sent.
        emit(Resource.Loading(false))
    }
}
