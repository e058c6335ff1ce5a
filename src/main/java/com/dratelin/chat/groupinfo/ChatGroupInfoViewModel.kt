/*
 * Backs a chat group info screen: it seeds the group's id, creator, name and member list from
 * navigation arguments and keeps an editable in-memory member list for an adapter. Each server
 * action returns a LiveData that runs on Dispatchers.IO and emits Loading(true), then a Success or
 * Error resource, then Loading(false). Participants picked elsewhere arrive as an EventBus event
 * that sets addedParticipants. The lifecycle must register this object before that event is
 * posted, and addParticipants and the participant reload both read the last array received.
 */
package com.dratelin.chat.groupinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.chat.ThreadUser
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.chat.ChatRepository
import com.dratelin.data.repositories.chat.ChatServiceRepository
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChatGroupInfoViewModel(
    private val chatServiceRepository: ChatServiceRepository,
    private val chatRepository: ChatRepository,
    prefs: Prefs,
    chatGroupInfoFragmentArgs: ChatGroupInfoFragmentArgs
) : BaseViewModel(), LifecycleObserver {

    /**
     * Null until set from the arguments. Requests that take a String send an empty id when it is
     * null.
     */
    var threadId: String? = null
    var creatorId: String? = null
    var addedParticipants: Array<ThreadUser>? = null
    /**
     * Newest removals come first, because deleteUser inserts at index 0.
     */
    val removedUsersList = mutableListOf<ThreadUser>()
    var users = mutableListOf<ThreadUser>()
    var groupName: String? = null
    var isCreator: Boolean? = false

    init {
        chatGroupInfoFragmentArgs.creatorID?.let {
            creatorId = it
        }
        chatGroupInfoFragmentArgs.selectedUsers?.let {
            users.addAll(it)
        }
        chatGroupInfoFragmentArgs.threadID?.let {
            threadId = it
        }
        chatGroupInfoFragmentArgs.groupName?.let {
            groupName = it
        }
        // Kotlin's nullable equals is used here, so a null creatorId matches only a null userId.
        if (creatorId.equals(prefs.userId))
            isCreator = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // ON_CREATE calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    fun getUserCount() = users.size

    fun getUser(position: Int) = users[position]

    // Moves the user at the given position to the front of the removed users list
    fun deleteUser(position: Int): Boolean? {
        // A position outside 0 until getUserCount() throws here. If no id matches, removedUser is
        // null, the removed list is left alone and the method returns false.
        val removedUser = users.filter {
            it.id == users[position].id
        }.firstOrNull()
        removedUser?.let { removedUsersList.add(0, it) }
        // The element is removed by equality, not by position, so the first entry equal to
        // removedUser is the one dropped.
        return removedUser?.let { this.users.remove(it) } ?: false
    }

    fun createGroup(name : String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceCreateGroup = try {
            val wrapper =
                chatServiceRepository.createGroup(name, users)
            Resource.Success(wrapper)
        } catch (e: Exception) {
            // Any exception, including a network failure, is turned into an Error resource. It is
            // never rethrown to the observer.
            Resource.Error(e.getRequestException())
        }
        emit(resourceCreateGroup)
        emit(Resource.Loading(false))
    }
    fun getListGroupParticipants(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceGetListGroupParticipants = try {
            val wrapper =
                chatRepository.getListGroupParticipants(threadId)
            Resource.Success(wrapper)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        // The list is rebuilt before the result is emitted, so observers that react to the result
        // read the new members. If no data can be read, for example after an Error, the list holds
        // only the picked participants.
        users.clear()
        users.addAll(resourceGetListGroupParticipants.element<BaseWrapper<List<ThreadUser>>>()?.data ?: arrayListOf())
        // Participants picked but not yet saved are appended after the server list, so a list of 3
        // members plus 2 picked gives getUserCount() = 5.
        addedParticipants?.let { users.addAll(it) }
        emit(resourceGetListGroupParticipants)
        emit(Resource.Loading(false))
    }
    fun deleteParticipants(participantList : List<ThreadUser>): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceDeleteParticipants = try {
            val wrapper =
                chatServiceRepository.deleteParticipants(threadId.orEmpty(),participantList)
            Resource.Success(wrapper)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resourceDeleteParticipants)
        emit(Resource.Loading(false))
    }
    fun deleteGroup(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceDeleteGroup = try {
            val wrapper =
                chatServiceRepository.deleteGroup(threadId.orEmpty())
            Resource.Success(wrapper)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resourceDeleteGroup)
        emit(Resource.Loading(false))
    }

    fun updateGroupName(name : String): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceUpdateGroupName = try {
            val wrapper =
                chatServiceRepository.updateGroupName(name,threadId.orEmpty())
            Resource.Success(wrapper)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resourceUpdateGroupName)
        emit(Resource.Loading(false))
    }
    fun addParticipants(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        val resourceAddParticipants = try {
            val wrapper =
                chatServiceRepository.addParticipants(threadId.orEmpty(),addedParticipants)
            Resource.Success(wrapper)
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resourceAddParticipants)
        emit(Resource.Loading(false))
    }
    /**
     * With no thread mode given, EventBus calls this on the posting thread. The array simply
     * replaces any earlier one and is not merged with it.
     */
    @Subscribe
    fun onAddParticipantsResult(addedParticipants: Array<ThreadUser>) {
        this.addedParticipants = addedParticipants
    }
}
