/*
 * Loads one announcement on the IO dispatcher and reports progress and result through a single
 * LiveData stream.
 */
package com.dratelin.announcements.announcementsdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.announcements.AnnouncementsRepository
import kotlinx.coroutines.Dispatchers

/**
 * One announcement's details, loaded when the screen asks for them.
 */
class AnnouncementDetailsViewModel(
    private val announcementsRepository: AnnouncementsRepository
) : BaseViewModel() {

    /**
     * Each call builds a new LiveData whose block runs once it has an active observer: loading on,
     * then safeApiCall's resource, then loading off, so observers tell the emissions apart by
     * type.
     */
    fun getAnnouncementDetails(id: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(safeApiCall { announcementsRepository.getAnnouncementDetails(id) })
        emit(Resource.Loading(false))
    }
}
