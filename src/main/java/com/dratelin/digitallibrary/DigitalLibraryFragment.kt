/*
 * Shows a paged, searchable list of digital library items, with the items and paging state held by
 * the injected view model. Search text, the quick filter, the course filter and swipe-to-refresh
 * all lead to getDigitalLibrary or refreshDigitalLibrary. Those calls return LiveData of Resource,
 * and handleResource turns each Resource into the visibility of the progress bar, error view and
 * list. Tapping a row stores its position in clickedPosition. When the user comes back, onResume
 * and three broadcast receivers update that item in place.
 */
package com.dratelin.digitallibrary

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dratelin.attachment.rating.RatingBottomSheet
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.BackgroundColor
import com.dratelin.data.models.digitallibrary.AttachmentTypes
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.filter.FilterActivity

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Screen("Digital Library")
class DigitalLibraryFragment : BaseFragment() {

    /**
     * Values of the "type" argument that hide the quick filter in onViewCreated.
     */
    private companion object {

        private const val MATERIAL_TYPE = "Material"

        private const val VIDEO_TYPE = "Video"
    }

    /**
     * Holds the library items, filters, selected course id and counters; the adapter is built from
     * it and reads items from it.
     */
    @Inject
    lateinit var viewModel: DigitalLibraryViewModel

    private var progressBar: ProgressBar? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var errorView: ErrorView? = null
    private var recyclerView: RecyclerView? = null
    private var quickFilterView: QuickFilterView? = null
    private var searchView: SearchView? = null
    private var adapter: DigitalLibraryAdapter? = null
    /**
     * Holds the whole inflated Menu, so onActivityResult can swap the icon of its item at index 1.
     */
    private var menuItem: Menu? = null
    var type: String? = null
    var filterMenuItem: MenuItem? = null
    /**
     * Only ever set to true, by a successful courses response, so a later onPrepareOptionsMenu
     * keeps the filter item visible.
     */
    private var coursesLoaded = false

    /**
     * clickedPosition initiated with -1 and return to -1 again to check that if the user have
     * clicked an item or not
     */
    private var clickedPosition = -1

    override val layoutId: Int = R.layout.fragment_digital_library

