/*
 * Shows a student list that loads at once, again every 25 seconds and on swipe, and turns button
 * taps into call, arrived and cancel requests. Each request goes to the view model, which returns
 * LiveData of Resource; the fragment observes it as lifecycle owner. A successful call or status
 * change leads to getCallStatus, which writes the returned status into the student held by the
 * view model and redraws that row. Subclasses supply the adapter, the view model and the calling
 * dialog.
 */
package com.dratelin.callchildren.base

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.callchild.R
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.setItemsClickable
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.callchildren.BaseStudent
import com.dratelin.data.models.callchildren.CallStatus
import com.dratelin.data.models.callchildren.CallStatusTypes
import com.dratelin.data.models.callchildren.Request
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragment
import kotlin.concurrent.timer

abstract class BaseCallStudentFragment : BaseFragment() {

    /**
     * Stays null until the first successful load, and handleSuccessResource uses that to choose
     * between creating the adapter and sending a diff to it.
     */
    private var adapter: BaseCallStudentListAdapter<*>? = null

    private var progressBar: ProgressBar? = null

    private var recyclerView: RecyclerView? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var errorView: ErrorView? = null

    override val layoutId = R.layout.fragment_call_student

    companion object {
        /**
         * Zero delay makes the first load run as soon as the timer starts; the period is in
         * milliseconds, so later loads come every 25 seconds.
         */
        private const val INITIAL_DELAY = 0L
        private const val TIME_PERIOD = 25000L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are found first because the refresh listener and the first timed load both use
        // them.
        findViews()
        initListeners()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_parent_child_list)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_parent_child_list)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_parent_child_list)
        errorView = view?.findViewById(R.id.error_view_fragment_parent_child_list)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            adapter?.resetPaging()
            getStudents()
        }
        getStudentsFrequently()
    }

    // Reloads the student list on the UI thread at a fixed interval
    private fun getStudentsFrequently() {
        // The timer ticks on a background thread, so each load is posted to the UI thread; while
        // the fragment has no activity, a tick does nothing.
        timer(
                name = "timer",
                initialDelay = INITIAL_DELAY,
                period = TIME_PERIOD) {
            activity?.runOnUiThread {
                getStudents()
            }
        }
    }

    internal fun getStudents() {
        // Each call observes a fresh LiveData tied to this fragment's lifecycle, and each emitted
        // Resource is routed by its type to one handler.
        viewModel.getStudents().observe(this, Observer {
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // A show value of true starts a load by hiding the error view and showing the spinner;
        // false ends it and also stops the swipe refresh indicator.
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun handleSuccessResource() {
        // On the first success the adapter comes from getAdapter; after that the view model's diff
        // result is applied, and nothing is sent when that result is null.
        adapter.let {
            if (it == null) {
                initAdapter()
            } else {
                viewModel.baseStudentDiffResult?.dispatchUpdatesTo(it)
            }
        }
        // Paging is finished whether the adapter was just created or only updated.
        adapter?.finishLoading()
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.setError(resource)
        // Retry runs the whole list load again.
        errorView?.setOnRetryClickListener { getStudents() }
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        adapter = getAdapter()
        adapter?.setOnItemClickListener(::onItemClicked)
        recyclerView?.adapter = adapter
    }

    internal fun onItemClicked(view: View, position: Int) {
        when (view.id) {
            R.id.fragment_call_student_button -> {
                // A student who can be called gets a new call request; otherwise the same button
                // marks the student's current request as arrived, sending ARRIVED's id as text.
                if (viewModel.getChild(position).canCall) {
                    val student = viewModel.getChild(position)
                    if (student.canCall) {
                        callChild(viewModel.getChild(position).id, position)
                    } else {
                        showCallingDialog(student, position)
                    }
                } else {
                    changeCallStatus(position, viewModel.getChild(position).requestId, CallStatusTypes.ARRIVED.id.toString())
                }
            }
            R.id.fragment_cancel_student_button -> {
                // Cancelling sends CANCELED's id for the student's current request.
                changeCallStatus(position, viewModel.getChild(position).requestId, CallStatusTypes.CANCELED.id.toString())
            }
        }
    }

    private fun callChild(childId: String?, position: Int) {
        viewModel.callChild(childId).observe(this, Observer {
            // On success the request id from the response goes to getCallStatus with the calling
            // dialog turned on; an error shows its own message, or its cause's message when that
            // is null.
            when (it) {
                is Resource.Success<*> -> getCallStatus(
                        position,
                        it.element<BaseWrapper<Request>>()
                                ?.data
                                ?.requestId,
                        true
                )
                is Resource.Error<*> -> showErrorDialog(it.error.message ?: it.error.cause?.message)
            }
        })
    }

    private fun getCallStatus(position: Int, newRequestId: String?, showCallingDialog: Boolean = false) {
        viewModel.getCallStatus(newRequestId).observe(this, Observer { resource ->
            when (resource) {
                is Resource.Success<*> -> {
                    resource.element<BaseWrapper<CallStatus>>()
                            ?.data
                            ?.let {
                                // The student object inside the view model is changed in place:
                                // the status becomes the id of the returned type, the request id
                                // is replaced and both busy flags are cleared, then the row is
                                // redrawn.
                                val student = viewModel.getChild(position).also { student ->
                                    student.status = it.getCallStatusTypes().id.toString()
                                    student.requestId = newRequestId
                                    student.loading = false
                                    student.cancelling = false
                                }
                                adapter?.notifyItemChanged(position)
                                if (showCallingDialog) {
                                    showCallingDialog(student, position)

                                }
                            }
                }
                is Resource.Error<*> -> {
                    // On failure only the busy flags are cleared, and status and request id keep
                    // their old values.
                    viewModel.getChild(position).also { student ->
                        student.loading = false
                        student.cancelling = false
                    }
                    adapter?.notifyItemChanged(position)
                    showErrorDialog(resource.error.message ?: resource.error.cause?.message)
                }
            }
        })
    }

    private fun changeCallStatus(position: Int, requestId: String?, status: String) {
        viewModel.changeCallStatus(requestId, status).observe(this, Observer {
            when (it) {
                is Resource.Success<*> -> getCallStatus(position, requestId, false)
                is Resource.Error<*> -> showErrorDialog(it.error.message ?: it.error.cause?.message)
            }
        })
    }

    private fun showCallingDialog(baseStudent: BaseStudent, position: Int) {
        // Closing the dialog makes list items clickable again, and its result listener stores the
        // returned student and redraws the row.
        showCallingDialog(
                baseStudent = baseStudent,
                dismissListener = {
                   setItemsClickableRecyclerView(true)
                },
                listener = { message, newBaseStudent ->
                    if (viewModel.childList.size != 0) {
                        // Only reached while the list holds entries, so setChild is never called
                        // on an empty list.
                        viewModel.setChild(position, newBaseStudent)
                    }
                    adapter?.notifyItemChanged(position)
                    if (message != null) {
                        showErrorDialog(message)
                    }
                }
        )
    }

    private fun showErrorDialog(message: String?) {
        // Dismissing the message sheet also makes list items clickable again.
        MessageBottomSheetFragment.show(
                fragment = this,
                message = message,
                image = R.drawable.ic_info,
                buttonRightText = getString(R.string.close),
                dismissListener = {
                    setItemsClickableRecyclerView(true)
                }
        )
    }

    private fun setItemsClickableRecyclerView(isActive: Boolean) {
        recyclerView?.setItemsClickable(isActive)
    }

    /**
     * Called only while the adapter field is null, on a successful load.
     */
    abstract fun getAdapter(): BaseCallStudentListAdapter<*>

    abstract fun showCallingDialog(
            baseStudent: BaseStudent,
            dismissListener: (isCancelled: Boolean) -> Unit,
            listener: ((message: String?, newBaseStudent: BaseStudent) -> Unit)? = null
    )

    /**
     * Supplies the student list, the diff result and every request made above.
     */
    abstract val viewModel: BaseCallStudentViewModel
}
