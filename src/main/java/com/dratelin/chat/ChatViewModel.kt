/*
 * Serves chat data to the UI as LiveData streams, each running one repository call on the IO
 * dispatcher and then emitting a Resource result followed by Loading(false). Thread pages are
 * cached in an in-memory list that the position-based accessors read. A null pagination token
 * replaces that list and a non-null one appends to it. The user's online status lives in Prefs;
 * the status calls post the stored status and its opposite to two observable fields, and an update
 * stores the new value only after the server call succeeds.
 */
package com.dratelin.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.models.chat.UserStatus
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ChatViewModel(
    private val chatRepository: ChatRepository,
    private val chatServiceRepository: ChatServiceRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Read by getThreadCount, getThread and getCreatorID; it is cleared and filled only on the
     * main dispatcher inside getThreads.
     */
    private val threads = mutableListOf<Thread>()

    /**
     * Null until getRoles has finished; after a failed or empty response it becomes an empty list.
     */
    private var filterRoles: List<Role>? = null

    /**
     * Posted with the stored status after a successful update; the inverse field holds its
     * opposite, e.g. "OFFLINE" when prefs hold "online".
     */
    var chatUserStatus: MutableLiveData<String> = MutableLiveData()
    var chatUserInverseStatus: MutableLiveData<String> = MutableLiveData()

    fun getThreads(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence? = "",
        roleID: String? = "",
    ): LiveData<Resource<*>> {
        // Emits Loading(true) first, while refreshThreads does not.
        return getThreads(limit, pagination, searchName, roleID, true)
    }

    fun refreshThreads(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence? = "",
        roleID: String? = "",
    ): LiveData<Resource<*>> {
        return getThreads(limit, pagination, searchName, roleID, false)
    }

    private fun getThreads(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence? = "",
        roleID: String? = "",
        showProgress: Boolean
    ): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            if (showProgress) {
                emit(Resource.Loading(true))
            }

            // Exceptions are wrapped as Resource.Error, so the stream emits an error instead of
            // failing.
            val result: Resource<*> = try {
                Resource.Success(
                    chatRepository.getFilteredThreads(
                        limit,
                        pagination,
                        searchName,
                        roleID
                    ) as BasePaginationWrapper<*>
                )
            } catch (exception: Exception) {
                Resource.Error<Nothing>(exception.getRequestException())
            }

            withContext(Dispatchers.Main) {
                if (pagination == null) {
                    threads.clear()
                }

                // An Error result casts to null, so nothing is appended, but a first page (null
                // pagination) has already cleared the list; for example, a failed first load
                // leaves getThreadCount at 0.
                threads.addAll((result.element() as? BasePaginationWrapper<Thread>)?.data ?: arrayListOf())

                emit(result)
            }
            // Emitted even on the refresh path, where no Loading(true) was sent.
            emit(Resource.Loading(false))
        }
    }

    fun getThreadCount() = threads.size

    fun getThread(position: Int): Thread? {
        // There is no bounds check, so a position outside 0 until getThreadCount() throws rather
        // than returning null.
        return threads[position]
    }

    fun getCreatorID(position: Int): String? {
        // Overwrites prefs.creatorId with this thread's userId, including with null when the
        // thread has none.
        prefs.creatorId = getThread(position)?.userId
        return getThread(position)?.userId
    }

    fun getRoles(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            val result: Resource<*> = try {
                val resource = chatRepository.getRoles() as BaseWrapper<*>
                when {
                    // The listed "no results" and "not found" messages, including one non-English
                    // message, count as success, so an empty role set is not reported as an error.
                    resource.success == true || resource.message == "No Results" || resource.message == "Not found" || resource.message == "غير موجود" -> {
                        Resource.Success(resource)
                    }
                    else -> Resource.Error(NetworkException.Business(resource.message, resource.code), resource)
                }
            } catch (exception: Exception) {
                Resource.Error<Nothing>(exception.getRequestException())
            }

            filterRoles = (result.element() as? BaseWrapper<List<Role>>)?.data ?: listOf()

            emit(result)
            emit(Resource.Loading(false))
        }
    }

    fun getFilterRoles(): Array<Filterable>? {
        // Returns null until getRoles has completed.
        return filterRoles?.toTypedArray() as Array<Filterable>?
    }

    fun getUserStatus(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            val result: Resource<*> = try {
                val userStatusStatus = chatServiceRepository.getUserStatus()
                Resource.Success(userStatusStatus)
            } catch (exception: Exception) {
                Resource.Error<Nothing>(exception.getRequestException())
            }

            // The inverse is computed from the status already in prefs, not from the response.
            if (result.isSuccess()) {
                chatUserInverseStatus.postValue(userStatusInverse())
            }
            emit(result)
            emit(Resource.Loading(false))
        }
    }

    fun updateUserStatus(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val result: Resource<*> = try {
                // Sends the opposite of the stored status; for example, prefs holding "online"
                // sends "OFFLINE".
                val userStatusStatus = chatServiceRepository.updateUserStatus(userStatusInverse())
                Resource.Success(userStatusStatus)
            } catch (exception: Exception) {
                Resource.Error<Nothing>(exception.getRequestException())
            }

            if (result.isSuccess()) {
                // Prefs are written first, so the following userStatusInverse call returns the
                // opposite of the new value; switching to OFFLINE then posts ONLINE as the
                // inverse.
                prefs.userStatus = userStatusInverse()
                chatUserStatus.postValue(prefs.userStatus)
                chatUserInverseStatus.postValue(userStatusInverse())
            }
            emit(result)
            emit(Resource.Loading(false))
        }
    }

    /**
     * The comparison ignores case. Any other stored value is returned unchanged, and a null one
     * comes back as the string "null" through toString.
     */
    private  fun userStatusInverse(): String {
        var inverStatus =   prefs.userStatus
        if (inverStatus?.lowercase(Locale.ENGLISH) == UserStatus.ONLINE.name.lowercase()) {
            inverStatus = UserStatus.OFFLINE.name
        } else if (inverStatus?.lowercase(Locale.ENGLISH) == UserStatus.OFFLINE.name.lowercase()) {
            inverStatus = UserStatus.ONLINE.name
        }
        return inverStatus.toString()
    }
}
