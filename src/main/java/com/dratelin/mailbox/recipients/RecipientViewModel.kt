/*
 * Loads message roles, users for a role and schools from MailboxRepository, and exposes each load
 * as LiveData that emits loading, then the Resource, then loading off. Successful results are
 * cached in in-memory lists that later calls read. Users are then filtered by search text, and
 * recipients are added or removed through the repository in viewModelScope. getSchoolList must
 * fill schools before setSelectedSchool indexes into it, and getUserByRole fills the user list
 * that filtering and addRecipient use.
 */
package com.dratelin.mailbox.recipients

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.dratelin.core.BaseViewModel
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.mailbox.MessageRoleResponse
import com.dratelin.data.models.mailbox.RecipientByRole
import com.dratelin.data.models.mailbox.Role
import com.dratelin.data.models.mailbox.School
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.mailbox.MailboxRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RecipientViewModel(
    private val mailboxRepository: MailboxRepository,
    private val prefs: Prefs,
) : BaseViewModel() {
    var currentRole: String? = null
    /**
     * Users already chosen; getUserByRole compares fetched users against this list with contains,
     * so it relies on RecipientByRole equality.
     */
    var localRecipientUsers: List<RecipientByRole>? = null

    private var selectedSchool: School? = null
    private val roles: MutableList<Role> = ArrayList()

    var currentRoleId: String? = null
    private val remoteRecipientUsers: MutableList<RecipientByRole> = ArrayList()
    private var filteredRemoteRecipientUsers: List<RecipientByRole> = emptyList()

    private val schools: MutableList<School> = ArrayList()

    var currentSearchValue: String = ""

    fun getMessageRole(): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                // selectedSchool stays null until setSelectedSchool is called, so a null school id
                // is passed before then.
                mailboxRepository.getMessageRoles(selectedSchool?.id).validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            if (resource is Resource.Success) {
                // Roles are replaced, not appended, and a null entry in the response becomes a
                // default Role().
                roles.clear()
                (resource.element() as BaseWrapper<List<MessageRoleResponse?>>?)
                    ?.data!!
                    .forEach { response ->
                        roles.add(response?.role ?: Role())
                    }
            }
            // The result is emitted before Loading(false), so observers see the data before
            // loading ends.
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    // The filter runs in a coroutine; the list returned is the one held when this is called.
    fun getFilteredRemoteRecipientUsers(): List<RecipientByRole> {
        viewModelScope.launch {
            filteredRemoteRecipientUsers = if (currentSearchValue.isEmpty()) {
                remoteRecipientUsers.filter {
                    // Elvis binds tighter than ==, so this reads (fullName ?: "") == fullName: a
                    // user named "Ana" passes, and a null name gives "" == null, which drops the
                    // user.
                    it.fullName ?: "" == it.fullName
                }
            } else {
                remoteRecipientUsers.filter {
                    // Case-insensitive substring match, so "an" matches "Ana".
                    it.fullName?.contains(currentSearchValue, true) == true
                }
            }
        }
        return filteredRemoteRecipientUsers
    }

    fun getFilteredRemoteRecipientUsersSize(): Int {
        return getFilteredRemoteRecipientUsers().size
    }

    fun addRecipient(position: Int) {
        viewModelScope.launch {
            // position indexes the last computed filtered list, so it must come from the same list
            // the UI shows.
            mailboxRepository.addRecipient(filteredRemoteRecipientUsers[position])
        }
    }

    fun deleteRecipient(recipientUser: RecipientByRole) {
        viewModelScope.launch {
            mailboxRepository.deleteRecipient(recipientUser)
        }
    }

    fun getUserByRole(roleId: String): LiveData<Resource<*>> {
        return liveData(Dispatchers.IO) {
            emit(Resource.Loading(true))
            val resource = try {
                (
                    if (prefs.userRole == UserRole.STUDENT) {
                        mailboxRepository
                            .getUserByRole(roleId, prefs.schoolId)
                    } else {
                        mailboxRepository
                            .getUserByRole(roleId, selectedSchool?.id)
                    }
                    ).validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            if (resource is Resource.Success) {
                remoteRecipientUsers.clear()
                // Null data leaves the user list empty rather than failing.
                remoteRecipientUsers.addAll((resource.element() as BaseWrapper<List<RecipientByRole>>?)?.data ?: ArrayList())

                remoteRecipientUsers.forEach { recipientByRole ->
                    localRecipientUsers?.forEach { it -> it.setChecked(false) }
                    // A fetched user that also appears in localRecipientUsers is marked checked.
                    if (localRecipientUsers?.contains(recipientByRole) == true)
                        recipientByRole.setChecked(true)
                }
            }
            // This starts a new filter pass; its return value is not used.
            getFilteredRemoteRecipientUsers()
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    fun getSchoolList(): LiveData<Resource<*>> {
        // Unlike the other loaders, this one emits no Loading(true) and runs on liveData's default
        // context.
        return liveData {
            val resource = try {
                mailboxRepository.getSchoolList().validateResponse()
            } catch (exception: Exception) {
                Resource.Error(exception.getRequestException())
            }
            if (resource.isSuccess()) {
                // The list is appended to without clearing. Null data falls back to one School
                // built from the stored school id and name.
                schools.addAll(
                    (resource.element() as BaseWrapper<List<School>?>?)
                        ?.data
                        ?: mutableListOf(School(prefs.schoolId, prefs.schoolName))
                )
            }
            emit(resource)
            emit(Resource.Loading(false))
        }
    }

    fun getSchoolListTitles(): Array<String?> {
        // Titles keep the order of schools, so an index chosen from this array selects the same
        // school in setSelectedSchool.
        return schools.map { it.title }.toTypedArray()
    }

    fun setSelectedSchool(position: Int) {
        selectedSchool = schools[position]
    }

    fun getSelectedSchool(): School? {
        return selectedSchool
    }

    fun deleteAllRecipientInSchool() {
        viewModelScope.launch {
            // The school id comes from prefs.selectedSchoolId, not from the selectedSchool field.
            mailboxRepository.deleteAllRecipientInSchool(prefs.selectedSchoolId)
        }
    }
}
