/*
 * Backs a course details screen, turning repository calls into LiveData streams of Resource states
 * for the screen to observe. getBrowseContent stores the loaded course data in the shared content
 * field. The count and item getters for assignments, attachments, discussion rooms and VCRs all
 * read that field, so they return 0 or null until a load has produced data. Like, rating and
 * delete actions change items in content in place, then report the affected adapter position
 * through the notify LiveData; like and rating failures go to the toast LiveData. Preparation
 * filters are fetched into a separate list that supplies the filter choices and drives filtered
 * reloads of content.
 */
package com.dratelin.courses.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.assignments.Assignment
import com.dratelin.data.models.courses.CourseDetailsWrapper
import com.dratelin.data.models.courses.PreparationFilterWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.models.vcr.VcrResponse
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.attachment.AttachmentRepository
import com.dratelin.data.repositories.courses.CoursesRepository
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import com.dratelin.data.repositories.vcr.VcrRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes its course and every data source through the constructor; prefs supplies the user role
 * that decides the role checks and the teacher-name flag on VCRs.
 */
class CourseDetailsViewModel(
    private val arguments: CourseDetailsFragmentArgs,
    private val coursesRepository: CoursesRepository,
    private val attachmentRepository: AttachmentRepository,
    private val vcrRepository: VcrRepository,
    private val discussionRoomsRepository: DiscussionRoomsRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Reassigned each time a getBrowseContent stream finishes, from the data in its emitted
     * resource; while it or the needed list is null, the getters below fall back to 0 or null.
     */
    private var content: CourseDetailsWrapper? = null

    val addButtonVisibility: LiveData<Boolean>
        get() = _addButtonVisibility
    /**
     * Set once in init from the role held in prefs at construction.
     */
    private val _addButtonVisibility = MutableLiveData<Boolean>()

    val notifyAdapterItemLiveData: LiveData<Int>
        get() = _notifyAdapterItemLiveData
    /**
     * Carries the adapter position to redraw after a like or rating change, or after a failed like
     * is rolled back.
     */
    private val _notifyAdapterItemLiveData = MutableLiveData<Int>()

    val notifyItemRemovedLiveData: LiveData<Int>
        get() = _notifyItemRemovedLiveData
    /**
     * Carries the index an item had at the moment it was removed from content, found after the
     * server confirmed the delete.
     */
    private val _notifyItemRemovedLiveData = MutableLiveData<Int>()

    val toastLiveData: LiveData<Any>
        get() = _toastLiveData
    // For errors.
    private val _toastLiveData = MutableLiveData<Any>()

    /**
     * Compared in getBrowseContentListByFilter to skip a reload when the same filter is chosen
     * again.
     */
    var selectedFilter : Filterable? = null
    /**
     * Filled by getPreparation and read by getFilterPreparation.
     */
    private val preparationFilterList = mutableListOf<PreparationFilterWrapper>()

    init {
        // Only teachers see the add button.
        _addButtonVisibility.value = prefs.userRole == UserRole.TEACHER
    }

    /**
     *  Loads the course content, optionally for the given preparation filter.
     */

    fun getBrowseContent(preparationId : String? = null , showProgress : Boolean): LiveData<Resource<*>> {
        // The builder runs once the returned LiveData gets an active observer: it may emit
        // loading, fetches, classifies the response, updates content, emits the result and then
        // ends the loading state.
        return liveData {
            // Filtered reloads pass false, so no Loading(true) is emitted, but Loading(false) is
            // still emitted at the end.
            if (showProgress)
            emit(Resource.Loading(true))
            val resource = try {
                val response = coursesRepository.getCourseDetails(arguments.course , preparationId)
                // A response whose success is not true, including null, is an error unless its
                // message is one of the three listed ones; those count as success with empty data,
                // e.g. success=false with "No Results" gives Success.
                if (response.success != true &&
                    response.message != "No Results" &&
                    response.message != "Not found" &&
                    response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    // The response is attached to the error alongside the business exception built
                    // from its message and code.
                    Resource.Error(NetworkException.Business(response.message, response.code), response)
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                // Thrown exceptions are mapped by getRequestException and carry no response.
                Resource.Error(e.getRequestException())
            }
            // content is updated before emitting, so an observer that reads the getters while
            // handling the result sees the new data.
            content = resource.element<BaseWrapper<CourseDetailsWrapper>>()?.data
            // Each VCR is told whether the teacher name may be shown, according to the current
            // role.
            content?.vcrs?.forEach { vcrResponse ->
                vcrResponse.setCanShowTeacherName(prefs.userRole == UserRole.TEACHER)
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    // --------------------------------------------------

    fun getAssignmentsCountBy(type: String): Int {
        // Any type other than EXAMS_TYPE, including an unknown string, reads homeworks.
        return if (type == EXAMS_TYPE) {
            content?.assignments?.exams?.size ?: 0
        } else {
            content?.assignments?.homeworks?.size ?: 0
        }
    }

    fun getAssignmentBy(type: String, position: Int): Assignment? {
        return if (type == EXAMS_TYPE) {
            // position must be in 0 until getAssignmentsCountBy(type) for the same type.
            content?.assignments?.exams?.get(position)
        } else {
            content?.assignments?.homeworks?.get(position)
        }
    }

    // ---------------------------------------------------

    fun getAttachmentsCountBy(type: String): Int {
        // Videos are counted with videoCount, while getAttachmentBy and getVideosCount use the
        // allVideos list; any type other than videos or materials maps to the others group.
        return if (type == VIDEOS_TYPE) {
            // Get videos
            content?.attachments?.videoCount ?: 0
        } else if (type == MATERIAL_TYPE) {
            content?.attachments?.materials?.size ?: 0
        } else {
            content?.attachments?.othersCount ?: 0
        }
    }

    /**
     * Uses the same type mapping as getAttachmentsCountBy; the like and rating handlers look their
     * items up through this.
     */
    fun getAttachmentBy(type: String, position: Int): Attachment? {
        return if (type == VIDEOS_TYPE) {
            content?.attachments?.allVideos?.get(position)
        } else if (type == MATERIAL_TYPE) {
            content?.attachments?.materials?.get(position)
        } else {
            content?.attachments?.others?.get(position)
        }
    }

    // -----------------------------------------------------

    fun getDiscussionRoomsCount(): Int {
        return content?.discussionRooms?.size ?: 0
    }

    fun getDiscussionRoomBy(position: Int): DiscussionRoom? {
        return content?.discussionRooms?.get(position)
    }

    fun deleteItem(position: Int) {
        // Changes only the local list and posts nothing; deleteRoom calls it with the room's
        // current index and then posts the removal itself.
        content?.discussionRooms?.removeAt(position)
    }

    // -----------------------------------------------------

    fun getVcrsCount(): Int {
        return content?.vcrs?.size ?: 0
    }

    fun getVideosCount(): Int {
        return content?.attachments?.allVideos?.size ?: 0
    }

    fun getMaterialsCount(): Int {
        return content?.attachments?.materials?.size ?: 0
    }

    fun getVcrBy(position: Int): VcrResponse? {
        return content?.vcrs?.get(position)
    }

    fun getVCRURL(vcrId: String, type: String):
            LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resource = try {
            val response = vcrRepository.getVCRURL(vcrId, type)
            if (response.success != true && response.message != "No Results") {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    // ---------------------------------------------------

    fun onLikeClicked(type: String, position: Int) {
        // Optimistic update: the flag and count change before the request, e.g. liked=false with 4
        // likes becomes liked=true with 5.
        val attachment = getAttachmentBy(type, position) ?: return
        attachment.liked = !attachment.liked
        attachment.likeCount = if (attachment.liked) attachment.likeCount + 1
        else attachment.likeCount - 1
        _notifyAdapterItemLiveData.postValue(position)

        viewModelScope.launch {
            val resource = try {
                // The same addLike call is sent whether the item is being liked or unliked.
                val response = attachmentRepository.addLike(attachment.id)
                if (response.success != true && response.message != "No Results") {
                    Resource.Error(NetworkException.Business(response.message, response.code))
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            // Toggling again with the same arithmetic restores the earlier state, e.g. liked=true
            // with 5 goes back to false with 4, and the same position is redrawn.
            if (resource is Resource.Error) {
                attachment.liked = !attachment.liked
                attachment.likeCount = if (attachment.liked) attachment.likeCount + 1
                else attachment.likeCount - 1
                _notifyAdapterItemLiveData.postValue(position)
                _toastLiveData.postValue(resource.error.message)
            }
        }
    }

    /**
     * Unlike liking, nothing changes locally until the server answers successfully.
     */
    fun onSubmitRatingClicked(type: String, position: Int, rating: Float) {
        val attachment = getAttachmentBy(type, position) ?: return
        viewModelScope.launch {
            val resource = try {
                // The rating is sent as text, e.g. 4.5f becomes "4.5", together with the
                // attachment's userId.
                val response = attachmentRepository.addRate(
                    attachment.id,
                    rating.toString(),
                    attachment.userId
                )
                if (response.success != true &&
                    response.message != "No Results" &&
                    response.message != "Not found" &&
                    response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Error(NetworkException.Business(response.message, response.code), response)
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            // resource is only ever Error or Success here, so exactly one branch runs.
            if (resource is Resource.Error) {
                _toastLiveData.postValue(resource.error.message)
            } else if (resource.isSuccess()) {
                // Both isRated and isRate are set, and the stored rate uses the same text that was
                // sent.
                attachment.isRated = true
                attachment.isRate = true
                attachment.rate = rating.toString()
                _notifyAdapterItemLiveData.postValue(position)
            }
        }
    }

    fun canShowAddButton(): Boolean {
        // Evaluated on each call from the current prefs, so it can differ from the value set in
        // init; only TEACHER yields true.
        return when (prefs.userRole) {
            UserRole.STUDENT -> false
            UserRole.GUARDIAN -> false
            UserRole.TEACHER -> true
            else -> false
        }
    }

    fun deleteVcr(position: Int) {
        viewModelScope.launch {
            val vcr = getVcrBy(position)
            // The deleting flag marks the item while the request is in flight and is cleared only
            // on failure.
            vcr?.deleting = true
            val resource = try {
                // Only the network call leaves the main thread; the code after it returns to
                // viewModelScope's main dispatcher, which is why the removal index can be set with
                // value.
                val response = withContext(Dispatchers.IO) { vcrRepository.deleteVcr(vcr?.sessionCode, vcr?.id) }
                if (response.success != true && response.message != "No Results") {
                    Resource.Error(NetworkException.Business(response.message, response.code))
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            if (resource.isSuccess()) {
                // Removal uses the item's current position, since the list may have shifted
                // between the click and the response.
                val index = content?.vcrs?.indexOfFirst { it === vcr } ?: -1
                // The index is -1 when the item is no longer in the list or content is null, and
                // then nothing is removed or posted.
                if (index >= 0) {
                    content?.vcrs?.removeAt(index)
                    _notifyItemRemovedLiveData.value = index
                }
            } else {
                vcr?.deleting = false
            }
        }
    }

    fun isStudent(): Boolean {
        return prefs.userRole == UserRole.STUDENT
    }

    fun isParentRole(): Boolean {
        // A guardian counts only when the prefs flag equals "1", ignoring case.
        return  prefs.userRole == UserRole.GUARDIAN && prefs.allowParentAccessToSmartClass.equals("1",true)
    }

    fun getCurrentRole(): UserRole? {
        return prefs.userRole
    }

    fun getPreparation(): LiveData<Resource<*>> {
        // No Loading(true) is emitted here, only Loading(false) after the result.
        return liveData(Dispatchers.IO) {
            val resource = try {
                val response = coursesRepository.getPreparation(arguments.course)
                if (response.success != true &&
                    response.message != "No Results" &&
                    response.message != "Not found" &&
                    response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Error(NetworkException.Business(response.message, response.code), response)
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            // The list is cleared and refilled on every result, so a failure without data leaves
            // it empty rather than stale.
            preparationFilterList.clear()
            preparationFilterList.addAll(resource.element<BaseWrapper<List<PreparationFilterWrapper>>>()?.data
                ?: arrayListOf<PreparationFilterWrapper>())
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun getFilterPreparation():Array<Filterable> {
        // Builds a new array from the list as it is at call time, so it reflects the latest
        // getPreparation result.
        return preparationFilterList.toTypedArray() as Array<Filterable>
    }

    fun getBrowseContentListByFilter(filter : Filterable?): LiveData<Resource<*>>? {
        // Returns null when the filter equals the current one, e.g. choosing null while none is
        // selected, so callers must handle null; choosing null after a real filter reloads without
        // a preparation id.
        if (filter == selectedFilter)
            return null
        selectedFilter = filter
        // The filter's filterId becomes the preparation id, and the reload runs without a progress
        // state.
        return getBrowseContent(filter?.filterId , false)
    }

    // VcrResponse Details.

    fun getVcrDetails(id: String?, vendorId: String?): LiveData<Resource<*>> {
        // Runs on Dispatchers.IO and, unlike getBrowseContent, leaves content unchanged.
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                val response = vcrRepository.getVcrDetails(id, vendorId)
                if (response.success != true &&
                    response.message != "No Results" &&
                    response.message != "Not found" &&
                    response.message != "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
                ) {
                    Resource.Error(NetworkException.Business(response.message, response.code), response)
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    fun deleteRoom(position: Int) {
        viewModelScope.launch {
            val room = getDiscussionRoomBy(position)
            // Follows the same flag, request and re-lookup order as deleteVcr, but for discussion
            // rooms.
            room?.deleting = true
            val resource = try {
                val response = withContext(Dispatchers.IO) { discussionRoomsRepository.deleteRoom(room?.id) }
                if (response.success != true && response.message != "No Results") {
                    Resource.Error(NetworkException.Business(response.message, response.code))
                } else {
                    Resource.Success(response)
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }
            if (resource.isSuccess()) {
                // deleteItem removes by the room's current position, which may differ from the
                // one fetched at the start of this call.
                val index = content?.discussionRooms?.indexOfFirst { it === room } ?: -1
                // A room no longer in the list gives -1, so nothing is removed or posted.
                if (index >= 0) {
                    deleteItem(index)
                    _notifyItemRemovedLiveData.value = index
                }
            } else {
                room?.deleting = false
            }
        }
    }
    fun getExamsLink(): String {
        // Returns a format string whose four %s placeholders take, in order, the assignment id,
        // auth token, grade and user id.
        return "https://school-portal.example//courses/redirect_from_mobile?assignment_id=%s&Authtoken=%s&grade=%s&user_id=%s"
    }

    /**
     * Type keys for the by-type getters; only VIDEOS_TYPE, MATERIAL_TYPE and EXAMS_TYPE are
     * compared here, so the others select the default branches.
     */
    companion object {
        const val VIDEOS_TYPE = "videos"
        const val MATERIAL_TYPE = "materials"
        const val ATTACHMENTS_OTHERS_TYPE = "others"
        const val VCRS_TYPE = "vcrs"
        const val DISCUSSIONS_TYPE = "discussions"
        const val HOMEWORKS_TYPE = "homeworks"
        const val EXAMS_TYPE = "exams"
    }
}
