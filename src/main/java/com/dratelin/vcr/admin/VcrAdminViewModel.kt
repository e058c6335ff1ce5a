/*
 * Backs the admin's classroom list: pages come from the repository's teacher classrooms call and
 * the role from preferences, while deletions and links go through the shared helpers with this
 * model's repository.
 */
package com.dratelin.vcr.admin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.VcrViewModel

/**
 * The virtual classrooms of the admin's school.
 */
internal class VcrAdminViewModel(
    private val vcrRepository: VcrRepository,
    private val prefs: Prefs
) : VcrViewModel() {

    /**
     * Carries the index of each row that deleteVcrAt has already taken out of the list.
     */
    private val notifyItemRemovedLiveData = MutableLiveData<Int>()

    /**
     * Forwards all four filters and the page number unchanged.
     */
    override suspend fun getRooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>> =
        vcrRepository.getTeacherSmartClassrooms(teacherType, filterKey, pageNumber, text)

    override fun getCurrentRole(): UserRole? = prefs.userRole

    override fun deleteVcr(position: Int) = deleteVcrAt(position, vcrRepository, notifyItemRemovedLiveData)

    fun getNotifyItemRemovedLiveData(): LiveData<Int> = notifyItemRemovedLiveData

    /**
     * type picks the kind of link, as vcrUrl describes.
     */
    fun getVCRURL(id: String, type: String): LiveData<Resource<*>> = vcrUrl(vcrRepository, id, type)
}
