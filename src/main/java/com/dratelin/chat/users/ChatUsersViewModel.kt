/*
 * Loads non-group chat threads page by page, plus the available roles, and exposes each request as
 * LiveData of Resource. getUsers and refreshUsers share one private loader. It appends each page
 * to an in-memory list, which getUserCount and getUser read by position. getRoles caches the role
 * list, and getFilterRoles hands it out as a Filterable array. That array is null until a getRoles
 * run has finished.
 */
package com.dratelin.chat.users

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.Thread
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.chat.ChatRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChatUsersViewModel(private val chatRepository: ChatRepository) : BaseViewModel() {

    /**
     * Null until getRoles runs. After that it is never null, and is empty when no role data came
     * back.
     */
    private var filterRoles: List<Role>? = null

    /**
     * Holds every page loaded since the last request without a pagination token.
     */
    private val users = mutableListOf<Thread>()


    /**
     * Query and roleId default to empty strings rather than null.
     */
    fun getUsers(
        limit: String,
        pagination: String? = null,
        query: CharSequence? = "",
        roleId: String? = ""
    ) = getUsers(limit, pagination, query, roleId, true)

    /**
     * Same request as getUsers, but emits no initial Loading(true), so no progress indicator
     * shows.
     */
    fun refreshUsers(
        limit: String,
        pagination: String? = null,
        query: CharSequence? = "",
        roleId: String? = ""
    ) = getUsers(limit, pagination, query, roleId, false)

    private fun getUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence?,
        roleID: String?,
        showProgress: Boolean
    ): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        if (showProgress) {
            emit(Resource.Loading(true))
        }
        // Exceptions become Resource.Error through getRequestException, so failures are emitted
        // rather than thrown.
        val resource = try {
            Resource.Success(chatRepository.getFilteredThreadsWithoutGroups(limit, pagination, searchName, roleID))
        } catch (ex: Exception) {
            Resource.Error(ex.getRequestException())
        }
        // The list is changed on the main dispatcher rather than on IO.
        withContext(Dispatchers.Main) {
            // A request without pagination starts a fresh list
            if (pagination == null) {
                users.clear()
            }
            // If no wrapper or no data comes back, nothing is appended. A request without
            // pagination still clears the list in that case.
            val wrapper = resource.element<BasePaginationWrapper<Thread>>()
            users += wrapper?.data ?: mutableListOf()
        }
        emit(resource)
        // Loading(false) is emitted last even when no Loading(true) was sent.
        emit(Resource.Loading(false))
    }

    fun getUserCount(): Int = users.size

    /**
     * Throws for positions outside 0 until getUserCount().
     */
    fun getUser(position: Int) = users[position]


    fun getRoles(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        val resource = try {
            val response = chatRepository.getRoles()
            // Empty-result messages are not treated as errors
            if (
                response.success != true &&
                response.message != "No Results" &&
                response.message != "Not found" &&
                response.message != "غير موجود"
            ) {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            } else {
                Resource.Success(response)
            }
        } catch (ex: Exception) {
            Resource.Error(ex.getRequestException())
        }
        // Missing data becomes an empty list, so filterRoles is set after any completed run.
        val wrapper = resource.element<BaseWrapper<List<Role>>>()
        filterRoles = wrapper?.data ?: listOf()
        emit(resource)
        emit(Resource.Loading(false))
    }


    /**
     * The cast treats each Role as Filterable. It returns null if getRoles has not stored a list
     * yet.
     */
    @Suppress("UNCHECKED_CAST")
    fun getFilterRoles(): Array<Filterable>? = filterRoles?.toTypedArray() as Array<Filterable>?

}
