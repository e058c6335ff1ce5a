/*
 * The guardian's call-student screen. It plugs in the guardian view model and adapter and opens
 * the calling sheet for a called child.
 */
package com.dratelin.callchildren.guardian

import com.dratelin.callchildren.base.BaseCallStudentFragment
import com.dratelin.callchildren.base.BaseCallStudentListAdapter
import com.dratelin.callchildren.bottomsheet.CallStudentBottomSheetFragment
import com.dratelin.data.models.callchildren.BaseStudent
import javax.inject.Inject

/**
 * Guardian variant of the call-student screen: the guardian's children, each called for pickup,
 * the call then followed in the calling sheet.
 */
class GuardianCallStudentFragment : BaseCallStudentFragment() {

    @Inject
    override lateinit var viewModel: GuardianCallStudentViewModel

    /**
     * The adapter gets the view model, and its rows come from that view model.
     */
    override fun getAdapter(): BaseCallStudentListAdapter<*> = GuardianCallStudentListAdapter(viewModel)

    override fun showCallingDialog(
        baseStudent: BaseStudent,
        dismissListener: (isCancelled: Boolean) -> Unit,
        listener: ((message: String?, newBaseStudent: BaseStudent) -> Unit)?
    ) {
        // The sheet reports back to this fragment, because its listeners are registered on this
        // fragment.
        CallStudentBottomSheetFragment.show(this, baseStudent, dismissListener, listener)
    }
}
