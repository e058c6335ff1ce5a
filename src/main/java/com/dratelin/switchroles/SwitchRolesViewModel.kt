/*
 * Feeds roles to the shared list and switch logic of SessionSwitchViewModel. load fetches the list
 * from the repository, loadList and getItem expose it, and switchTo runs the repository's new-auth
 * request.
 */
package com.dratelin.switchroles

import androidx.lifecycle.LiveData
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchroles.Role
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.repositories.switchroles.SwitchRolesRepository
import com.dratelin.main.SessionSwitchViewModel

/**
 * The signed-in user's roles and the switch to one of them.
 */
class SwitchRolesViewModel(
    private val switchRolesRepository: SwitchRolesRepository,
    private val prefs: Prefs
) : SessionSwitchViewModel<Role>() {

    /**
     * Read from prefs on every access, so it follows the stored role at that moment rather than a
     * copy.
     */
    val currentRole: UserRole?
        get() = prefs.userRole

    val switchRolesListCount: Int
        get() = itemsCount

    fun getRole(position: Int): Role = getItem(position)

    fun getRolesList(): LiveData<Resource<*>> = loadList()

    fun switchRole(role: UserRole): LiveData<Resource<*>> = switchTo { switchRolesRepository.generateNewAuth(role) }

    override suspend fun load(): BaseWrapper<List<Role>> = switchRolesRepository.getSwitchRolesList()
}
