/*
 * Holds users grouped by role for a multi-select screen. getUserRoles loads the roles and shows
 * the first role's users, and onFilterSelected swaps in another role's users. The adapter reads
 * rows through itemsCount and getSelectable and refreshes when notifyAdapterLiveData fires. The
 * selection flag lives on the shared user objects, so toggles survive role switches and
 * getSelectedUsers collects them across every role.
 */
package com.dratelin.selection.userrole

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.calendar.teacher.eventusers.UserSelectionRole
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.repositories.user.UserRepository

class MultiUserRoleSelectionViewModel(
        private val userRepository: UserRepository? = null,
        private val url: String? = null
) : BaseViewModel() {

    /**
     * Users of the role currently shown; null until a successful load, which makes itemsCount 0.
     */
    private var selectables: Array<out Selectable?>? = null
    private var userSelectionRoles: List<UserSelectionRole>? = null

    private val _notifyAdapterLiveData = MutableLiveData<Unit>()
    var notifyAdapterLiveData: LiveData<Unit> = _notifyAdapterLiveData

    val itemsCount: Int
        get() = selectables?.size ?: 0

    /**
     * Throws on an out-of-range position once loaded.
     */
    fun getSelectable(position: Int): Selectable? {
        return selectables?.get(position)
    }

    fun toggleFilter(position: Int) {
        selectables?.get(position)?.also { it.selected = !it.selected }
    }

    /**
     * Covers only the shown role, unlike getSelectedUsers.
     */
    fun getSelectedItems(): Array<out Selectable?>? {
        return selectables?.filter { it?.selected == true }?.toTypedArray()
    }

    fun getUserRoles(): LiveData<Resource<*>> = liveData {
        emit(Resource.Loading(true))
        val result: Resource<*> = try {
            // Both constructor arguments are required; a null one throws here and the catch turns
            // it into an error resource.
            val response = userRepository!!.getUserRoles(url!!)
            // Empty or not-found results are treated as success
            if (response.success == true
                    || response.message == "No Results"
                    || response.message == "Not found"
                    || response.message == "\u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f"
            ) {
                Resource.Success(response)
            } else {
                Resource.Error(NetworkException.Business(response.message, response.code), response)
            }
        } catch (exception: Exception) {
            Resource.Error<Nothing>(exception.getRequestException())
        }

        if (result.isSuccess()) {
            val userRoles = result.element<BaseWrapper<List<UserSelectionRole>>>()
            userSelectionRoles = userRoles?.data
            // With an empty role list, selectables stays null and the list shows nothing.
            selectables = userSelectionRoles?.firstOrNull()?.user?.toTypedArray()
            // Posted before the result is emitted, so the adapter refresh is queued first.
            _notifyAdapterLiveData.postValue(Unit)
        }

        emit(result)
        emit(Resource.Loading(false))
    }

    fun getQuickFilterValues(): Pair<Array<out String>, Array<out String>> {
        // ids and titles are parallel arrays in role order, with missing values as empty strings.
        val ids = userSelectionRoles?.map { it.id.orEmpty() }?.toTypedArray()
        val titles = userSelectionRoles?.map { it.title.orEmpty() }?.toTypedArray() ?: emptyArray()
        return (ids ?: emptyArray()) to titles
    }

    fun onFilterSelected(role: String) {
        // An unknown role id leaves selectables null, which empties the list.
        selectables = userSelectionRoles?.find { it.id == role }?.user?.toTypedArray()
        _notifyAdapterLiveData.postValue(Unit)
    }

    fun getSelectedUsers(): List<User>? {
        // Null users are dropped.
        return userSelectionRoles?.flatMap { it.user?.filter { user -> user?.selected == true }?.filterNotNull() ?: emptyList() }
    }

}
