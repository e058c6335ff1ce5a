/*
 * Shows a discussion's comments in a paged list and lets users add, delete, and approve or
 * disapprove comments, switching between progress, list and error views. The view model is
 * attached as a lifecycle observer in onCreate. When the view is created, the fragment looks up
 * its views, wires listeners and LiveData observers, and requests page 1. Every load returns a
 * LiveData of Resource that goes through handleResource: Loading toggles visibility, Success
 * builds or refreshes the adapter, and Error shows a toast or the error view. View fields are set
 * to null in onDestroyView, so every view access uses safe calls.
 */
package com.dratelin.discussionrooms.comments

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.discussionrooms.R
import javax.inject.Inject

@Screen("Discussion Comments")
class DiscussionCommentsFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: DiscussionCommentsViewModel

    @Inject
    lateinit var prefs: Prefs

    private val args: DiscussionCommentsFragmentArgs by navArgs()

    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var imageViewAddCommentSubmit: ImageView? = null
    private var editTextAddComment: EditText? = null
    private var relativeLayoutAddCommentParent: RelativeLayout? = null
    private var adapter: DiscussionCommentsAdapter? = null

    override val layoutId: Int
        get() = R.layout.fragment_discussion_comments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is registered here, before any view exists, so it follows the fragment's
        // lifecycle from creation onward.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: initListeners and initViewModelListeners attach to the fields findViews
        // fills, and with those fields still null the safe calls would silently skip the wiring.
        findViews()
        initListeners()
        initViewModelListeners()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_discussion_comments)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_discussion_comments)
        swipeRefreshLayout =
            view?.findViewById(R.id.swipe_refresh_layout_fragment_discussion_comments)
        errorView = view?.findViewById(R.id.error_view_fragment_discussion_comments)
        imageViewAddCommentSubmit =
            view?.findViewById(R.id.image_view_fragment_discussion_comments_add_comment_submit)
        editTextAddComment =
            view?.findViewById(R.id.edit_text_fragment_discussion_comments_add_comment)
        relativeLayoutAddCommentParent =
            view?.findViewById(R.id.relative_layout_fragment_discussion_comments_add_comment_parent)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshComments()
        }
        imageViewAddCommentSubmit?.setOnClickListener {
            addCommentSubmitImageViewClicked()
        }
        // The adapter is redrawn on every emission; the Boolean payload decides whether the list
        // is also reloaded from page 1, and false only redraws the current items.
        viewModel.notifyCommentsAdapterLiveData.observe(
            viewLifecycleOwner,
            Observer {
                adapter?.notifyDataSetChanged()
                if (it) {
                    getComments(1)
                }
            }
        )
        // Each emitted value is shown as it is in a long toast.
        viewModel.notifyAddCommentsReachMaxLiveData.observe(
            viewLifecycleOwner,
            Observer {
                Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            }
        )
        // The first page is requested only after the observers above are registered.
        getComments()
    }

    private fun addCommentSubmitImageViewClicked() {
        // isNotBlank already excludes empty text, so together the checks pass only text with at
        // least one non-whitespace character; for example "  " is ignored. Accepted text is sent
        // with its surrounding whitespace kept.
        if (editTextAddComment?.text?.isNotEmpty() == true &&
            editTextAddComment?.text?.isNotBlank() == true
        ) {
            val comment = editTextAddComment?.text?.toString()
            viewModel.addComment(comment.orEmpty())
            // The field is cleared as soon as the comment is handed to the view model, without
            // waiting for the add to finish.
            editTextAddComment?.setText(null)
        }
    }

    /**
     * Page 1 means a fresh load, so the adapter's paging state is reset first, while other page
     * numbers leave it alone. Each call observes a new LiveData with the fragment as owner.
     */
    private fun getComments(pageNum: Int = 1) {
        if (pageNum == 1) {
            adapter?.resetPaging()
        }
        viewModel.getComments(pageNum).observe(this, Observer(::handleResource))
    }

    /**
     * Unlike getComments(1), a refresh does not reset the adapter's paging state.
     */
    private fun refreshComments() {
        viewModel.refreshComments().observe(this, Observer(::handleResource))
    }

    /**
     * Loading is checked first and returns early; any Resource that is not Loading, Success or
     * Error is ignored.
     */
    private fun handleResource(resource: Resource<*>) {
        if (resource is Resource.Loading) {
            handleLoadingResource(resource)
            return
        }
        if (resource is Resource.Success<*>) {
            handleSuccessResource()
            return
        }
        if (resource is Resource.Error<*>) {
            handleErrorResource(resource)
        }
    }

    /**
     * show = true means a load has started, so only the progress bar stays visible. show = false
     * ends loading: it also stops the swipe-refresh indicator and brings the list back.
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            errorView?.visibility = GONE
            progressBar?.visibility = VISIBLE
            recyclerView?.visibility = GONE
            relativeLayoutAddCommentParent?.visibility = GONE
        } else {
            progressBar?.visibility = GONE
            swipeRefreshLayout?.isRefreshing = false
            recyclerView?.visibility = VISIBLE

            // Guardians never get the add-comment bar. The closed check below runs after this one,
            // so it hides the bar for every role.
            if (prefs.userRole != UserRole.GUARDIAN) {
                relativeLayoutAddCommentParent?.visibility = VISIBLE
            }

            // A closed discussion accepts no new comments
            if (args.closeValue.equals("1")) {
                relativeLayoutAddCommentParent?.visibility = GONE
            }
        }
    }

    /**
     * The adapter is created lazily on the first successful load; finishLoading runs in both
     * branches to end the adapter's loading state.
     */
    private fun handleSuccessResource() {
        if (adapter == null) {
            initAdapter()
            initAdapterListeners()
        } else {
            adapter?.notifyDataSetChanged()
        }
        adapter?.finishLoading()
    }

    private fun initAdapter() {
        // The adapter gets the view model and prefs rather than a list, so it reads its items
        // through the view model.
        adapter = DiscussionCommentsAdapter(requireActivity(), viewModel, prefs)
        recyclerView?.adapter = adapter
    }

    private fun initAdapterListeners() {
        adapter?.setOnItemClickListener { view, position ->
            if (view.id == R.id.image_view_row_discussion_comment_more) {
                handleMoreClicked(view, position)
            }
        }
    }

    /**
     * The menu item at index 2 gets the approve or disapprove title and is hidden for students and
     * guardians; this depends on the item order in the inflated menu.
     */
    private fun handleMoreClicked(view: View, position: Int) {
        val popupMenu = PopupMenu(requireContext(), view)
        popupMenu.menuInflater.inflate(R.menu.menu_discussion_comment_actions, popupMenu.menu)

        if (prefs.userRole == UserRole.STUDENT || prefs.userRole == UserRole.GUARDIAN) {
            popupMenu.menu.getItem(2).isVisible = false
        }

        // approveValue stores the state when the menu opens: "1" if the comment is approved, "0"
        // otherwise, and a null comment counts as not approved. The click sends the opposite
        // value, so an approved comment sends "0".
        var approveValue: String
        if (viewModel.getComment(position)?.approved == true) {
            popupMenu.menu.getItem(2).title = resources.getString(R.string.title_row_discussion_post_dis_approve_post)
            approveValue = "1"
        } else {
            popupMenu.menu.getItem(2).title = resources.getString(R.string.title_row_discussion_post_approve_post)
            approveValue = "0"
        }

        popupMenu.setOnMenuItemClickListener(
            PopupMenu.OnMenuItemClickListener {
                when (it.itemId) {
                    R.id.item_menu_discussion_comment_actions_delete -> {
                        handleDeleteItemClicked(position)
                    }

                    R.id.item_menu_discussion_comment_actions_approve_post -> {
                        if (approveValue == "1") {
                            viewModel.approveTopic(position, "0").observe(this, Observer(::handleApprovePostResource))
                        } else {
                            viewModel.approveTopic(position, "1").observe(this, Observer(::handleApprovePostResource))
                        }
                    }
                }
                // Returning true marks every click as handled, including items that neither branch
                // matches.
                return@OnMenuItemClickListener true
            }
        )
        popupMenu.show()
    }

    /**
     * Nothing is deleted until the positive button is pressed. The removal reaches the list
     * through notifyItemRemovedLiveData, observed in initViewModelListeners.
     */
    private fun handleDeleteItemClicked(position: Int) {
        AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialog)
            .setTitle(context?.getString(R.string.title_delete_discussion_dialog))
            .setMessage(context?.getString(R.string.message_delete_discussion_dialog))
            .setPositiveButton(context?.getString(R.string.button_positive_delete_discussion_dialog)) { _, _ ->
                viewModel.deleteDiscussionComment(position)
            }
            .setNegativeButton(context?.getString(R.string.button_negative_delete_discussion_dialog), null)
            .show()
    }

    private fun initViewModelListeners() {
        // Each emission is an adapter position, so only that row is animated out instead of the
        // whole list being redrawn.
        viewModel.notifyItemRemovedLiveData.observe(
            viewLifecycleOwner,
            Observer { adapter?.notifyItemRemoved(it) }
        )
    }

    private fun handleApprovePostResource(resource: Resource<*>) {
        if (resource is Resource.Success) {
            handleApprovePostSuccessResource()
            return
        }
        if (resource is Resource.Error) {
            handleApprovePostErrorResource(resource)
        }
    }

    /**
     * After an approval change, the list is reloaded so the new approved state shows up.
     */
    private fun handleApprovePostSuccessResource() {
        refreshComments()
    }

    /**
     * Both the error's resource message and its plain message are passed to getStringOrElse to
     * build the toast text.
     */
    private fun handleApprovePostErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            context,
            context?.getStringOrElse(
                resource.error.resourceMessage,
                resource.error.message
            ),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * If items are already shown, for example when a later page fails, only a toast appears and
     * the list stays. With no items or no adapter (counted as 0), the error view replaces the
     * list, and its retry reloads page 1.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        if ((adapter?.getItemsCount() ?: 0) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }
        errorView?.visibility = VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getComments()
        }
        adapter?.finishLoading()
    }

    /**
     * Dropping the adapter as well means handleSuccessResource sees null after the view is
     * recreated and builds a new adapter for the new RecyclerView.
     */
    override fun onDestroyView() {
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
