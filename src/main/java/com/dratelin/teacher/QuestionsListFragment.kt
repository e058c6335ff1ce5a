package com.dratelin.teacher

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dratelin.assignments.R
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.google.android.material.floatingactionbutton.FloatingActionButton

import javax.inject.Inject

/**
 * A [BaseFragment] subclass.
 * Fragment display assignment questions list
 */
class QuestionsListFragment : BaseFragment() {

    /**
     * Return layout ID.
     *
     * @return the layout ID.
     */
    override val layoutId: Int
        get() {
            return R.layout.fragment_questions_list
        }

    /**
     * assignmentId comes from the navigation arguments and is used for both the first load and
     * refreshes.
     */
    private val args: QuestionsListFragmentArgs by navArgs()

    private var adapter: QuestionsListAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    @Inject
    lateinit var viewModel: QuestionsListViewModel
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var addQuestion: FloatingActionButton? = null

    /**
     * Called immediately after onCreateView() has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun initViews() {
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_fragment_questions_list)
        progressBar = view?.findViewById(R.id.progress_bar_fragment_fragment_questions_list)
        errorView = view?.findViewById(R.id.error_view_fragment_fragment_questions_list)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_questions_list)
        addQuestion = view?.findViewById(R.id.floating_action_button_fragment_questions_list_add_question)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshQuestionsList()
        }
        // The first load starts here, after the swipe listener is attached and the views are
        // found.
        getQuestionsList()
        addQuestion?.setOnClickListener {
            val direction = QuestionsListFragmentDirections.questionsTypesDirection()
            findNavController().navigate(direction)
        }
    }

    private fun getQuestionsList() {
        // Observes with the view lifecycle as owner and drops this view's earlier observers
        // first, so a retry after an error does not register again.
        val liveData = viewModel.getList(args.assignmentId)
        liveData.removeObservers(viewLifecycleOwner)
        liveData.observe(viewLifecycleOwner, Observer {
            handleResource(it)
        })
    }

    private fun refreshQuestionsList() {
        viewModel.refreshList(args.assignmentId).observe(this, Observer {
            handleResource(it)
        })
    }

    /**
     * The listener is empty, so tapping a row does nothing yet.
     */
    private fun initItemClickListener() {
        adapter?.setOnItemClickListener { _, _ ->
        }
    }

    private fun handleLoadingResource(loading: Resource.Loading) {
        if (loading.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            // Clearing the refresh spinner here covers both the first load and a swipe refresh,
            // since both finish with a non-showing Loading.
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource() {
        // A fresh adapter is built on every success, so a refresh replaces the old one instead of
        // notifying it.
        initAdapter()
    }

    private fun initAdapter() {
        adapter = QuestionsListAdapter(viewModel)
        recyclerView?.adapter = adapter
        initItemClickListener()
    }

    private fun handleErrorResource(error: Resource.Error<*>) {
        // With rows already shown a failure is reported by a toast and the list is kept; with
        // none, the error view replaces the empty list and offers retry.
        if (adapter?.getItemsCount() ?: 0 > 0) {
            Toast.makeText(context, error.error.resourceMessage, Toast.LENGTH_LONG).show()
        } else {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(error)
            errorView?.setOnRetryClickListener {
                getQuestionsList()
            }
        }
    }

    private fun handleResource(resource: Resource<*>?) {
        // A null resource matches no branch and is ignored.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Called when the view previously created by [.onCreateView] has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after [.onStop] and before [.onDestroy].  It is called
     * *regardless* of whether [.onCreateView] returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    override fun onDestroyView() {
        // Drops the retry listener and view references so the detached views are not held after
        // the view is destroyed; the fragment may outlive them.
        errorView?.setOnRetryClickListener(null)
        errorView = null
        progressBar = null
        // The adapter is detached from the recycler before both references are cleared.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
