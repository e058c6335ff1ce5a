/*
 * Shows the posts of one discussion room in a paged list, with search, swipe refresh and
 * moderation menus. Guardians and students load posts at once; other roles first fetch room
 * details, set closedValue from them, and only then wire listeners and load posts. Each request
 * returns LiveData of a Resource that a handler turns into progress, error view, toast or adapter
 * updates. closedValue and approveValue are shared by the options menu, the adapter, the post
 * popup and navigation arguments, and closing or reopening the room rebuilds the adapter so it
 * sees the new state.
 */
package com.dratelin.discussionrooms.details

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.discussions.RoomDetails
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.discussionrooms.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope

/**
 * A simple [BaseFragment] subclass.
 */
@Screen("Discussion Details")
class DiscussionDetailsFragment : BaseFragment() {

    override val layoutId: Int
        get() = R.layout.fragment_discussion_details

    @Inject
    lateinit var viewModel: DiscussionDetailsViewModel

    @Inject
    lateinit var prefs: Prefs

    private var progressBar: ProgressBar? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: DiscussionDetailsAdapter? = null

    /**
     * Null until room details load, then CLOSE or OPEN; it is not set on the guardian and student
     * path.
     */
    private var closedValue: String? = null

    /**
     * Empty until approve or disapprove is picked from the options menu; it is then sent with
     * every close toggle and passed to the comments screen.
     */
    private var approveValue: String = ""

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    private var errorView: ErrorView? = null

    private var floatingActionButton: FloatingActionButton? = null

    private var textViewDiscussionInstruction: MaterialTextView? = null

    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called, so no search
        // or room actions appear.
        setHasOptionsMenu(true)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        findViews()

        // Other roles must know whether the room is closed before the adapter is built, so
        // initListeners runs only from handleRoomDetailsSuccessResource.
        if (prefs.userRole == UserRole.GUARDIAN || prefs.userRole == UserRole.STUDENT) {
            initListeners()
        } else {
            viewModel.getRoomDetails().observe(this, Observer {
                handleRoomDetailsResource(it)
            })
        }

        initVisibility()
        initViewModelListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_discussion_rooms, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The safe cast yields null if the action view is not a SearchView, and then no search or
        // close listener is set.
        searchView = menu.findItem(R.id.item_menu_fragment_discussion_rooms_search).actionView as? SearchView
        // This input variation is commonly used to keep keyboards from offering suggestions while
        // typing a query.
        searchView?.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        searchView?.setOnQueryTextListener(
            DebounceQueryTextListener(GlobalScope, this)
        )
        // Closing the search reloads page 1, and searchView?.query is then read inside
        // getDiscussionRooms; returning false keeps the SearchView's default close behaviour.
        searchView?.setOnCloseListener {
            getDiscussionRooms()
            false
        }

        val approve = menu.findItem(R.id.item_menu_fragment_discussion_rooms_actions_approve)
        val disApprove = menu.findItem(R.id.item_menu_fragment_discussion_rooms_actions_disapprove)
        val close = menu.findItem(R.id.item_menu_fragment_discussion_rooms_actions_close)

        if (prefs.userRole == UserRole.GUARDIAN || prefs.userRole == UserRole.STUDENT) {
            approve.isVisible = false
            disApprove.isVisible = false
            close.isVisible = false

        } else {
            approve.isVisible = true
            disApprove.isVisible = true
            close.isVisible = true
        }

        // The title offers the opposite action: a closed room shows the reopen title, an open or
        // unknown room shows the stop title.
        if (closedValue == CLOSE) {
            close.title = resources.getString(R.string.title_open_topics_comments)
        } else {
            close.title = resources.getString(R.string.title_stop_topics_comments)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.item_menu_fragment_discussion_rooms_actions_approve) {

            approveValue = APPROVE
            // Sends the current closed state unchanged, which can be null if room details have not
            // loaded yet.
            viewModel.editRoomSettings(closedValue, APPROVE)
                .observe(this, Observer {
                    handleApproveRoomResource(it)
                })

        } else if (item.itemId == R.id.item_menu_fragment_discussion_rooms_actions_disapprove) {

            approveValue = DIS_APPROVE
            viewModel.editRoomSettings(closedValue, DIS_APPROVE)
                .observe(this, Observer {
                    handleApproveRoomResource(it)
                })

        } else if (item.itemId == R.id.item_menu_fragment_discussion_rooms_actions_close) {

            // Sends the opposite state: a room marked CLOSE is sent OPEN, and anything else is
            // sent CLOSE, together with the last approveValue.
            if (closedValue == CLOSE) {
                item.title = resources.getString(R.string.title_open_topics_comments)
                viewModel.editRoomSettings(OPEN, approveValue)
                    .observe(this, Observer {
                        handleCloseRoomResource(it)
                    })
            } else {
                item.title = resources.getString(R.string.title_stop_topics_comments)
                viewModel.editRoomSettings(CLOSE, approveValue)
                    .observe(this, Observer {
                        handleCloseRoomResource(it)
                    })
            }

        }

