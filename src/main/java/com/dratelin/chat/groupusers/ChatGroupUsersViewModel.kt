/*
 * Loads group-thread users from ChatRepository page by page, lets the user tick some of them, and
 * loads roles for filtering. Every user load goes through the private getUsers, which writes
 * fetched pages into the shared users list on the IO dispatcher. The count, item, toggle and
 * selection methods read a view of that list that skips the user IDs passed in through the
 * fragment args. getRoles fills filterRoles, which getFilterRoles returns afterwards.
 */
package com.dratelin.chat.groupusers

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BasePaginationWrapper
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.Role
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.models.filter.Filterable
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import kotlinx.coroutines.Dispatchers

class ChatGroupUsersViewModel(
    private val chatRepository: ChatRepository,
    private val prefs: Prefs,
    chatGroupUsersFragmentArgs: ChatGroupUsersFragmentArgs,

    ) : BaseViewModel() {

    /**
     * Holds every page fetched so far: a load without pagination replaces it and a paged load
     * appends to it. The selected flag lives on these objects, so picks survive the cached
     * re-emit.
     */
    private val users = mutableListOf<ThreadUser>()
    private var filterRoles: List<Role>? = null

    /**
     * User IDs taken from the fragment args; it stays empty when the args carry none.
     */
    var selectedEditUsers : List<String> = emptyList()

    init {
        chatGroupUsersFragmentArgs.selectedEditUsers?.let {
            selectedEditUsers = it.toList()
        }

        Log.d("testThreadID", "    selectedEditUsers     $selectedEditUsers")


    }

    fun getUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence = "",
        roleID: String = "",
    ) = getUsers(limit, pagination, searchName, roleID, true)


    fun refreshUsers(
        limit: String,
        pagination: String? = null,
        searchName: CharSequence = "",
        roleID: String = "",
    ) = getUsers(limit, pagination, searchName, roleID, false)

    private fun getUsers(
        limit: String,
        pagination: String?,
        searchName: CharSequence,
        roleID: String,
        showLoading: Boolean
    ) = liveData(Dispatchers.IO) {

        // The view's own load re-shows the cached users and their picks when the screen comes
        // back; a search or role filter (refreshUsers) always asks the server.
        if (showLoading && users.isNotEmpty()) {
            emit(Resource.Success(users))
            return@liveData
        }

        if (showLoading) {
            emit(Resource.Loading(true))
        }

        val response = try {
            Resource.Success(chatRepository.getGroupThreads(limit, pagination, searchName, roleID))
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }

        // This runs after the request even when it failed, so a failed first-page load leaves the
        // list empty.
        if (pagination == null) {
            users.clear()
        }

        users.addAll(response.element()?.data ?: ArrayList())

        emit(response)

        // Emitted after every fetched result, including refreshes that never emitted
        // Loading(true).
        emit(Resource.Loading(false))
    }

    fun getUserCount(): Int {
        return getFilteredUsers().size
    }

    /**
     * Positions index the filtered array, which is rebuilt on each call, not the raw users list;
     * an out-of-range position throws.
     */
    fun getUser(position: Int): ThreadUser {
        return getFilteredUsers()[position]
    }

    fun toggleFilter(position: Int) {
        val filterable = getFilteredUsers()[position]
        filterable.selected = !filterable.selected
    }

    fun getSelectedUsers(): Array<ThreadUser> {
        return getFilteredUsers().filter { it.selected }.toTypedArray()
    }

    // Users that are already part of the edited group are left out
    private fun getFilteredUsers(): Array<ThreadUser> {

        return users.filter {

            !selectedEditUsers.contains(it.userId)

        }.toTypedArray()

    }

    fun getRoles() = liveData(Dispatchers.IO) {

        val response = try {
            val wrapper = chatRepository.getRoles()

            // These messages count as success, so a role request with no results is not reported
            // as a business error.
            if (wrapper.success == true ||
                wrapper.message == "No Results" ||
                wrapper.message == "Not found" ||
                wrapper.message == "غير موجود"
            ) {
                Resource.Success(wrapper)
            } else {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }

        // Falls back to an empty list when the response has no data. Before getRoles has run,
        // filterRoles is null, so getFilterRoles returns null.
        filterRoles = response.element()?.data ?: ArrayList()
        emit(response)
        emit(Resource.Loading(false))

    }

    @Suppress("UNCHECKED_CAST")
    fun getFilterRoles(): Array<Filterable>? {
        return filterRoles?.toTypedArray() as Array<Filterable>?
    }

    /**
     * Returns an empty string when no user ID is stored in prefs.
     */
    fun getUserId(): String {
        return prefs.userId.orEmpty()
    }
}
