/*
 * Shows a student's behaviour list. The injected view model supplies both the rows and the item
 * that is opened on click.
 */
package com.dratelin.behaviours.student

import android.os.Bundle
import android.view.View
import com.dratelin.behaviours.BehavioursAdapter
import com.dratelin.behaviours.BehavioursFragment
import com.dratelin.behaviours.BehavioursViewModel
import javax.inject.Inject

/**
 * A student's (or a guardian's child's) behaviours; a row opens its details.
 */
class BehavioursStudentFragment : BehavioursFragment() {

    @Inject
    override lateinit var behaviorViewModel: BehavioursViewModel

    /**
     * Lazy, because the injected view model is set only after construction. Building the adapter
     * at property init would read the lateinit too early and throw.
     */
    override val behaviorAdapter: BehavioursAdapter<*> by lazy { BehavioursStudentAdapter(behaviorViewModel) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list loads when the screen opens; the filter and the search load it again.
        getStudentBehaviours()
    }

    override fun handleAdapterListeners() {
        behaviorAdapter.setOnItemClickListener { view, position ->
            navigateToBehaviourDetails(view, behaviorViewModel.getBehaviour(position))
        }
    }
}
