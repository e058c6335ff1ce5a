/*
 * Plugs schools into the shared switch screen: SessionSwitchFragment gets the list, the adapter
 * and the change request from SwitchSchoolsViewModel.
 */
package com.dratelin.switchschools

import androidx.lifecycle.LiveData
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.main.SessionSwitchFragment
import javax.inject.Inject

/**
 * The user's schools; choosing another one switches the session to it.
 */
class SwitchSchoolsFragment : SessionSwitchFragment() {

    @Inject
    lateinit var viewModel: SwitchSchoolsViewModel

    override fun getList(): LiveData<Resource<*>> = viewModel.getSchoolsList()

    override fun createAdapter(): BaseAdapter<*> = SwitchSchoolsAdapter(viewModel)

    override fun switchTo(position: Int): LiveData<Resource<*>>? {
        val school = viewModel.getSchool(position)
        // Picking the school that is already current returns null and sends no change request.
        return if (school.id != viewModel.currentSchoolId) viewModel.changeSchool(school) else null
    }
}
