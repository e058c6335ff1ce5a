/*
 * Loads the teacher's virtual classrooms. VcrViewModel pages through getRooms, while this class
 * supplies the repository call, the user's role and deletion. Deleting a classroom posts its
 * position to notifyItemRemovedLiveData so the list can remove that row. Join links and the
 * details needed before editing are loaded as LiveData that emit Loading and then a result.
 */
package com.dratelin.vcr.teacher

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.VcrViewModel

/**
 * The teacher's virtual classrooms: his own or the other teachers', upcoming or passed.
 */
class VcrTeacherViewModel(
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : VcrViewModel() {

    /**
     * The chosen time filter: upcoming ("0") or passed ("1").
     */
    var selectedFilter: Selectable? = null

    /**
     * Given to deleteVcrAt together with the position, so that observers receive the position of
     * the removed classroom.
     */
    val notifyItemRemovedLiveData = MutableLiveData<Int>()

    /**
     * teacherType picks the teacher's own or the other teachers' classrooms, and filterKey the
     * time filter.
     */
    override suspend fun getRooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>> =
        vcrRepository.getTeacherSmartClassrooms(teacherType, filterKey, pageNumber, text)

    /**
     * Read from the stored preferences on each call.
     */
    override fun getCurrentRole(): UserRole? = prefs.userRole

    override fun deleteVcr(position: Int) = deleteVcrAt(position, vcrRepository, notifyItemRemovedLiveData)

    fun getVCRURL(vcrId: String, type: String): LiveData<Resource<*>> = vcrUrl(vcrRepository, vcrId, type)

    /**
     * The classroom as it stands, with its vendor's status, before it is edited.
     */
    fun getVcrDetails(vcrId: String?, vendorId: String?): LiveData<Resource<Any>> = liveData {
        emit(Resource.Loading(true))
        emit(
            try {
                // Any exception, including one from validateResponse, becomes an Error instead of
                // ending the LiveData block. The block emits Loading(true) and then one result.
                vcrRepository.getVcrDetails(vcrId, vendorId).validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
        )
    }
}
