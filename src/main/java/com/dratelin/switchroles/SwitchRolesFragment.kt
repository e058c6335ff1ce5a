/*
 * Plugs roles into the shared switch screen: SessionSwitchFragment gets the list, the adapter and
 * the switch request from SwitchRolesViewModel.
 */
package com.dratelin.switchroles

import androidx.lifecycle.LiveData
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.main.SessionSwitchFragment
import javax.inject.Inject

/**
 * The user's roles; choosing another one switches the session to it.
 */
class SwitchRolesFragment : SessionSwitchFragment() {

    @Inject
    lateinit var viewModel: SwitchRolesViewModel

    override fun getList(): LiveData<Resource<*>> = viewModel.getRolesList()

    override fun createAdapter(): BaseAdapter<*> = SwitchRolesAdapter(viewModel)

    override fun switchTo(position: Int): LiveData<Resource<*>>? {
        val role = viewModel.getRole(position).roleId
        // A row without a role id, or with the current role, returns null and makes no switch
        // request.
        return if (role != null && role != viewModel.currentRole) viewModel.switchRole(role) else null
    }
}