        return super.onOptionsItemSelected(item)
    }

    //region Init Views

    private fun findViews() {
        // Views are looked up on each onViewCreated because onDestroyView clears several of these
        // references.
        progressBar = view?.findViewById(R.id.progress_bar_fragment_discussion_details)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_discussion_details)
        swipeRefreshLayout =
            view?.findViewById(R.id.swipe_refresh_layout_fragment_discussion_details)
        errorView = view?.findViewById(R.id.error_view_fragment_discussion_details)
        floatingActionButton =
            view?.findViewById(R.id.floating_action_button_fragment_add_post)
        textViewDiscussionInstruction = view?.findViewById(
            R.id.label_fragment_discussion_room_instructions
        )
    }

    private fun initVisibility() {
        // NOT_ALLOWED is "0", so a stored "0" hides the add-post button for everyone, and
        // guardians never get it.
        if (prefs.studentsCreateDiscussions == NOT_ALLOWED || prefs.userRole == UserRole.GUARDIAN) {
            floatingActionButton?.visibility = View.GONE
        }
        if (closedValue == CLOSE) {
            floatingActionButton?.visibility = View.GONE
        }

        val instructions = viewModel.getInstruction()
        // The text view is hidden only when the instruction is null or empty; whitespace-only text
        // still passes and is shown.
        if (instructions.isNullOrBlank() && instructions.orEmpty().isEmpty()) {
            textViewDiscussionInstruction?.visibility = View.GONE
            return
        }
        textViewDiscussionInstruction?.text = viewModel.getInstruction()
    }

    //endregion Init Views

    //region Init Listeners

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshDiscussionRooms()
        }
        floatingActionButton?.setOnClickListener {
            navigateToAddPost()
        }
        // Loading starts here, after the refresh and add-post listeners exist.
        getDiscussionRooms()
    }

    //endregion Init Listeners

    //region Handle Add Post

    private fun navigateToAddPost() {
        val direction = DiscussionDetailsFragmentDirections.addPostDirection(
            resources.getString(
                R.string.title_fragment_add_post_discussion_room
            ),
            viewModel.getRoomId()
        )
        view?.findNavController()?.navigate(direction)
    }

    //endregion Handle Add Post

    //region Handle Resource

    internal fun getDiscussionRooms(pageNumber: Int = 1) {
        // Page 1 means a new list (first load, search change, close, retry), so earlier paging
        // state in the adapter is cleared first.
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }
        // The query is null until the options menu has been prepared, so the first load is
        // unfiltered.
        viewModel.getPosts(searchView?.query, pageNumber)
            .observe(this, Observer {
                handleResource(it)
            })
    }

    /**
     * Unlike getDiscussionRooms, this calls refreshPosts; it serves swipe refresh and the reload
     * after an approval succeeds.
     */
    private fun refreshDiscussionRooms() {
        adapter?.resetPaging()
        viewModel.refreshPosts(searchView?.query)
            .observe(this, Observer {
                handleResource(it)
            })
    }

    private fun handleResource(resource: Resource<Unit>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error -> handleErrorResource(resource)
        }
    }

    private fun handleLoadingResource(resource: Resource.Loading) {
        // Only the hiding branch stops the swipe spinner, so a pull-to-refresh ends when loading
        // finishes.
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

    private fun handleSuccessResource() {
        // The adapter is built on the first success and afterwards only notified; onDestroyView
        // sets it to null so a new view gets a new adapter.
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }
        // Called on every success so the adapter can accept the next load-more request.
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        // closedValue is copied in at construction, which is why handleCloseRoomSuccessResource
        // builds a new adapter after the room state flips.
        adapter = DiscussionDetailsAdapter(
            viewModel = viewModel,
            closedValue = closedValue,
            prefs = prefs
        )
        recyclerView?.adapter = adapter
        // The adapter calls back with a page number, which reaches getDiscussionRooms; only page 1
        // resets paging.
        adapter?.setOnLoadMoreListener(::getDiscussionRooms)
    }

    private fun initAdapterListeners() {

        adapter?.setOnItemClickListener { view, position ->
            when (view.id) {
                // Both the comment layout and the comment view open the same comments screen.
                R.id.image_view_row_discussion_post_more -> {
                    handleMoreClicked(view, position)
                }
                R.id.comment_layout -> {
                    goToPostComments(position)
                }
                R.id.comment -> {
                    goToPostComments(position)
                }
            }
        }
    }

    private fun goToPostComments(position: Int) {
        val task = viewModel.getPost(position)
        // A missing post gives an empty name and a null id, and navigation still proceeds with
        // them.
        val name = task?.fullName.orEmpty()
        val postId = task?.id
        val direction =
            DiscussionDetailsFragmentDirections.discussionRoomCommentsDirection(
                name,
                postId,
                closedValue,
                approveValue
            )
        findNavController().navigate(direction)
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        // With posts already listed, an error only shows a toast and the list stays; with no
        // posts, the error view replaces it and its retry reloads page 1.
        if ((adapter?.getItemsCount() ?: 0) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getDiscussionRooms()
        }
        adapter?.finishLoading()
    }

    //endregion Handle Resource

    override fun onDestroyView() {
        // Only these views and the adapter are cleared; the next onViewCreated looks them up again
        // and the next success builds a fresh adapter.
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }

    private fun handleMoreClicked(view: View, position: Int) {
        val menu = PopupMenu(
            requireContext(), view
        )

        menu.menuInflater.inflate(R.menu.menu_discussion_post_actions, menu.menu)

        if (prefs.userRole == UserRole.GUARDIAN || prefs.userRole == UserRole.STUDENT) {
            // The third entry (index 2) is the one hidden here for these roles and retitled below
            // with the approve or disapprove text.
            menu.menu.getItem(2).isVisible = false
        }

        // This local shadows the field and records the post's current state. For example, an
        // approved post gets the disapprove title and APPROVE here, so a click sends DIS_APPROVE.
        val approveValue: String
        val task = viewModel.getPost(position)
        if (task?.approved == true) {
            menu.menu.getItem(2)
                .title = resources.getString(R.string.title_row_discussion_post_dis_approve_post)
            approveValue = APPROVE
        } else {
            menu.menu.getItem(2).title =
                resources.getString(R.string.title_row_discussion_post_approve_post)
            approveValue = DIS_APPROVE
        }

        menu.setOnMenuItemClickListener {
            // Delete only asks for confirmation, while approve toggles the state at once.
            if (it.itemId == R.id.item_menu_discussion_post_actions_delete) {
                handleDeleteItemClicked(position)
            } else if (it.itemId == R.id.item_menu_discussion_post_actions_approve_post) {
                if (approveValue == APPROVE) {
                    viewModel.approveTopic(position, DIS_APPROVE)
                        .observe(this, Observer {
                            handleApprovePostResource(it)
                        })
                } else {
                    viewModel.approveTopic(position, APPROVE)
                        .observe(this, Observer {
                            handleApprovePostResource(it)
                        })
                }
            }
            true
        }
        menu.show()
    }

    private fun handleDeleteItemClicked(position: Int) {
        // The post is deleted only from the positive button; the list row is removed when
        // viewModel emits the position through notifyItemRemovedLiveData.
        AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
            .setTitle(R.string.title_delete_post_dialog)
            .setMessage(getString(R.string.message_delete_post_dialog)
            )
            .setPositiveButton(R.string.button_positive_delete_post_dialog) { _, _ ->
                viewModel.deletePost(position)
            }
            .setNegativeButton(R.string.button_negative_delete_post_dialog, null)
            .show()
    }

    //region Handle View Model

    private fun initViewModelListeners() {
        // Tied to viewLifecycleOwner so updates stop with the view; if no adapter exists yet, the
        // removal is ignored.
        viewModel.notifyItemRemovedLiveData.observe(viewLifecycleOwner, Observer {
            adapter?.notifyItemRemoved(it)
        })
    }

    //endregion Handle View Model

    //region getDiscusstionDetails

    private fun handleRoomDetailsResource(resource: Resource<*>) {
        // Loading results are ignored here, and the success payload is cast unchecked to the room
        // details wrapper.
        when (resource) {
            is Resource.Success<*> -> handleRoomDetailsSuccessResource(
                resource as
                        Resource.Success<BaseWrapper<RoomDetails>>
            )
            is Resource.Error -> handleRoomDetailsErrorResource(resource)
        }
    }

    private fun handleRoomDetailsSuccessResource(resource: Resource.Success<BaseWrapper<RoomDetails>>) {
        // A missing or false closed flag counts as OPEN.
        closedValue = if (resource.data?.data?.closed == true) {
            CLOSE
        } else {
            OPEN
        }
        // Visibility is set before initListeners starts loading posts, so a closed room never
        // shows the add-post button.
        initCloseVisibility()
        initListeners()
    }

    private fun initCloseVisibility() {
        if (closedValue == CLOSE) {
            floatingActionButton?.visibility = View.GONE
        } else {
            floatingActionButton?.visibility = View.VISIBLE
        }
    }

    private fun handleRoomDetailsErrorResource(resource: Resource.Error<*>) {
        // The toast text comes from getStringOrElse with resourceMessage and message; with no
        // attached context, the toast gets a null message.
        val message = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        // Retry hides the error view and asks for room details again, observing on
        // viewLifecycleOwner rather than on the fragment.
        errorView?.setOnRetryClickListener {
            errorView?.visibility = View.GONE
            viewModel.getRoomDetails().observe(viewLifecycleOwner, Observer {
                handleRoomDetailsResource(it)
            })
        }
    }

    //endregion getRoomDetails

    //region deletePost,approvePost

    private fun handleApprovePostResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> handleApprovePostSuccessResource()
            is Resource.Error -> handleApprovePostErrorResource(resource)
        }
    }

    private fun handleApprovePostSuccessResource() {
        // Approval changes a post's state on the server, so the list reloads from page 1 to show
        // it.
        refreshDiscussionRooms()
    }

    private fun handleApprovePostErrorResource(resource: Resource.Error<*>) {
        val message = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    //endregion deletePost,approvePost

    //region approveRoomDiscussion/closeRoom

    private fun handleApproveRoomResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> handleApproveRoomSuccessResource()
            is Resource.Error -> handleApproveRoomErrorResource(resource)
        }
    }

    private fun handleApproveRoomSuccessResource() {
        // Room approval can change which posts appear, so the list reloads from page 1.
        refreshDiscussionRooms()
    }

    private fun handleApproveRoomErrorResource(resource: Resource.Error<*>) {
        val message = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    private fun handleCloseRoomResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> handleCloseRoomSuccessResource()
            is Resource.Error -> handleCloseRoomErrorResource(resource)
        }
    }

    private fun handleCloseRoomSuccessResource() {
        // The local flag flips only after the server accepts, matching the value sent from
        // onOptionsItemSelected. For example, CLOSE becomes OPEN and the add-post button shows
        // again.
        closedValue = if (closedValue == CLOSE) {
            OPEN
        } else {
            CLOSE
        }
        initCloseVisibility()
        // A new adapter replaces the old one so rows use the new closedValue; initAdapter also
        // attaches it to the RecyclerView.
        initAdapter()
        initAdapterListeners()
    }

    private fun handleCloseRoomErrorResource(resource: Resource.Error<*>) {
        val message = context?.getStringOrElse(
            resource.error.resourceMessage,
            resource.error.message
        )
        Toast.makeText(
            context,
            message,
            Toast.LENGTH_LONG
        ).show()
    }

    //endregion approveRoomDiscussion/closeRoom

    companion object {
        //region Constants
        const val APPROVE = "1"
        /**
         * APPROVE and CLOSE share "1", and DIS_APPROVE and OPEN share "0"; they are compared only
         * against values of their own kind.
         */
        const val DIS_APPROVE = "0"
        const val CLOSE = "1"
        const val OPEN = "0"
        //endregion
        private const val NOT_ALLOWED = "0"
    }
}
