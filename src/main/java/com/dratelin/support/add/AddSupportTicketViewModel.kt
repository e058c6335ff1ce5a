/*
 * Each option list is fetched once, when its LiveData is first read, and kept privately only on
 * success. The screen shows the titles and stores the chosen position, and the id is looked up
 * from that position each time it is read. The ticket is sent with Loading states emitted around
 * the request.
 */
package com.dratelin.support.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.support.SupportOption
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.support.SupportRepository

/**
 * The new ticket form: the choices of type, module, priority and school, the chosen one of each
 * (an id of "-1" while none is chosen) and the sending of the ticket.
 */
class AddSupportTicketViewModel(
    private val supportRepository: SupportRepository
) : BaseViewModel() {

    private var types: List<SupportOption> = emptyList()
    private var modules: List<SupportOption> = emptyList()
    private var priorities: List<SupportOption> = emptyList()
    private var schools: List<SupportOption> = emptyList()

    /**
     * -1 means no choice yet, and idAt turns it into the id "-1".
     */
    var selectedSupportTypePosition: Int = -1
    var selectedSupportModulesPosition: Int = -1
    var selectedSupportPrioritiesPosition: Int = -1
    var selectedSupportSchoolPosition: Int = -1

    /**
     * Computed on every read. For example, with types [A with id "7", B with id "9"], position 1
     * gives "9", while position -1 or 5 gives "-1".
     */
    val selectedSupportTypeId: String get() = idAt(types, selectedSupportTypePosition)
    val selectedSupportModulesId: String get() = idAt(modules, selectedSupportModulesPosition)
    val selectedSupportPrioritiesId: String get() = idAt(priorities, selectedSupportPrioritiesPosition)
    val selectedSupportSchoolId: String get() = idAt(schools, selectedSupportSchoolPosition)

    /**
     * by lazy makes the request start on the first read, and later reads get the same LiveData, so
     * the options are not fetched again while this view model lives.
     */
    val supportTypes: LiveData<Resource<*>> by lazy { options({ supportRepository.getTypes() }) { types = it } }
    val supportModules: LiveData<Resource<*>> by lazy { options({ supportRepository.getModules() }) { modules = it } }
    val supportPriorities: LiveData<Resource<*>> by lazy { options({ supportRepository.getPriorities() }) { priorities = it } }
    val schoolsList: LiveData<Resource<*>> by lazy { options({ supportRepository.getSchools() }) { schools = it } }

    /**
     * Titles keep the options' order, so a position in this list is valid for idAt. A null title
     * becomes "".
     */
    fun getSupportTypeTitles(): List<String> = types.map { it.title.orEmpty() }

    fun getSupportModulesTitles(): List<String> = modules.map { it.title.orEmpty() }

    fun getSupportPrioritiesTitles(): List<String> = priorities.map { it.title.orEmpty() }

    fun getSupportSchoolsTitles(): List<String> = schools.map { it.title.orEmpty() }

    fun addSupportTicket(
        fields: Map<String, Any?>,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        emit(safeStatusCall { supportRepository.addTicket(fields, attachmentPaths, attachmentMimeTypes) })
        emit(Resource.Loading(false))
    }

    private fun idAt(options: List<SupportOption>, position: Int): String = options.getOrNull(position)?.id ?: "-1"

    private fun options(
        call: suspend () -> BaseWrapper<List<SupportOption>>,
        keep: (List<SupportOption>) -> Unit
    ): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val resource = safeApiCall { call() }
        // A failed request keeps the earlier list, which is empty before any success, so its
        // titles list stays empty.
        if (resource is Resource.Success) keep(resource.data?.data.orEmpty())
        emit(resource)
        emit(Resource.Loading(false))
    }
}
