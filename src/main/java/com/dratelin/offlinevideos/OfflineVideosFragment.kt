/*
 * Shows the downloaded video attachments in a list that can be filtered by course, and lets the
 * user play one video, delete one video or delete them all. The view model holds the lists. Each
 * new list, whether read directly or delivered through LiveData, goes through initRecyclerView,
 * which refreshes the count label and builds a new adapter. The field courseId is "0" for all
 * courses, and it decides which list, count and delete call are used. On first view and on each
 * resume, when a preference flag is set, the view model is asked which stored videos were deleted,
 * and those are removed locally. When the view or fragment is destroyed, DeleteService is started
 * with the temporary URI.
 */
package com.dratelin.offlinevideos

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dratelin.core.custom.views.BaseRecyclerView
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment
import com.dratelin.data.models.offlineVideos.DeletedAttachment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.prefs.Prefs
import com.dratelin.offlinevideos.service.DeleteService
import javax.inject.Inject

class OfflineVideosFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: OfflineVideosViewModel

    @Inject
    lateinit var prefs: Prefs

    private var progressBar: ProgressBar? = null
    private var recyclerView: BaseRecyclerView? = null
    private var adapter: OfflineVideosAdapter? = null
    private var errorView: ErrorView? = null
    private var filterView: QuickFilterView? = null
    private var textViewNumberVideos: TextView? = null
    private var textViewDeleteAll: TextView? = null

    /**
     * Holds the list last shown or fetched. It is reassigned by loads, deletes and initVisibility,
     * so it may not match the adapter's contents.
     */
    private var offlineVideos: List<Attachment>? = null
    /**
     * "0" stands for no course, meaning all videos. Any other value is the id of the course picked
     * in the filter.
     */
    private var courseId: String = "0"

    private var videosIds: List<String> = ArrayList()
    /**
     * Entries are only ever added and never cleared, so a later successful check processes earlier
     * entries again as well as the new ones.
     */
    private var deletedAttachments = ArrayList<DeletedAttachment>()
    private var tempUri: Uri? = null

    override val layoutId: Int = R.layout.fragment_offline_videos

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()

        // The check for deleted attachments starts before the list is built, and updatePrefs runs
        // last. This leaves the flag set for the next check unless the success handler clears it
        // later.
        offlineVideos = viewModel.getVideosForFirstTime()
        checkDeletedAttachment()
        initRecyclerView(offlineVideos)
        initListeners()
        initViews(id = courseId)
        initVisibility()
        updatePrefs()
    }

    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_offline_videos)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_offline_videos)
        errorView = view?.findViewById(R.id.error_view_fragment_offline_videos)
        filterView = view?.findViewById(R.id.filter_view_fragment_offline_videos)
        textViewNumberVideos = view?.findViewById(R.id.text_view_fragment_offline_number_videos)
        textViewDeleteAll = view?.findViewById(R.id.text_view_fragment_offline_delete_all)
    }

    /**
     * Method that responsible for set text to number of videos.
     */
    private fun initViews(id: String) {
        // Picks the singular label only when the count is exactly 1. For example, 3 videos give "3
        // " followed by the plural label. With id "0" the number comes from
        // viewModel.offlineVideos; otherwise it comes from offlineVideosPerCourse.
        if (id == "0") {
            if (offlineVideos?.size == 1)
                textViewNumberVideos?.text =
                    viewModel.offlineVideos?.size.toString() + " " + resources.getString(R.string.label_fragment_offline_videos_video)
            else
                textViewNumberVideos?.text =
                    viewModel.offlineVideos?.size.toString() + " " + resources.getString(R.string.label_fragment_offline_videos_videos)
        } else {
            if (viewModel.offlineVideosPerCourse?.size == 1)
                textViewNumberVideos?.text =
                    viewModel.offlineVideosPerCourse?.size.toString() + " " + resources.getString(R.string.label_fragment_offline_videos_video)
            else
                textViewNumberVideos?.text =
                    viewModel.offlineVideosPerCourse?.size.toString() + " " + resources.getString(R.string.label_fragment_offline_videos_videos)
        }
    }

    /**
     * Method that responsible for set visibility to filter view, and delete all videos text view
     */
    private fun initVisibility() {
        // Takes the view model's full list. The count and delete-all views are hidden only when
        // that list is empty, and the filter is hidden when there is just one course.
        offlineVideos = viewModel.offlineVideos
        if (offlineVideos?.size == 0) {
            textViewNumberVideos?.visibility = View.GONE
            textViewDeleteAll?.visibility = View.GONE
        }
        if (viewModel.courses?.size == 1) {
            filterView?.visibility = View.GONE
        }
    }

    private fun updatePrefs() {
        prefs.mustCheckDeletedAttachment = true
    }

    private fun initFilter() {
        val pair = viewModel.getQuickFilterValues()
        // Does nothing when there are no filter entries. Otherwise it resets the selection and
        // courseId to all courses.
        if (pair.first.isNotEmpty()) {
            filterView?.setAdapter(pair.first, pair.second)
            filterView?.setSelectedFilter("0")
            courseId = "0"
        }
    }

    private fun initListeners() {

        // Confirms with a dialog. It then deletes every video and course in the view model, reads
        // the now current list and binds a new adapter to it.
        textViewDeleteAll?.setOnClickListener {

            AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_delete_bottom_sheet_all).setPositiveButton(
                    R.string.label_button_delete_bottom_sheet
                ) { _: DialogInterface, _: Int ->

                    viewModel.deleteAllVideos()
                    viewModel.deleteAllCourses()

                    offlineVideos = viewModel.offlineVideos
                    adapter?.notifyDataSetChanged()
                    initVisibility()
                    initAdapter(offlineVideos)
                }.show()

        }

        // Each selection scrolls to the top and clears the local list. It then observes either all
        // videos or the chosen course's videos, and each result rebuilds the list.
        filterView?.setOnFilterSelectedListener { selected ->
            recyclerView?.scrollToPosition(0)
            courseId = selected

            offlineVideos = ArrayList()
            if (courseId == "0") {

                viewModel.getVideos().observe(viewLifecycleOwner, Observer { videos ->
                    handleResultAllVideos(videos)
                })
                // Empties the per-course list when going back to all courses, so its stale
                // contents are not counted later.
                viewModel.offlineVideosPerCourse!!.clear()
            } else {
                viewModel.getVideosPerCourse(courseId)!!
                    .observe(viewLifecycleOwner, Observer { videos ->
                        handleResultPerCourse(videos)
                    })
            }
            // Runs right away with the view model's current lists, before the observers above
            // deliver anything.
            initViews(courseId)
        }
        // Rebuilds the filter entries whenever the view model signals a change. It observes with
        // the fragment's own lifecycle rather than the view's.
        viewModel.notifyLiveData.observe(this, Observer {
            val pair = viewModel.getQuickFilterValues()
            filterView?.setAdapter(pair.first, pair.second)
        })
    }

    fun handleResultAllVideos(videos: List<Attachment>?) {
        offlineVideos = videos
        initRecyclerView(videos)
        initVisibility()
    }

    fun handleResultPerCourse(videos: List<Attachment>?) {
        // When the chosen course has no videos left, the course is deleted and the filter goes
        // back to all courses. The empty list is still bound below.
        if (viewModel.offlineVideosPerCourse?.size == 0) {
            viewModel.deleteCourse(courseId)
            initFilter()
        }
        initRecyclerView(videos)
        initVisibility()
    }

    /**
     * Refreshes the count, then creates a fresh adapter and attaches the click handler to it. The
     * handler must be attached after the adapter exists, because it is set on the adapter.
     */
    private fun initRecyclerView(offlineVideos: List<Attachment>?) {
        initViews(id = courseId)
        initAdapter(offlineVideos)
        initAdapterListeners()
    }

    private fun initAdapter(offlineVideos: List<Attachment>?) {
        // A new adapter is built for each list instead of the old one being updated. It also hides
        // the progress bar once data is bound.
        adapter = OfflineVideosAdapter(offlineVideos, viewModel)
        recyclerView?.adapter = adapter
        progressBar?.visibility = View.GONE
    }

    private fun initAdapterListeners() {
        // A click on the delete icon asks for confirmation, and any other click in the row plays
        // the video. Deletion is by adapter position: deleteFromAllVideo in all-videos mode and
        // deleteVideo in course mode. After that the matching list is fetched again.
        adapter?.setOnItemClickListener { v, position ->

            if (v.id == R.id.imageViewRowOfflineDelete) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_delete_bottom_sheet)
                    .setPositiveButton(
                        R.string.label_button_delete_bottom_sheet
                    ) { _: DialogInterface, _: Int ->

                        if (courseId == "0") {
                            viewModel.deleteFromAllVideo(position)

                            viewModel.getVideos().observe(viewLifecycleOwner, Observer { videos ->
                                handleResultAllVideos(videos)
                            })
                        } else {
                            viewModel.deleteVideo(position)
                            viewModel.getVideosPerCourse(courseId)!!
                                .observe(viewLifecycleOwner, Observer { videos ->
                                    handleResultPerCourse(videos)
                                })

                        }
                    }.show()
            } else {
                playVideo(position)
            }
        }
    }

    private fun playVideo(position: Int) {

        // The attachment's uri string is parsed and then passed to the player as a string extra
        // named "uri".
        val uri = viewModel.getVideo(position)?.uri?.let { Uri.parse(it) }
        progressBar?.visibility = View.GONE
        val playVideo = Intent(activity, VideoPlayActivity::class.java)
        playVideo.putExtra("uri", uri.toString())
        // NO_HISTORY keeps the player out of the back stack, and the grant flag gives the player
        // read access to the URI.
        playVideo.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        playVideo.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context?.startActivity(playVideo)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(
                context,
                context?.getString(R.string.there_is_no_application),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun checkDeletedAttachment() {
        // Only runs while the flag is set. The ids kept by the view model are sent to be checked.
        if (prefs.mustCheckDeletedAttachment == true) {
            videosIds = viewModel.videosIds
            viewModel.checkDeletedAttachment(videosIds).observe(viewLifecycleOwner, Observer {
                handleCheckDeletedAttachmentResource(it)
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun handleCheckDeletedAttachmentResource(resource: Resource<*>) {
        // Only a success result is handled. Any other state leaves the flag unchanged, so the
        // check is repeated on the next resume.
        when (resource) {
            is Resource.Success<*> -> handleCheckDeletedAttachmentSuccessResource(
                resource as Resource.Success<BaseWrapper<List<DeletedAttachment>>>
            )
        }
    }

    private fun handleCheckDeletedAttachmentSuccessResource(resource: Resource.Success<BaseWrapper<List<DeletedAttachment>>>) {

        // An empty result returns before the flag is cleared, so the check runs again later. A
        // null list skips the add step but still goes through the loop and clears the flag.
        if (resource.data?.data?.isEmpty() == true) return
        when (resource.data?.data?.isEmpty()) {
            false -> resource.data?.data?.let { deletedAttachments.addAll(it) }
            else -> Unit
        }

        var i = 0
        // For each stored entry, the video is deleted by its id and its course is checked for
        // emptiness. A null entry, id or courseId throws at the !! operator.
        for (deletedAttachment in deletedAttachments) {
            viewModel.deleteVideo(deletedAttachments[i]?.id!!)
            viewModel.checkEmptyCourse(deletedAttachments[i]?.courseId!!)
            i++
        }
        prefs.mustCheckDeletedAttachment = false
    }

    override fun onResume() {
        // Queues the removal of the temporary video on AsyncTask's background executor. The list
        // is then reloaded and the deleted-attachment check is run again.
        removeTempVideoFromStorage()
        offlineVideos = viewModel.getVideosForFirstTime()
        checkDeletedAttachment()
        initRecyclerView(offlineVideos)
        super.onResume()
    }

    override fun onStart() {
        // Runs on every start, so coming back to the screen resets the filter to all courses.
        initFilter()
        super.onStart()
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep views that have been destroyed.
        progressBar = null
        recyclerView = null
        adapter = null
        errorView = null
        filterView = null
        // Starts DeleteService with tempUri turned into a string. onDestroy sends the same request
        // again.
        context?.startService(
            Intent(
                requireContext().applicationContext,
                DeleteService::class.java
            ).putExtra("tempUri", tempUri.toString())
        )
        super.onDestroyView()
    }

    override fun onDestroy() {
        context?.startService(
            Intent(
                requireContext().applicationContext,
                DeleteService::class.java
            ).putExtra("tempUri", tempUri.toString())
        )
        super.onDestroy()
    }

    private fun removeTempVideoFromStorage() {
        AsyncTask.execute {
            // Runs off the main thread because it touches storage.
            viewModel.removeTempVideoFromStorage(tempUri)
        }
    }

    companion object {
        private const val ZERO = 0
    }
}
