/*
 * Shows the outbox as a paged, searchable list inside the mailbox view pager, with
 * pull-to-refresh, swipe-to-delete and tap-to-open. Every request to OutboxViewModel returns
 * observable Resource values, and all of them go through handleResource. It toggles the progress
 * bar, error view and list, and builds the adapter on the first success. Paging state lives in the
 * adapter, while the items and their count live in the view model, which the adapter reads
 * directly. A new search text or a resume reloads from page 1.
 */
package com.dratelin.mailbox.outbox

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.Screen
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.MailboxFragmentDirections
import com.dratelin.mailbox.MailboxViewPagerFragment
import com.dratelin.mailbox.R
import javax.inject.Inject

@Screen("Outbox")
class OutboxFragment : BaseFragment(), MailboxViewPagerFragment {

    @Inject
    lateinit var viewModel: OutboxViewModel

    private var recyclerView: RecyclerView? = null

    private var progressBar: ProgressBar? = null

    private var errorView: ErrorView? = null

    private var swipeRefreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null

    private var errorText: TextView? = null

    private var adapter: OutboxAdapter? = null

    internal var swipeToDeleteBehavior: SwipeToDeleteCallback? = null

    override val layoutId: Int = R.layout.fragment_mailbox_view_pager

    private var searchValue = ""

    /**
     * Any change of search text starts again from page 1, which also resets the adapter's paging
     * through getOutbox.
     */
    private fun setSearchValue(searchValue: String) {
        this.searchValue = searchValue
        getOutbox(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
        // The first page is requested with the current search value; results arrive through
        // handleResource, which creates the adapter on the first success.
        val data = viewModel.getOutbox(searchValue, 1)
        data.observe(this, Observer { handleResource(it) })
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_mailbox)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_mailbox)
        errorView = view?.findViewById(R.id.error_view_fragment_mailbox)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_mailbox)
        errorText = view?.findViewById(R.id.text_view_fragment_mailbox)
        // Drag directions are 0 and swipe directions are left and right, so rows can only be
        // swiped, never dragged.
        swipeToDeleteBehavior = SwipeToDeleteCallback(
            0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            context!!,
            recyclerView
        )
        recyclerView?.itemAnimator = null
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshOutbox()
        }
    }

    private fun refreshOutbox() {
        viewModel.refreshOutbox(searchValue).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun initAdapter() {
        // With no items the list is hidden and the empty-state text is shown instead; the adapter
        // stays null, so the next success tries initAdapter again.
        if (viewModel.outboxCount > 0) {
            errorText?.visibility = View.GONE
            recyclerView?.visibility = View.VISIBLE
            recyclerView?.recycledViewPool?.clear()
            adapter = OutboxAdapter(viewModel)
            recyclerView?.adapter = adapter
            // The load-more listener passes the page number to fetch, which goes straight to
            // getOutbox.
            adapter?.setOnLoadMoreListener {
                getOutbox(it)
            }
            initSwipeToDeleteListener()
            adapter?.setOnItemClickListener { _, position ->
                // Clicks are ignored while a page is still loading, unless everything is loaded
                if (adapter?.isLoading() != false && adapter?.hasLoadedAllItems() != true) {
                    return@setOnItemClickListener
                }
                findNavController()
                    .navigate(
                        MailboxFragmentDirections
                            .mailboxDetailsDirection(
                                viewModel.getSpecificOutbox(position)?.id!!,
                                "OUTBOX",
                                viewModel.getSpecificOutbox(position)?.title!!
                            )
                    )
            }
        } else {
            recyclerView?.visibility = View.GONE
            errorText?.visibility = View.VISIBLE
        }
    }

    internal fun getOutbox(pageNumber: Int = 1) {
        // Page 1 means a fresh list, so the adapter's paging is reset before the request; a search
        // or the retry button both restart at page 1.
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }
        viewModel.getOutbox(searchValue, pageNumber).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun initSwipeToDeleteListener() {
        ItemTouchHelper(swipeToDeleteBehavior!!).attachToRecyclerView(recyclerView)
        // The swiped flag fires after a row is swiped. The dialog cannot be cancelled by tapping
        // outside, so the user must either confirm the delete at the swiped position or choose the
        // negative button, which reloads page 1.
        swipeToDeleteBehavior!!.swiped!!.observe(this, Observer {
            if (it) {
                AlertDialog.Builder(context!!)
                    .setTitle(R.string.title_delete_mailboix_dialog)
                    .setMessage(R.string.message_delete_mailbox_dialog)
                    .setPositiveButton(R.string.button_positive_delete_discussion_dialog) { _, _ ->
                        viewModel.deleteMessage(swipeToDeleteBehavior?.position!!)
                            .observe(this, Observer {
                                handleDeleteResource(it)
                            })
                        // The flag is set back to false right after the delete request is made;
                        // only a true value opens the dialog.
                        swipeToDeleteBehavior!!.updateSwipe(false)
                    }.setNegativeButton(R.string.button_negative_delete_mailbox_dialog) { _, _ ->
                        getOutbox(1)
                    }.setCancelable(false)
                    .show()
            }
        })
    }

    /**
     * Uses the position stored by the swipe callback, so it relies on no other swipe having
     * changed it. An error redraws that row; any other resource removes it from the view model and
     * the list.
     */
    internal fun handleDeleteResource(resource: Resource<*>) {
        if (resource is Resource.Error<*>) {
            Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
            adapter!!.notifyItemChanged(swipeToDeleteBehavior?.position!!)
        } else {
            Toast.makeText(
                context,
                getString(R.string.message_move_to_trash_successfully),
                Toast.LENGTH_LONG
            ).show()
            adapter!!.removeItem(swipeToDeleteBehavior?.position!!)
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    private fun handleSuccessResource() {
        // The first success builds the adapter; later ones clear cached row views and rebind all
        // rows from the view model's data. finishLoading is called in both cases so the adapter
        // leaves its loading state.
        if (adapter == null) {
            initAdapter()
        } else {
            recyclerView?.recycledViewPool?.clear()
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // A shown loading state hides the list and stops its scrolling; a finished one hides both
        // spinners, including the pull-to-refresh one, and shows the list again.
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
            recyclerView?.stopScroll()
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        // Retry reloads from page 1 with the current search value.
        errorView?.setOnRetryClickListener { getOutbox() }
        adapter?.finishLoading()
    }

    override fun search(searchValue: String) {
        setSearchValue(searchValue)
    }

    override fun onResume() {
        // Clearing the search already requests page 1 through getOutbox; the call below observes
        // another page-1 request.
        setSearchValue("")
        viewModel.getOutbox(searchValue, 1).observe(this, Observer {
            handleResource(it)
        })
        super.onResume()
    }

    companion object {
        fun newInstance(): Fragment = OutboxFragment()
    }

    override fun onDestroyView() {
        // Views and the adapter are released because the fragment can outlive its view; the next
        // onViewCreated finds the views again and the next success rebuilds the adapter.
        recyclerView = null
        progressBar = null
        errorView = null
        swipeRefreshLayout = null
        adapter = null
        super.onDestroyView()
    }
}
