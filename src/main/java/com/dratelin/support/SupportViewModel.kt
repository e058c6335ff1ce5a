/*
 * Keeps the loaded tickets in one list that is read by count and position. Page 1 replaces the
 * list and later pages append to it.
 */
package com.dratelin.support

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.support.SupportWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.support.SupportRepository

/**
 * The user's support tickets, page by page, found by a search text and the quick filter's key.
 */
class SupportViewModel(
    private val supportRepository: SupportRepository
) : BaseViewModel() {

    private val tickets = mutableListOf<SupportWrapper>()

    fun getSupport(query: CharSequence?, filterBy: String?, page: Int): LiveData<Resource<*>> = liveData {
        // Only the first page emits Loading(true); every page ends with Loading(false) after its
        // result.
        if (page == 1) emit(Resource.Loading(true))
        val resource = safeApiCall { supportRepository.getTickets(query, filterBy, page) }
        if (resource is Resource.Success) {
            // The list is cleared only on success, so a failed page-1 request keeps the rows
            // already shown.
            if (page == 1) tickets.clear()
            tickets.addAll(resource.data?.data.orEmpty())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getSupportCount(): Int = tickets.size

    /**
     * Positions out of range give null.
     */
    fun getSupportTicket(position: Int): SupportWrapper? = tickets.getOrNull(position)
}