    /**
     * Receivers are registered here and unregistered in onDestroy, so they outlive the view; after
     * onDestroyView the adapter is null and their notify calls are skipped through the safe calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        context?.registerReceiver(
            likeReceiver,
            IntentFilter("LIKE_CHANGED")
        )
        context?.registerReceiver(
            understandReceiver,
            IntentFilter("UNDERSTAND_CHANGED")
        )
        context?.registerReceiver(
            ratingReceiver,
            IntentFilter("RATING_CHANGED")
        )
    }

    /**
     * After returning from a tapped row, clickedPosition still holds that row, so its views count
     * is increased once; resetting to -1 keeps a later resume without a tap from counting again.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.getLibraries().isNotEmpty()) {
            viewModel.increaseViewsCount(clickedPosition)
        }
        clickedPosition = -1
    }

    override fun onDestroy() {
        super.onDestroy()
        context?.unregisterReceiver(likeReceiver)
        context?.unregisterReceiver(understandReceiver)
        context?.unregisterReceiver(ratingReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        getCourses()
        initFilter()
        initListeners()
        type = arguments?.getString("type")
        // Material and Video entries hide the quick filter. The type argument is read after
        // initFilter, so the filter listener is still installed but cannot be reached. The first
        // page loads here, as the quick filter's first chip is checked before its listener is set.
        if (type == MATERIAL_TYPE || type == VIDEO_TYPE) {
            quickFilterView?.visibility = View.GONE
        }
        getDigitalLibrary()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_digital_library, menu)
        menuItem = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val searchItem = menu.findItem(R.id.item_menu_fragment_digital_library_search)
        filterMenuItem = menu.findItem(R.id.item_menu_fragment_digital_library_filter)
        // The filter stays hidden until courses load successfully, because FilterActivity is fed
        // from the courses response. handleCourseResource shows it when the menu is already
        // prepared, and a later preparation keeps it shown once courses have loaded.
        filterMenuItem?.isVisible = coursesLoaded
        searchView = searchItem.actionView as? SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Starts as "" so the first empty text change, which trims to "", is ignored instead
            // of triggering a reload.
            var searchFor: String? = ""

            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false leaves submit to the SearchView's default handling, since
                // loading already follows text changes.
                return false
            }

            // Debounce: each change stores its query, and the coroutine reloads only if no newer
            // text arrived within 500 ms. For example, typing "a", "ab", "abc" quickly launches
            // three coroutines, but only the one for "abc" still matches searchFor. The trim is
            // used only for this comparison; getDigitalLibrary reads the untrimmed
            // searchView.query.
            override fun onQueryTextChange(newText: String?): Boolean {
                val query = newText?.trim()
                if (query == searchFor) {
                    return true
                }
                searchFor = query

                // Runs on the main thread inside lifecycleScope, so the pending delay is cancelled
                // when the fragment's lifecycle ends.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500)
                    if (query != searchFor)
                        return@launch
                    getDigitalLibrary()
                }
                return true
            }
        })
        /** Get Digital Library list from server when user click on search close(x) */
        searchView?.setOnCloseListener {
            getDigitalLibrary()
            false
        }
    }

    /**
     * FilterActivity receives the available filters and the current selection, and its result
     * comes back through onActivityResult.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_fragment_digital_library_filter -> {
                FilterActivity.start(
                    this,
                    viewModel.getFilters(),
                    viewModel.getSelectedFilter()
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called from onViewCreated, where view is already set, so the safe calls only matter if the
     * layout lacks an id.
     */
    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_digital_library)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_digital_library)
        errorView = view?.findViewById(R.id.error_view_fragment_digital_library)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_digital_library)
        quickFilterView = view?.findViewById(R.id.filter_view_fragment_digital_library)
    }

    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            refreshDigitalLibrary()
        }
        // The view model emits an adapter position whenever one item's data changes.
        viewModel.notifyAdapterItemLiveData.observe(viewLifecycleOwner, Observer {
            adapter?.notifyItemChanged(it)
            adapter?.notifyDataSetChanged()
        })

        // The toast payload is either a string resource id (Int) or a ready String.
        viewModel.getToastLiveData().observe(viewLifecycleOwner, Observer {
            val message = if (it is Int) {
                getString(it)
            } else {
                it as String
            }

            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        })
    }

    private fun getCourses() {
        viewModel.getCourses().observe(viewLifecycleOwner, Observer {
            handleCourseResource(it)
        })
    }

    /**
     * Only Success matters here; on Loading or Error the filter item stays hidden.
     */
    private fun handleCourseResource(resource: Resource<*>) {
        if (resource is Resource.Success<*>) {
            coursesLoaded = true
            filterMenuItem?.isVisible = true
        }
    }

    /**
     * A chosen course sets its id and shows the badge icon, while "all" clears the id and restores
     * the plain filter icon; both reload from page 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (FilterActivity.isDone(requestCode, resultCode, data)) {
            val selectedFilter = FilterActivity.getSelectedFilter(data)
            viewModel.setCourseId(selectedFilter?.filterId)
            getDigitalLibrary()
            menuItem?.getItem(1)?.setIcon(R.drawable.menu_item_with_badge)
        } else if (FilterActivity.isAll(requestCode, resultCode, data)) {
            viewModel.setCourseId(null)
            getDigitalLibrary()
            menuItem?.getItem(1)?.setIcon(R.drawable.ic_filter)
        }
    }

    /**
     * Page 1 resets the adapter's paging before loading; the load-more listener passes later
     * pages, for example page 3, which keeps the loaded items. The search text, quick filter key
     * and stored course id are sent with every page. The LiveData is observed with the fragment as
     * owner, so its observer lives until the fragment is destroyed, not just its view.
     */
    fun getDigitalLibrary(pageNumber: Int = 1) {
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }
        viewModel.getDigitalLibrary(
            searchView?.query,
            quickFilterView?.getSelectedFilterKey(),
            viewModel.getCourseId(),
            pageNumber
        ).observe(
            this,
            Observer { handleResource(it) }
        )
    }

    /**
     * Unlike getDigitalLibrary, passes neither the course id nor a page number, and always resets
     * paging first.
     */
    private fun refreshDigitalLibrary() {
        adapter?.resetPaging()
        viewModel.refreshDigitalLibrary(
            searchView?.query,
            quickFilterView?.getSelectedFilterKey()
        ).observe(
            this,
            Observer { handleResource(it) }
        )
    }

    /**
     * The entries array supplies the labels and the values array supplies the keys returned by
     * getSelectedFilterKey. Picking a chip scrolls to the top and reloads page 1.
     */
    private fun initFilter() {
        quickFilterView?.setAdapter(
            R.array.digital_library_filter_entries,
            R.array.digital_library_filter_entry_values
        )
        quickFilterView?.setOnFilterSelectedListener {
            recyclerView?.scrollToPosition(0)
            getDigitalLibrary()
        }
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success<*> -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * show=true hides the list and error view behind the spinner. show=false hides the spinner,
     * stops the swipe indicator and shows the list, but leaves the error view as it is.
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
     * The adapter is created on the first success, so it starts with loaded data; later successes
     * only redraw. finishLoading ends the load-more state in both cases.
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
        adapter = DigitalLibraryAdapter(viewModel)
        recyclerView?.adapter = adapter
        adapter?.setOnLoadMoreListener { page -> getDigitalLibrary(pageNumber = page) }
    }

    private fun initAdapterListeners() {
        // Clicks are routed by the id of the clicked child view, and any other id counts as a tap
        // on the row.
        adapter?.setOnItemClickListener { view, position ->
            when (view.id) {
                R.id.linear_layout_row_digital_library_like -> {
                    // Stored so likeReceiver can update this row when a like change is broadcast.
                    clickedPosition = position
                    viewModel.onLikeClicked(position)
                }

                R.id.linear_layout_row_digital_library_rate -> {
                    // The callback passes the new rating together with the row's
                    // attachmentRatingId and position to the view model.
                    RatingBottomSheet.show(childFragmentManager) { updatedRating ->
                        viewModel.setItemRated(updatedRating, viewModel.getLibrary(position)?.attachmentRatingId, position)
                    }
                }

                R.id.button_row_digital_library_open_in_browser -> {
                    // Opens the item's comments field as a URI in an external viewer.
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            viewModel.getLibrary(position)?.comments?.let { Uri.parse(it) }
                        )
                    )
                }

                else -> {
                    // Stored so onResume counts a view and the receivers update this row after
                    // returning from the details screen.
                    clickedPosition = position
                    val digitalLibrary = viewModel.getLibrary(position)
                    val contentType = digitalLibrary?.contentType
                    val id = viewModel.getLibrary(position)?.id
                    val backgroundColor = viewModel.getLibrary(position)?.backgroundColor ?: BackgroundColor.GRAY

                    // DLP items only show a toast; every other type navigates to attachment
                    // details, using GRAY when no background color is set.
                    if (contentType == AttachmentTypes.DLP) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.toast_dlp_type),
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        val directions =
                            DigitalLibraryFragmentDirections.actionNavigationFragmentMainActivityAttachmentDetails(
                                id.toString(),
                                imageBackground = backgroundColor
                            )
                        findNavController().navigate(directions)
                    }
                }
            }

        }
    }

    /**
     * When items are already shown, the error becomes a toast and the list stays. Otherwise the
     * error view is shown, and its retry button reloads page 1.
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        if ((adapter?.getItemsCount() ?: 0) > 0) {
            Toast.makeText(context, resource.error.resourceMessage, Toast.LENGTH_LONG).show()
            adapter?.finishLoading()
            return
        }
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            getDigitalLibrary()
        }
        adapter?.finishLoading()
    }

    /**
     * Does nothing unless a row was tapped. It copies "new_count" and "is_liked" into that item,
     * using 0 and false when they are missing, and then redraws the list.
     */
    private val likeReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (clickedPosition == -1)
                return
            val clickedItem = viewModel.getLibrary(clickedPosition)
            clickedItem?.likesCount = p1?.getIntExtra("new_count", 0) ?: 0
            clickedItem?.liked = p1?.getBooleanExtra("is_liked", false) ?: false
            adapter?.notifyDataSetChanged()
        }
    }
    /**
     * Same flow as likeReceiver, but for the "new_count" and "understand" extras.
     */
    private val understandReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (clickedPosition == -1)
                return

            val clickedItem = viewModel.getLibrary(clickedPosition)
            clickedItem?.understandCount = p1?.getIntExtra("new_count", 0) ?: 0
            clickedItem?.understand = p1?.getBooleanExtra("understand", false) ?: false
            adapter?.notifyDataSetChanged()
        }
    }
    /**
     * Stores the "new_rating" string on the item at clickedPosition, sets both rated flags and
     * redraws.
     */
    private val ratingReceiver = object : BroadcastReceiver() {
        override fun onReceive(p0: Context?, p1: Intent?) {

            val clickedItem = viewModel.getLibrary(clickedPosition)
            clickedItem?.rate = p1?.getStringExtra("new_rating")
            viewModel.getLibrary(clickedPosition)?.isRated=true
            viewModel.getLibrary(clickedPosition)?.isRate=true
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * View references are cleared so the destroyed view is not kept. The adapter is cleared too,
     * so the next success builds a new one for the new RecyclerView.
     */
    override fun onDestroyView() {
        searchView = null
        progressBar = null
        adapter = null
        errorView = null
        recyclerView = null
        swipeRefreshLayout = null
        quickFilterView = null
        super.onDestroyView()
    }
}
