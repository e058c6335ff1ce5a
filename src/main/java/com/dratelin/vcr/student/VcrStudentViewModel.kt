package com.dratelin.vcr.student

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.VcrViewModel
import kotlinx.coroutines.Dispatchers

/**
 * A class that represent a view model for the vcr of the student.
 *
 * @property vcrRepository An instance of [VcrRepository] to access the vcr information.
 * @property prefs An instance of [Prefs] for retrieving app preferences.
 *
 **/
class VcrStudentViewModel(
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : VcrViewModel() {

    override suspend fun getRooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>> = vcrRepository.getSmartClassrooms(filterKey, pageNumber, text)

    override fun getCurrentRole(): UserRole? {
        return prefs.userRole
    }

    /**
     * Students can never delete; any call reaching here fails instead of being silently ignored.
     */
    @Throws(IllegalAccessException::class)
    override fun deleteVcr(position: Int) {
        throw IllegalAccessException("The student should not be able to delete a VCR")
    }

    /**
     * Runs on the IO dispatcher; observers always see Loading first, then the repository result.
     */
    fun getVCRURL(vcrId: String, type: String): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            emit(
                safeApiCall { vcrRepository.getVCRURL(vcrId, type) }
            )
        }

    companion object {
        /**
         * These values are sent as the type and also compared in the fragment to choose the
         * success handler.
         */
        const val UPCOMING = "0"
        const val PASSED = "1"
    }
}
