/*
 * Fetches the roles available to the user and switches to a chosen one. A new token is requested
 * for that role, and Prefs are updated only when the wrapper reports success. Any other response
 * is returned without touching Prefs.
 */
package com.dratelin.data.repositories.switchroles

import com.dratelin.data.daos.switchroles.RemoteSwitchRolesDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchroles.AuthWrapper
import com.dratelin.data.models.switchroles.Role
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.prefs.Prefs

class SwitchRolesRepositoryImpl(
    private val remoteSwitchRolesDao: RemoteSwitchRolesDao,
    private val prefs: Prefs
) : SwitchRolesRepository {

    override suspend fun getSwitchRolesList(): BaseWrapper<List<Role>> {
        return remoteSwitchRolesDao.getRoles()
    }

    override suspend fun generateNewAuth(role: UserRole): BaseWrapper<AuthWrapper> {

        val map = mapOf(
            "user_role" to role.value.toString()
        )

        val wrapper = remoteSwitchRolesDao.generateJwtToken(map)

        // Comparing with true treats both a null and a false success flag as failure.
        if (wrapper.success == true) {
            prefs.authenticationToken = wrapper.data?.token
            // This has to run before userRole is overwritten on the next line. Otherwise the saved
            // previous role would equal the new one.
            prefs.previousUserRole = prefs.userRole
            prefs.userRole = role
            prefs.childId = null
        }

        return wrapper
    }
}
