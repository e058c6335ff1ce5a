/*
 * Holds the state for picking SMS recipients: the users fetched for one role, and the subset the
 * user has chosen, each exposed as LiveData of a mutable list. getRoles and getUserByRole each
 * return a liveData that emits Loading(true), then a Success or Error built from the repository's
 * wrapper, then Loading(false). A failed wrapper whose message is one of three "not found" texts
 * counts as Success. getUserByRole clears and refills recipientUsers on the main thread and checks
 * entries whose id is already selected, while the select methods keep each Recipient's checked
 * flag in step with the selection list.
 */
package com.dratelin.sms.sendsms.recipients

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.core.utils.android.notifyChanged
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.initsms.Role
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.recipient.Recipient
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.sms.SmsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecipientSmsViewModel(

    private val smsRepository: SmsRepository,
    selectedRecipients: MutableList<Recipient>?

) : BaseViewModel() {

    // region Properties
    val recipientUsers = MutableLiveData<MutableList<Recipient>>()
    private var roles = mutableListOf<Role>()
    val selectedRecipientUsers = MutableLiveData<MutableList<Recipient>>()
    /**
     * Copied onto every fetched recipient as roleId when results arrive, so it must be set before
     * getUserByRole returns data.
     */
    var currentRoleId: String? = null

    // endregion

    init {
        recipientUsers.value = mutableListOf()
        // A null starting selection becomes an empty list, so later code can add to it without a
        // null check.
        selectedRecipientUsers.value = selectedRecipients ?: mutableListOf()
    }

    // region Methods
    fun getRoles(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        emit(Resource.Loading(true))
        var resource: Resource<*>
        try {
            val wrapper = smsRepository.getInitSms()
            // success != true covers both false and null; for example, success=false with message
            // "No Results" still yields Success, possibly with no data.
            resource = if (wrapper.success != true &&
                wrapper.message != "No Results" &&
                wrapper.message != "Not found" &&
                wrapper.message != "غير موجود"
            ) {
                Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
            } else {
                Resource.Success(wrapper)
            }
        } catch (exception: Exception) {
            // Thrown errors become an Error with no wrapper attached, so the role list below is
            // left untouched.
            resource = Resource.Error<Nothing>(exception.getRequestException())
        }
        if (resource is Resource.Success<*>) {
            roles.clear()
            // If the wrapper or its data is null, the roles list ends up empty after the clear.
            val wrapper = resource.element() as BaseWrapper<InitSms>?
            roles.addAll(wrapper?.data?.roles.orEmpty())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }

    fun getRecipientUsersSize(): Int {
        // Gives 0 when no list is set.
        return recipientUsers.value?.size ?: 0
    }

    fun getUserByRole(roleId: String?, school: School?, guardianType: String?): LiveData<Resource<*>> =
        liveData(Dispatchers.IO) {
            // Clearing runs on the main thread before the request, so observers see an empty list
            // while loading and stale users from a previous role never mix with the new ones.
            withContext(Dispatchers.Main) {
                recipientUsers.value?.clear()
                recipientUsers.notifyChanged()
            }
            emit(Resource.Loading(true))
            var resource: Resource<*>
            try {
                val wrapper = smsRepository.getUserByRole(roleId, school?.id, guardianType)
                resource = if (wrapper.success != true &&
                    wrapper.message != "No Results" &&
                    wrapper.message != "Not found" &&
                    wrapper.message != "غير موجود"
                ) {
                    Resource.Error(NetworkException.Business(wrapper.message, wrapper.code), wrapper)
                } else {
                    Resource.Success(wrapper)
                }
            } catch (exception: Exception) {
                resource = Resource.Error<Nothing>(exception.getRequestException())
            }
            if (resource is Resource.Success<*>) {
                val wrapper = resource.element() as BaseWrapper<MutableList<Recipient>?>?
                withContext(Dispatchers.Main) {
                    recipientUsers.value?.let {
                        it.addAll(wrapper?.data.orEmpty())
                    }
                    recipientUsers.value?.forEach { recipient ->
                        if (selectedRecipientUsers.value?.any { it.id == recipient.id } == true) {
                            recipient.checked = true
                        }
                        recipient.roleId = currentRoleId
                    }
                    // The list is changed on the main thread, so the value can be set directly.
                    recipientUsers.notifyChanged()
                }
            }
            emit(resource)
            emit(Resource.Loading(false))
        }

    fun addSelectedRecipientUser(selectedRecipient: Recipient) {
        // The checked guard stops duplicates: calling selectAll twice adds each recipient to the
        // selection only once.
        if (!selectedRecipient.checked) {
            selectedRecipientUsers.value?.let {
                it.add(selectedRecipient)
            }
            selectedRecipientUsers.notifyChanged()
            selectedRecipient.checked = true
            recipientUsers.notifyChanged()
        }
    }

    fun removeSelectedRecipientUser(selectedRecipient: Recipient) {
        if (selectedRecipient.checked) {
            selectedRecipientUsers.value?.let {
                it.remove(selectedRecipient)
            }
            selectedRecipientUsers.notifyChanged()
            selectedRecipient.checked = false
            recipientUsers.notifyChanged()
        }
    }

    fun updateRecipientUser(selectedRecipient: Recipient) {
        // The local name shadows the property; with no list there is nothing to update.
        val recipientUsers = recipientUsers.value ?: return
        val index = recipientUsers.indexOfFirst { it.id == selectedRecipient.id }
        if (index != -1) {
            // Replaces the entry in place without calling notifyChanged, so observers are not
            // told.
            recipientUsers[index] = selectedRecipient
        }
    }

    fun selectAll() {
        recipientUsers.value?.forEach {
            addSelectedRecipientUser(it)
        }
    }

    fun unSelectAll() {
        recipientUsers.value?.forEach { recipient ->
            removeSelectedRecipientUser(recipient)
        }
    }
    // endregion
}
