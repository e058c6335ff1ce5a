package com.dratelin.discussionrooms

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.DiscussionRoom
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The business logic of Discussions.
 *
 * @property discussionRoomsRepository to get remote data and manipulate them.
 */
abstract class DiscussionsViewModel constructor(
    private val discussionRoomsRepository: DiscussionRoomsRepository
) : BaseViewModel() {

    /**
     * Will hold the current page number.
     */
    var currentPage: Int = 1

    /**
     * Will hold the list of discussion room.
     */
    private var discussionRoomsList: MutableList<DiscussionRoom>? = ArrayList()

    /**
     * Each load replaces this job, so only the newest request's coroutine stays alive and an older
     * page can't land after a newer one.
     */
    private var job: CompletableJob = Job()

    /**
     * To get the loaded list of discussion room.
     *
     * @param text the search text.
     * @param pageNumber the page number.
     * @return LiveData
     */
    fun getDiscussionRooms(text: CharSequence?, pageNumber: Int): LiveData<Resource<*>> {
        // Only the first page shows the progress indicator; later pages load without it.
        return getDiscussionRooms(text, pageNumber, pageNumber == 1)
    }

    fun refreshDiscussionRooms(text: CharSequence?): LiveData<Resource<*>> {
        // A refresh restarts from page 1 but skips the progress emission, while still clearing the
        // list once the response arrives.
        return getDiscussionRooms(text, 1, false)
    }

    private fun getDiscussionRooms(
        text: CharSequence?,
        pageNumber: Int,
        showProgress: Boolean
    ): LiveData<Resource<*>> {
        // Cancelling first stops any in-flight request before the new one starts, so two loads
        // never append to the list at once.
        job.cancel()
        job = Job()
        return liveData(CoroutineScope(job + Dispatchers.IO).coroutineContext) {
            currentPage = pageNumber

            if (showProgress) {
                emit(Resource.Loading(true))
            }

            val resource = try {
                val response = discussionRoomsRepository.getStudentDiscussions(pageNumber, text)
                // These server messages mean an empty result rather than a failure, so they count
                // as success and give an empty list instead of an error.
                val isSuccessful = response.success == true ||
                    response.message == "No Results" ||
                    response.message == "Not found" ||
                    response.message == "غير موجود"

                if (isSuccessful) {
                    Resource.Success(response)
                } else {
                    Resource.Error(
                        NetworkException.Business(response.message, response.code),
                        response
                    )
                }
            } catch (e: Exception) {
                Resource.Error(e.getRequestException())
            }

            // Page 1 replaces the list and later pages append to it; clearing happens only after
            // the response, so the old rooms stay visible until then.
            withContext(Dispatchers.Main) {
                if (pageNumber == 1) {
                    discussionRoomsList?.clear()
                }

                // An error or a missing data field adds nothing, so the list keeps its current rooms.
                discussionRoomsList?.addAll(
                    (resource.element() as BaseWrapper<List<DiscussionRoom>>?)?.data ?: ArrayList()
                )
            }
            emit(resource)

            // Loading(false) is always the last emission, even when no Loading(true) was sent, so
            // observers always restore their idle state.
            emit(Resource.Loading(false))
        }
    }

    /**
     * To delete room.
     *
     * @param position the position of that item.
     */
    @Throws(IllegalAccessException::class)
    abstract fun deleteRoom(position: Int)

    /**
     * To get discussion room count.
     *
     * @return the size of discussion rooms.
     */
    fun getDiscussionRoomCount(): Int {
        return discussionRoomsList?.size ?: 0
    }

    /**
     * To get discussion room.
     *
     * @param position the position of current room.
     */
    fun getDiscussionRoom(position: Int): DiscussionRoom? {
        // Throws IndexOutOfBoundsException when position is outside 0 until
        // getDiscussionRoomCount().
        return discussionRoomsList?.get(position)
    }

    /**
     * When delete a room item.
     *
     * @param position the position of item.
     */
    fun deleteItem(position: Int) {
        discussionRoomsList?.removeAt(position)
    }
}
