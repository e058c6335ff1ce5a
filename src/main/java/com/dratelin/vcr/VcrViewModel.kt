/*
 * Keeps the classrooms loaded so far for a list screen and loads further pages into them.
 * Subclasses supply the fetch, the current role and the deletion entry point. getVirtualClassRooms
 * calls getRooms inside a liveData block and merges successful pages into vcrs, which adapters
 * read through getVcr and getVcrCount. Deletions and join links go through the protected helpers,
 * which take the repository from the subclass.
 */
package com.dratelin.vcr

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.launch

/**
 * The classrooms of a virtual classroom list, page by page; each role's view model says where
 * they come from.
 */
abstract class VcrViewModel : BaseViewModel() {

    /**
     * Holds every page loaded since the last page one, in order.
     */
    private val vcrs = mutableListOf<VcrResponse>()

    /**
     * The last page that loaded successfully; a failed load leaves it unchanged, so a caller
     * asking for getCurrentPage() + 1 asks for the failed page again.
     */
    private var currentPage = 1

    /**
     * The coroutine of the most recent load; each new load overwrites it, so cancelJob stops only
     * the latest.
     */
    private var job: Job? = null

    abstract suspend fun getRooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): BaseWrapper<List<VcrResponse>>

    abstract fun getCurrentRole(): UserRole?

    abstract fun deleteVcr(position: Int)

    /**
     * Loads page [pageNumber]; page one replaces the shown classrooms, a later page is appended.
     */
    fun getVirtualClassRooms(
        teacherType: String?,
        filterKey: String?,
        pageNumber: Int,
        text: CharSequence?
    ): LiveData<Resource<*>> = liveData {
        // Captured before the request so cancelJob can stop this load while it is still waiting
        // for the server.
        job = coroutineContext[Job]
        emit(Resource.Loading(true))
        // The result is a Resource, and only Success changes vcrs or currentPage.
        val resource = safeApiCall { getRooms(teacherType, filterKey, pageNumber, text) }
        // An empty later page ends the load with no list change and no update to currentPage, so
        // getCurrentPage still names the last page that had rows.
        if (resource is Resource.Success && pageNumber > 1 && resource.data?.data.isNullOrEmpty()) {
            // Past the last page: nothing is added, and with no result the list stays loading, so
            // it asks for no further page until it is refreshed.
            emit(Resource.Loading(false))
            return@liveData
        }
        if (resource is Resource.Success) {
            currentPage = pageNumber
            // Example: with 30 rows loaded, a page one of 10 rows clears them and leaves 10, while
            // a page two of 10 rows would have appended to make 40.
            if (pageNumber == 1) {
                vcrs.clear()
            }
            vcrs.addAll(resource.data?.data.orEmpty())
        }
        // The result is emitted before Loading(false), so observers see the data or error first
        // and then the end of loading.
        emit(resource)
        emit(Resource.Loading(false))
    }

    /**
     * Gives null for a position outside the loaded rows instead of throwing.
     */
    fun getVcr(position: Int): VcrResponse? = vcrs.getOrNull(position)

    fun getVcrCount(): Int = vcrs.size

    fun getCurrentPage(): Int = currentPage

    fun cancelJob() {
        job?.cancel()
    }

    /**
     * Deletes the classroom at [position] through [vcrRepository]: the row shows its progress,
     * and once the server agrees the classroom leaves the list and [removed] tells its position.
     */
    protected fun deleteVcrAt(position: Int, vcrRepository: VcrRepository, removed: MutableLiveData<Int>) {
        // An out-of-range position is ignored.
        val vcr = vcrs.getOrNull(position) ?: return
        // Flagged at once so the row can show progress while the request runs; the flag is cleared
        // whatever the outcome.
        vcr.deleting = true
        viewModelScope.launch {
            val resource = safeStatusCall { vcrRepository.deleteVcr(vcr.sessionCode, vcr.id) }
            vcr.deleting = false
            // The row is found again after the call, since a reload or another removal may have
            // moved or dropped it; for example, deleting row 3 after row 1 was removed gives index
            // 2, and a row no longer listed removes nothing.
            val index = vcrs.indexOf(vcr)
            if (resource is Resource.Success && index >= 0) {
                vcrs.removeAt(index)
                removed.value = index
            }
        }
    }

    /**
     * The address to join an upcoming classroom (type "0") or to watch a passed one (type "1").
     */
    protected fun vcrUrl(vcrRepository: VcrRepository, vcrId: String, type: String): LiveData<Resource<*>> =
        liveData {
            // Observers first see Loading(true), then the Resource of the link request.
            emit(Resource.Loading(true))
            emit(safeApiCall { vcrRepository.getVCRURL(vcrId, type) })
        }
}
