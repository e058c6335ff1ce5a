/*
 * Shows the draft messages list in a mailbox pager tab, loading pages through the view model and
 * reacting to each Resource it emits. onViewCreated finds the views and requests page one, and
 * every Resource goes through handleResource, which switches between the progress, list and error
 * views. The first Success builds the adapter, its click listener and swipe-to-delete. Paging,
 * pull-to-refresh, search and resume all go through getDraftList, with the current search text.
 */
package com.dratelin.mailbox.draft

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.MailboxFragmentDirections
import com.dratelin.mailbox.MailboxViewPagerFragment
import com.dratelin.mailbox.R
import javax.inject.Inject

class DraftFragment : BaseFragment(), MailboxViewPagerFragment {

    override val layoutId: Int = R.layout.fragment_draft_layout
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: DraftAdapter? = null

    /**
     * Created in findViews with no drag directions and left/right swipes; its position and swiped
     * LiveData drive the delete flow.
     */
    var swipeToDeleteBehavior: SwipeToDeleteCallback? = null

    @Inject
    lateinit var viewModel: DraftViewModel

    companion object {
        private const val DRAFT_TYPE = "draft"

        fun newInstance(): Fragment = DraftFragment()
    }

    /**
     * Every list request passes this text to the view model, so it must be set before getDraftList
     * runs.
     */
    private var searchValue = ""

    private fun setSearchValue(value: String) {
        searchValue = value
        getDraftList(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
        // This only requests page one; the adapter is not built until the first Success arrives.
        viewModel.getDraftMessagesList(searchValue, 1).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_mailbox)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_mailbox)
        errorView = view?.findViewById(R.id.error_view_fragment_mailbox)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_mailbox)
        swipeToDeleteBehavior = SwipeToDeleteCallback(0,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, requireContext(), recyclerView)
        recyclerView?.itemAnimator = null
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            getDraftList(1)
        }
    }

    private fun initAdapter() {
        recyclerView?.recycledViewPool?.clear()
        adapter = DraftAdapter(viewModel)
        recyclerView?.adapter = adapter
        // The adapter calls back into getDraftList with a page number when it needs more, so
        // paging uses the same request path as refreshes.
        adapter?.setOnLoadMoreListener(::getDraftList)
        initSwipeToDeleteListener()
    }

    /**
     * Page 1 means a fresh list, so the adapter's paging is reset before the request. Each call
     * observes the LiveData that the view model returns for that page.
     */
    fun getDraftList(pageNumber: Int = 1) {
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }

        viewModel.getDraftMessagesList(searchValue, pageNumber).observe(this, Observer{
            handleResource(it)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleLoadingResource(resource)
        } else if (resource is Resource.Success<*>) {
            handleSuccessResource()
        } else if (resource is Resource.Error<*>) {
            handleErrorResource(resource)
        }
    }

    /**
     * The success payload is not read here, because the adapter was given the view model and takes
     * its items from there. The first Success builds the adapter and its listeners. Later ones
     * clear the recycled views and redraw every row.
     */
    private fun handleSuccessResource() {
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            recyclerView?.recycledViewPool?.clear()
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // When show is true, the error view and the list are hidden behind the progress bar. When
        // it is false, the pull-to-refresh spinner is also stopped.
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // The error view is shown only when the view model reports no drafts loaded. Either
        // way the list is left as it is.
        if (viewModel.draftMessagesListCount == 0) {
            errorView?.visibility = View.VISIBLE
            errorView?.setError(resource)
            errorView?.setOnRetryClickListener {
                getDraftList()
            }
        }
        adapter?.finishLoading()
    }

    /**
     * Called through MailboxViewPagerFragment; every new search restarts from page one.
     */
    override fun search(searchValue: String) {
        setSearchValue(searchValue)
    }

    /**
     * A null adapter makes the next Success after the view is recreated build a new adapter
     * against the new RecyclerView.
     */
    override fun onDestroyView() {
        swipeRefreshLayout = null
        adapter = null
        errorView = null
        progressBar = null
        recyclerView = null
        super.onDestroyView()
    }

    private fun initAdapterListeners() {
        adapter?.setOnItemClickListener { _, position ->
            val draftItem = viewModel.getDraftItem(position)
            val id = draftItem?.id
            val title = draftItem?.title
            val content = draftItem?.body

            findNavController().navigate(
                    MailboxFragmentDirections.mailboxComposeDirection(false, id, title, null, null, null, content))
        }
    }

    private fun initSwipeToDeleteListener() {
        // Needs findViews to have run first, since that is where the callback is created;
        // otherwise this throws.
        ItemTouchHelper(swipeToDeleteBehavior!!).attachToRecyclerView(recyclerView)
        swipeToDeleteBehavior?.swiped?.observe(this, Observer {
            // Only a true value opens the dialog. Because it cannot be dismissed, the user must
            // either delete or cancel, and cancelling reloads page one so the swiped row is drawn
            // again.
            if (it) {
                AlertDialog.Builder(context!!)
                        .setTitle(R.string.title_delete_mailboix_dialog)
                        .setMessage(R.string.message_delete_mailbox_dialog_permanently)
                        .setPositiveButton(R.string.button_positive_delete_discussion_dialog) { _, _ ->
                            swipeToDeleteBehavior?.let { swipe ->
                                viewModel.deleteMessage(swipe.position)
                                        .observe(this, Observer {
                                            handleDeleteResource(it)
                                        })
                            }
                        }
                        .setNegativeButton(R.string.button_negative_delete_mailbox_dialog) { _, _ ->
                            getDraftList(1)
                        }.setCancelable(false).show()
            }
        })
    }

    /**
     * Both branches use the callback's position as it is when the response arrives. On Error the
     * row is redrawn in place. Every other resource shows the success toast and removes the row.
     */
    fun handleDeleteResource(resource: Resource<*>) {
        if (resource is Resource.Error<*>) {
            Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
            swipeToDeleteBehavior?.position?.let {
                adapter?.notifyItemChanged(it)
            }
        } else {
            Toast.makeText(context, getString(R.string.message_deleted_successfully), Toast.LENGTH_LONG).show()
            swipeToDeleteBehavior?.position?.let {
                adapter?.removeItem(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to this tab clears any search, and setSearchValue itself requests page one.
        setSearchValue("")
        getDraftList(1)
    }
}
