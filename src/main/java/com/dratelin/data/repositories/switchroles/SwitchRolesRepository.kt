/*
 * Declares listing the user's roles and getting a new AuthWrapper for a chosen UserRole. UserRole
 * is a different type from the listed Role.
 */
package com.dratelin.data.repositories.switchroles

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.switchroles.AuthWrapper
import com.dratelin.data.models.switchroles.Role
import com.dratelin.data.models.user.UserRole

interface SwitchRolesRepository {
    suspend fun getSwitchRolesList(): BaseWrapper<List<Role>>
    suspend fun generateNewAuth(role: UserRole): BaseWrapper<AuthWrapper>
}
