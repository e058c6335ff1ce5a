/*
 * Loads the blocked users on the IO dispatcher and caches them in one list that the screen reads
 * by position. Both requests emit Loading(true), then the result, then Loading(false). Both pass
 * through load, which is the only place the cache is updated.
 */
package com.dratelin.chat.blockusers

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.chat.ChatBlockedUsersRepository
import kotlinx.coroutines.Dispatchers

/**
 * The users the signed-in user has blocked, read by position; unblocking one reloads the list.
 */
class ChatBlockedUsersViewModel(
    private val chatBlockedUsersRepository: ChatBlockedUsersRepository
) : BaseViewModel() {

    private val blockedUsers = mutableListOf<User>()

    fun getBlockedUsers(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(load { chatBlockedUsersRepository.getBlockedUsers() })
        emit(Resource.Loading(false))
    }

    /**
     * Unblocks (or blocks) the user, then gives the list as it is after the change.
     */
    fun toggleUserBlockStatus(userBlockID: String?): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        emit(load {
            // A failed toggle throws here, so load turns it into an Error and the cached list
            // stays as it was. The list is fetched again only after a toggle succeeds.
            val toggled = chatBlockedUsersRepository.toggleUserBlockStatus(userBlockID)
            if (toggled.success != true) throw NetworkException.Business(toggled.message, toggled.code)
            chatBlockedUsersRepository.getBlockedUsers()
        })
        emit(Resource.Loading(false))
    }

    /**
     * Turns the call into a Resource. It is Success only when the wrapper's success is true, an
     * Error carrying a Business exception and the wrapper otherwise, and an Error from
     * getRequestException when the call throws. Only a Success replaces the cache, and a null data
     * list clears it.
     */
    private suspend fun load(call: suspend () -> BaseWrapper<List<User>>): Resource<*> {
        val resource = try {
            val wrapper = call()
            if (wrapper.success == true) Resource.Success(wrapper)
            else Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }
        if (resource is Resource.Success<*>) {
            blockedUsers.clear()
            blockedUsers.addAll(resource.element<BaseWrapper<List<User>>>()?.data.orEmpty())
        }
        return resource
    }

    /**
     * An out-of-range position gives null rather than throwing.
     */
    fun getBlockedUser(position: Int): User? = blockedUsers.getOrNull(position)

    fun getBlockedUsersCount(): Int = blockedUsers.size
}
