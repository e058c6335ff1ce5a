/*
 * Shows the inbox list. It loads pages from the view model and routes each Loading, Success or
 * Error resource to view updates, and it supports refresh, search, paging, tap-to-open and
 * swipe-to-delete. The adapter is built on the first Success, which is also when paging, clicks
 * and the swipe helper get wired. A swipe opens a confirm dialog: confirming deletes at the swiped
 * position, and cancelling reloads page one. View fields are nulled in onDestroyView and reached
 * through safe calls.
 */
package com.dratelin.mailbox.inbox

import android.os.Bundle
import android.util.Log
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
import com.dratelin.core.Screen
import com.dratelin.core.custom.callbacks.SwipeToDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.MailboxFragmentDirections
import com.dratelin.mailbox.MailboxViewPagerFragment
import com.dratelin.mailbox.R
import javax.inject.Inject

@Screen("Inbox")
class InboxFragment : BaseFragment(), MailboxViewPagerFragment {

    companion object {
        /**
         * Creates a new instance of the fragment.
         *
         * @return instance of the fragment.
         */
        fun newInstance(): Fragment {
            return InboxFragment()
        }
    }

    @Inject
    lateinit var viewModel: InboxViewModel
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var adapter: InboxAdapter? = null
    /**
     * Rebuilt in each findViews. It holds the swiped position read by the dialog and delete
     * handlers, and it exposes swiped as LiveData.
     */
    var swipeToDeleteBehavior: SwipeToDeleteCallback? = null
    /**
     * Search text sent with every inbox request. It changes only through setSearchValue, which
     * also reloads.
     */
    private var searchValue: String = ""
    private fun setSearchValue(value: String) {
        this.searchValue = value
        getInbox()
    }

    override val layoutId: Int
        get() = R.layout.fragment_mailbox_view_pager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        initListeners()
        // Each request returns its own LiveData, observed with this fragment as owner, and every
        // result goes through handleResource.
        viewModel.getInbox(searchValue, 1).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_mailbox)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_mailbox)
        errorView = view?.findViewById(R.id.error_view_fragment_mailbox)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_mailbox)
        // No drag directions, and swipes to the left or right. context!! throws if the fragment is
        // detached.
        swipeToDeleteBehavior = SwipeToDeleteCallback(
            0,
            (ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT),
            context!!,
            recyclerView
        )
        recyclerView?.itemAnimator = null
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshInbox()
        }
    }

    private fun refreshInbox() {
        viewModel.refreshInbox(searchValue).observe(this, Observer {
            handleResource(it)
        })
    }

    /**
     * Runs from handleSuccessResource only while adapter is null. Clearing the pool drops holders
     * left by an earlier adapter, for example after the view was recreated.
     */
    private fun initAdapter() {
        recyclerView?.recycledViewPool?.clear()
        adapter = InboxAdapter(viewModel)
        recyclerView?.adapter = adapter
        // The load-more callback passes its page number to getInbox, which resets paging only for
        // page 1.
        adapter?.setOnLoadMoreListener {
            getInbox(it)
        }
        initSwipeToDeleteListener()
        // p is the row position. messageId and title are read at click time, and !! throws if that
        // inbox or either field is null.
        adapter?.setOnItemClickListener { v, p ->
            findNavController().navigate(MailboxFragmentDirections.mailboxDetailsDirection(
                viewModel.getSpecificInbox(p)?.messageId!!,
                "INBOX",
                viewModel.getSpecificInbox(p)?.title!!
            ))
        }
    }

    /**
     * Page 1 means a fresh list, so the adapter's paging state is reset before fetching. Later
     * page numbers leave it untouched.
     */
    fun getInbox(pageNumber: Int = 1) {
        if(pageNumber==1){
            adapter?.resetPaging()
        }
        viewModel.getInbox(searchValue,pageNumber).observe(this, Observer {
            handleResource(it)
        })
    }

    private fun initSwipeToDeleteListener() {
        ItemTouchHelper(swipeToDeleteBehavior!!).attachToRecyclerView(recyclerView)
        // Handles a swipe that emits true. setCancelable(false) forces a choice, and the negative
        // button reloads page 1 so the swiped row is redrawn.
        swipeToDeleteBehavior?.swiped?.observe(this, Observer {
            if (it) {


                AlertDialog.Builder(context!!)
                    .setTitle(R.string.title_delete_mailboix_dialog)
                    .setMessage(R.string.message_delete_mailbox_dialog)
                    .setPositiveButton(R.string.button_positive_delete_discussion_dialog) { _, _ ->
                        val position = swipeToDeleteBehavior?.position
                        // The position is read when the user confirms, and the same stored
                        // position is used again by handleDeleteResource.
                        viewModel.deleteMessage(position!!).observe(this, Observer {
                            handleDeleteResource(it)
                        })
                    }
                    .setNegativeButton(R.string.button_negative_delete_mailbox_dialog) { _, _ ->
                        getInbox()
                    }
                    .setCancelable(false)
                    .show()
            }

        })
    }

    /**
     * Every resource that is not Error takes the second branch, removing the row at the swiped
     * position from the view model and the list. An Error redraws that row in place instead.
     * Exceptions, such as one from a null position, are logged rather than thrown.
     */
    fun handleDeleteResource(resource: Resource<*>?) {
        try {
            if (resource is Resource.Error<*>) {
                Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
                adapter?.notifyItemChanged(swipeToDeleteBehavior?.position!!)
            } else {
                Toast.makeText(
                    context, getString(R.string.message_move_to_trash_successfully),
                    Toast.LENGTH_LONG
                ).show()
                adapter?.removeItem(swipeToDeleteBehavior?.position!!)
            }
        } catch (e: Exception) {
            Log.e("ex", e.message, e)
        }

    }


    /**
     * A null resource, or one of another type, matches no branch and changes nothing.
     */
    private fun handleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * The first success builds the adapter, and later ones redraw from view model data.
     * finishLoading ends the adapter's load-more state in both cases.
     */
    private fun handleSuccessResource() {
        if (adapter == null) {
            initAdapter()
        } else {
            recyclerView?.recycledViewPool?.clear()
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()


    }

    /**
     * When show is true, the list and error are hidden behind the spinner. When it is false, the
     * pull-to-refresh indicator also stops.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            errorView?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Retry reloads page 1. The list's visibility stays as the last Loading resource left it.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getInbox()

        }
        adapter?.finishLoading()

    }

    override fun search(searchValue: String) {
        setSearchValue(searchValue)
    }

    /**
     * setSearchValue already requests page 1, and this call observes a second page 1 request.
     */
    override fun onResume() {
        setSearchValue("")
        viewModel.getInbox(searchValue, 1).observe(this, Observer {
            handleResource(it)
        })
        super.onResume()
    }

    /**
     * Nulling the adapter makes the next Success build a new one for the recreated view.
     */
    override fun onDestroyView() {
        swipeRefreshLayout = null
        adapter = null
        errorView = null
        progressBar = null
        recyclerView = null
        super.onDestroyView()
    }

}
