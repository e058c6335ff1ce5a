/*
 * Holds the send-SMS draft and talks to SmsRepository through two LiveData builders that run on
 * Dispatchers.IO. getInitSmsValue loads the init data, replaces schools and templates, and may
 * fill in the draft's school from the stored school id. sendSms then reads that draft's school,
 * body, guardian type and recipients, so it depends on the init load and on screen edits having
 * happened first.
 */
package com.dratelin.sms.sendsms

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.sms.GuardianTypes
import com.dratelin.data.models.sms.initsms.InitSms
import com.dratelin.data.models.sms.initsms.School
import com.dratelin.data.models.sms.initsms.Template
import com.dratelin.data.models.sms.smsreport.Sms
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.sms.SmsRepository

import kotlinx.coroutines.Dispatchers

class SendSmsViewModel(
    private val smsRepository: SmsRepository,
    private val prefs: Prefs
) : BaseViewModel() {

    /**
     * Starts as an empty Sms from init; outside code can change its fields but cannot replace the
     * object.
     */
    var sms: Sms? = null
        private set

    var initSms: InitSms? = null
        private set

    var schools: MutableList<School>
        private set

    var templates: MutableList<Template>
        private set

    init {
        this.sms = Sms()
        this.initSms = InitSms()
        schools = arrayListOf()
        templates = arrayListOf()
    }

    fun getInitSmsValue(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        var resource: Resource<*>
        try {
            val response = smsRepository.getInitSms()

            // Some listed messages count as success even when success is not true, so an empty
            // result is not shown as an error. On error the response is also attached.
            resource = if (response.success == true || response.message == "No Results" || response.message == "Not found" || response.message == "غير موجود") {
                Resource.Success(response)
            } else {
                @Suppress("IMPLICIT_CAST_TO_ANY")
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            }
        } catch (e: Exception) {
            resource = Resource.Error<Nothing>(e.getRequestException())
        }
        // State changes only on success. If data is null, initSms becomes null and schools and
        // templates become empty lists.
        if (resource.isSuccess()) {
            initSms = resource.element<BaseWrapper<InitSms>>()?.data
            schools = (initSms?.schools ?: arrayListOf()) as MutableList<School>

            // A school already set on the draft is kept when the data is reloaded.
            if (sms?.school == null) {
                // No default is taken when no school matches the stored school id, including when
                // the list is empty.
                schools.firstOrNull { it.id == prefs.schoolId }?.let { sms?.school = it }
            }
            templates = (initSms?.templates ?: arrayListOf()) as MutableList<Template>
        }
        emit(resource)
    }

    fun getGuardianTypes(): List<GuardianTypes> {
        return GuardianTypes.list
    }

    fun sendSms(): LiveData<Resource<*>> = liveData(Dispatchers.IO) {
        // An observer sees three emissions in this order: Loading(true), the result, then
        // Loading(false).
        emit(Resource.Loading(true))
        val resource = try {
            // If sms is null, copyToGuardian falls back to "0". Only "No Results" is accepted as
            // success besides success == true, a narrower rule than the init load.
            val response = smsRepository.sendSms(sms?._school?.id, sms?.copyToGuardian ?: "0", sms?.body, sms?.guardianType, sms?.recipients)

            if (response.success == true || response.message == "No Results") {
                Resource.Success(response)
            } else {
                @Suppress("IMPLICIT_CAST_TO_ANY")
                Resource.Error(NetworkException.Business(response.message, response.code))
            }
        } catch (e: Exception) {
            Resource.Error(e.getRequestException())
        }
        emit(resource)
        emit(Resource.Loading(false))
    }
}
