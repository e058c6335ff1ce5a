/*
 * Lists the user's discussion rooms with paging, pull-to-refresh and debounced search. It sends
 * taps to a room's details or, for teachers, to adding, editing and deleting rooms. Every load
 * returns a fresh LiveData of Resource, and handleResource turns it into a progress bar, list,
 * toast or error view. The view model class is chosen once by role in onCreate. The adapter is
 * built on the first successful load and dropped with the view. A deletion goes through the view
 * model, which reports the removed position back through a LiveData that the list animates.
 */
package com.dratelin.discussionrooms

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.onDebounceTextChange
import com.dratelin.data.models.user.UserRole
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.discussionrooms.student.StudentDiscussionViewModel
import com.dratelin.discussionrooms.teacher.TeacherDiscussionViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import javax.inject.Inject

/**
 * The discussion rooms of the signed-in user, searched by title: a teacher's own rooms, which the
 * teacher adds, opens, edits and deletes, or the rooms a student is a member of.
 */
@Screen("Discussion rooms")
class DiscussionsFragment : BaseFragment() {

    @Inject
    lateinit var factory: DiscussionsViewModelFactory

    @Inject
    lateinit var prefs: Prefs

    override val layoutId: Int = R.layout.fragment_discussions

    private lateinit var viewModel: DiscussionsViewModel

    private var editTextSearch: EditText? = null
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var floatingActionButton: FloatingActionButton? = null
    private var adapter: DiscussionsAdapter? = null

    /**
     * Read from preferences on every use. Teachers and teacher supervisors both count as teachers.
     */
    private val isTeacher: Boolean
        get() = prefs.userRole == UserRole.TEACHER || prefs.userRole == UserRole.TEACHER_SUPERVISOR

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = ViewModelProvider(this, factory)
        // Both classes come from the same factory. onCreate runs before onViewCreated, so
        // viewModel is set before the view uses it.
        viewModel = if (isTeacher) {
            provider[TeacherDiscussionViewModel::class.java]
        } else {
            provider[StudentDiscussionViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editTextSearch = view.findViewById(R.id.edit_text_fragment_discussions_search)
        progressBar = view.findViewById(R.id.progress_bar_fragment_discussions)
        recyclerView = view.findViewById(R.id.recycler_view_fragment_discussions)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout_fragment_discussions)
        errorView = view.findViewById(R.id.error_view_fragment_discussions)
        floatingActionButton = view.findViewById(R.id.floating_action_button_fragment_discussions_add)

        // Only teachers may add rooms.
        floatingActionButton?.visibility = if (isTeacher) View.VISIBLE else View.GONE
        // Passing no room opens the editor for a new room; the edit path passes the room.
        floatingActionButton?.setOnClickListener {
            findNavController().navigate(
                DiscussionsFragmentDirections.addDiscussionDirection(getString(R.string.title_fragment_add_discussion_room))
            )
        }
        swipeRefreshLayout?.setOnRefreshListener {
            // Paging restarts at the first page before the refresh result arrives.
            adapter?.resetPaging()
            // The current search text goes along, so a refresh keeps the filter.
            viewModel.refreshDiscussionRooms(editTextSearch?.text).observe(viewLifecycleOwner, Observer(::handleResource))
        }
        errorView?.setOnRetryClickListener { getDiscussionRooms() }
        // Each debounced text change reloads page 1 with the new text.
        editTextSearch?.onDebounceTextChange(viewLifecycleOwner.lifecycleScope) { getDiscussionRooms() }
        (viewModel as? TeacherDiscussionViewModel)?.notifyItemRemovedLiveData?.observe(viewLifecycleOwner, Observer {
            adapter?.notifyItemRemoved(it)
        })
        getDiscussionRooms()
    }

    private fun getDiscussionRooms(pageNumber: Int = 1) {
        // Page 1 means a new query, so the adapter's paging state is reset. The load-more listener
        // calls this method with later page numbers.
        if (pageNumber == 1) adapter?.resetPaging()
        // Each call observes a new LiveData tied to the view's lifecycle, so its observer goes
        // away with the view.
        viewModel.getDiscussionRooms(editTextSearch?.text, pageNumber).observe(viewLifecycleOwner, Observer(::handleResource))
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                // Loading(true) starts a request. Loading(false) ends it, whether it succeeded or
                // failed, and also stops the pull-to-refresh spinner.
                if (resource.show) {
                    errorView?.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                } else {
                    progressBar?.visibility = View.GONE
                    swipeRefreshLayout?.isRefreshing = false
                }
            }
            is Resource.Success<*> -> {
                // The adapter is built on the first success, since it reads its rows from the view
                // model. Later successes only ask it to redraw every row.
                if (adapter == null) {
                    adapter = DiscussionsAdapter(viewModel, isTeacher)
                    recyclerView?.adapter = adapter
                    // The number the listener supplies is used as the page to load.
                    adapter?.setOnLoadMoreListener(::getDiscussionRooms)
                    adapter?.setOnItemClickListener { clicked, position -> onRoomClicked(clicked, position) }
                } else {
                    adapter?.notifyDataSetChanged()
                }
                // Clears the adapter's loading state so that another page can be requested.
                adapter?.finishLoading()
            }
            is Resource.Error<*> -> {
                adapter?.finishLoading()
                // If rows are already on screen, the error is only a toast and the list stays. If
                // there are none, or no adapter yet, the error view with its retry button is
                // shown.
                if ((adapter?.getItemsCount() ?: 0) > 0) {
                    Toast.makeText(context, resource.error.message, Toast.LENGTH_LONG).show()
                } else {
                    errorView?.visibility = View.VISIBLE
                    errorView?.setError(resource)
                }
            }
        }
    }

    private fun onRoomClicked(clicked: View, position: Int) {
        // A position that has no room, such as one removed in the meantime, is ignored.
        val room = viewModel.getDiscussionRoom(position) ?: return
        if (clicked.id == R.id.image_view_row_discussion_room_more) {
            PopupMenu(requireContext(), clicked).apply {
                val edit = menu.add(R.string.title_row_discussion_post_edit)
                menu.add(R.string.title_delete_discussion_room)
                setOnMenuItemClickListener {
                    // The popup tells its items apart by the MenuItem that add returned. Any item
                    // other than edit means delete.
                    if (it == edit) {
                        // Edit opens the same editor as adding, with the room's title and the room
                        // itself.
                        findNavController().navigate(DiscussionsFragmentDirections.addDiscussionDirection(room.title, room))
                    } else {
                        confirmDelete(position)
                    }
                    true
                }
            }.show()
            return
        }
        // Any other tap on the row opens the room's details with its title, id and instructions.
        findNavController().navigate(
            DiscussionsFragmentDirections.showDiscussionRoomDetails(room.title, room.id, room.instructions)
        )
    }

    private fun confirmDelete(position: Int) {
        // Deletion happens only after the user confirms. The view model then reports the removed
        // position to the list.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_delete_discussion_room)
            .setMessage(R.string.message_delete_discussion_room)
            .setPositiveButton(R.string.button_positive_delete_post_dialog) { _, _ -> viewModel.deleteRoom(position) }
            .setNegativeButton(R.string.button_negative_delete_post_dialog, null)
            .show()
    }

    override fun onDestroyView() {
        // The views and the adapter are dropped, so the fragment holds none of them while it has
        // no view. The next view gets a new adapter on its first success.
        editTextSearch = null
        progressBar = null
        recyclerView = null
        swipeRefreshLayout = null
        errorView = null
        floatingActionButton = null
        adapter = null
        super.onDestroyView()
    }
}
