/*
 * Gives drivers the call-student screen by plugging a driver adapter and view model into
 * BaseCallStudentFragment, and turns off the calling dialog.
 */
package com.dratelin.callchildren.driver

import com.dratelin.callchildren.base.BaseCallStudentFragment
import com.dratelin.callchildren.base.BaseCallStudentListAdapter
import com.dratelin.data.models.callchildren.BaseStudent

import javax.inject.Inject

class DriverCallStudentFragment : BaseCallStudentFragment() {

    @Inject
    override lateinit var viewModel: DriverCallStudentViewModel

    /**
     * Builds a new adapter on each call around the injected viewModel, so injection must be done
     * before the base class asks for the adapter.
     */
    override fun getAdapter(): BaseCallStudentListAdapter<*> {
        return DriverCallStudentListAdapter(viewModel)
    }

    /**
     * The body is empty, so neither dismissListener nor listener is ever called from here.
     */
    override fun showCallingDialog(
        baseStudent: BaseStudent,
        dismissListener: (Boolean) -> Unit,
        listener: ((String?, BaseStudent) -> Unit)?
    ) {
        // Drivers get no calling dialog
    }
}
