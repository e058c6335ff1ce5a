/*
 * Shows deleted messages in a paged list backed by TrashViewModel, with pull-to-refresh, search,
 * and swipe gestures that confirm restoring or permanently deleting a message. Every load, refresh
 * or page request returns LiveData of Resource, which handleResource splits into loading, success
 * and error handling. The first success creates the adapter and attaches the swipe helper; later
 * successes only redraw the list. A true deleteSwiped or restoreSwiped flag on the swipe callback
 * opens a dialog, and that dialog's listener classes call back into getTrash, handleDeleteResource
 * or handleRestoreResource, using the callback's position as the row index.
 */
package com.dratelin.mailbox.trash

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dratelin.core.Screen
import com.dratelin.core.custom.callbacks.SwipeToRestoreDeleteCallback
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.mailbox.MailboxViewPagerFragment
import com.dratelin.mailbox.R
import javax.inject.Inject

/**
 * An implementation of [BaseFragment] that allows the user to view all
 * his deleted messages.
 *
 * @see BaseFragment
 *
 */
@Screen("Trash")
class TrashFragment : BaseFragment(), MailboxViewPagerFragment {

    override val layoutId: Int = R.layout.fragment_mailbox_view_pager

    /**
     * Must be injected before onCreate runs, because onCreate registers it as a lifecycle
     * observer; the dialog listeners also call it directly.
     */
    @Inject
    lateinit var viewModel: TrashViewModel
    /**
     * Created in findViews. Its position holds the index of the last swiped row, which the
     * listeners and result handlers read with !!.
     */
    internal var swipeToRestoreDeleteBehavior: SwipeToRestoreDeleteCallback? = null

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var progressBar: ProgressBar? = null
    private var recyclerView: RecyclerView? = null
    private var errorView: ErrorView? = null
    /**
     * Stays null until the first successful load; handleSuccessResource uses that null to choose
     * between building the adapter and redrawing it.
     */
    private var adapter: TrashAdapter? = null
    /**
     * The current search filter, sent with every trash request and reset in onResume.
     */
    private var searchValue:String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The views must be found before listeners are set and before any Resource arrives,
        // because every handler reads these fields.
        findViews()
        initListeners()

           // Requests page one with the current filter and passes each emitted Resource to
           // handleResource.
           viewModel.getTrash(searchValue,1).observe(this, noName@{
               handleResource(it)
           })

    }

    /**
     * Find the needed views by its id.
     *
     */
    private fun findViews() {
        progressBar = view?.findViewById(R.id.progress_bar_fragment_mailbox)
        recyclerView = view?.findViewById(R.id.recycler_view_fragment_mailbox)
        errorView = view?.findViewById(R.id.error_view_fragment_mailbox)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout_fragment_mailbox)

        // Passes no drag directions (0) and both horizontal swipe directions. The callback is
        // attached to the list only later, in initSwipeToRestoreDeleteListener, after the first
        // successful load.
        swipeToRestoreDeleteBehavior = SwipeToRestoreDeleteCallback(
           0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, context!!)


    }

    /**
     * Init listeners of views.
     *
     */
    private fun initListeners() {
        swipeRefreshLayout?.setOnRefreshListener {
            // Reloads with the current filter; the spinner stops when a Loading resource with show
            // false arrives.
            refreshOutbox()
        }
    }

    /**
     * Refresh trash.
     *
     */
    private fun refreshOutbox() {
        // Uses the view model's refresh call instead of getTrash, so adapter paging is not reset
        // here.
        viewModel.refreshTrash(searchValue).observe(
            this, Observer {
                handleResource(it)
            }
        )
    }

    /**
     * Initialize the recycler view adapter.
     * @see initSwipeToRestoreDeleteListener
     *
     */
    private fun initAdapter() {

        // Clears cached row views so that none bound earlier are reused by the new adapter.
        recyclerView?.recycledViewPool?.clear()
        adapter = TrashAdapter(viewModel)
        recyclerView?.adapter = adapter
        // The adapter calls back into getTrash with a page number when it needs further pages.
        adapter?.setOnLoadMoreListener(::getTrash)
        // The swipe helper is attached only here, so swipes take effect only after the first
        // successful load.
        initSwipeToRestoreDeleteListener()

    }

    /**
     * Get trash depend on the [pageNumber]
     *
     * @param pageNumber the page number to get trash for.
     */
    internal fun getTrash(pageNumber: Int = 1) {
        // if the page number equal to 1 then we need to reset the paging of the adapter first.
        if (pageNumber == 1) {
            adapter?.resetPaging()
        }

        // The default pageNumber of 1 lets the cancel listeners, retry and search restart the list
        // from the top.
        viewModel.getTrash(searchValue,pageNumber).observe(
            this, Observer {
                handleResource(it)
            }
        )
    }

    private fun initSwipeToRestoreDeleteListener(){

        // Relies on the callback created in findViews.
        val touchHelper = ItemTouchHelper(swipeToRestoreDeleteBehavior!!)
        touchHelper.attachToRecyclerView(recyclerView)

        // Only a true value opens the dialog, so a later reset of the flag to false shows nothing.
        swipeToRestoreDeleteBehavior?.deleteSwiped?.observe(this, Observer <Boolean>{
            if (it){
                // The dialog cannot be dismissed without choosing: Delete runs
                // DeleteClickListener, and Cancel reloads page one through CancelDeleteListener.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_delete_mailboix_dialog)
                    .setMessage(R.string.message_delete_mailbox_dialog_permanently)
                    .setPositiveButton(R.string.button_positive_delete_discussion_dialog,DeleteClickListener(this))
                    .setNegativeButton(R.string.button_negative_delete_mailbox_dialog,CancelDeleteListener(this))
                    .setCancelable(false)
                    .show()
            }
        })

        swipeToRestoreDeleteBehavior?.restoreSwiped?.observe(this, Observer {
            if (it){
                // The same non-cancellable pattern: the positive button restores through
                // RestoreClickListener, and the negative button reloads page one.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_restore_mailboix_dialog)
                    .setMessage(R.string.message_restore_mailbox_dialog)
                    .setPositiveButton(R.string.title_restore_mailboix_dialog_btn,RestoreClickListener(this))
                    .setNegativeButton(R.string.button_negative_delete_mailbox_dialog,CancelRestoreListener(this))
                    .setCancelable(false)
                    .show()
            }
        })
    }
    /**
     * An Error shows its message and rebinds the swiped row; any other resource shows the success
     * toast and removes that row. Exceptions raised here are caught and logged.
     */
    internal fun handleRestoreResource(resource: Resource<*>) {
        try{
            if (resource is Resource.Error<*>) {
                Toast.makeText(context, resource.error.message,
                    Toast.LENGTH_LONG
                ).show()

                adapter!!.notifyItemChanged(swipeToRestoreDeleteBehavior?.position!!)

            } else {

                Toast.makeText(context, getString(R.string.message_restore_successfully),
                    Toast.LENGTH_LONG
                ).show()

                // The position is the one the swipe callback stored before the dialog opened.
                adapter!!.removeItem(swipeToRestoreDeleteBehavior?.position!!)

            }
        }catch (e:Exception){ Log.e("error", e.message, e)

        }
    }

    /**
     * Behaves like handleRestoreResource but shows the delete message and has no try/catch, so
     * exceptions from the !! lookups propagate.
     */
    internal fun handleDeleteResource(resource: Resource<*>) {
        if (resource is Resource.Error<*>) {
            Toast.makeText(context, resource.error.message,
                Toast.LENGTH_LONG
            ).show()

            adapter!!.notifyItemChanged(swipeToRestoreDeleteBehavior?.position!!)

        } else {

            Toast.makeText(context, getString(R.string.message_deleted_successfully),
                Toast.LENGTH_LONG
            ).show()

            adapter!!.removeItem(swipeToRestoreDeleteBehavior?.position!!)

        }
    }
    /**
     * Handle the resource of trash response from the server.
     * @see Resource
     *
     */
    private fun handleResource(resource: Resource<*>) {
        // Loading toggles the progress bar, Success builds or redraws the list, and Error shows
        // the error view.
        when (resource) {
            is Resource.Loading -> handleLoadingResource(resource)
            is Resource.Success -> handleSuccessResource()
            is Resource.Error<*> -> handleErrorResource(resource)
        }
    }

    /**
     * Handle the success resource, by checking if the adapter is null or not.
     * @see Resource.Success
     * @see Resource
     *
     */
    private fun handleSuccessResource() {
        // Later successes reuse the adapter, which was built with the view model, and redraw every
        // row.
        if (adapter == null) {
            initAdapter()
        } else {
            recyclerView?.recycledViewPool?.clear()
            adapter?.notifyDataSetChanged()
        }
        // Also called on error, so the adapter's loading state is finished whether or not the
        // request succeeded.
        adapter?.finishLoading()
    }

    /**
     * Handle the loading case and show or hide the progress bar.
     * @see Resource.Loading
     * @see Resource
     *
     */
    private fun handleLoadingResource(resource: Resource.Loading) {
        // When show is true, the list and error view are hidden behind the progress bar. When show
        // is false, the list reappears and the pull-to-refresh spinner stops, while the error view
        // is left as it was.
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
     * Handle the error resource case, by showing the error view and hide the
     * not needed view.
     * @see Resource.Error
     * @see Resource
     *
     */
    private fun handleErrorResource(resource: Resource.Error<*>) {
        // Leaves the list and progress bar untouched; their visibility follows the Loading
        // resources.
        errorView?.visibility = View.VISIBLE
        errorView?.setError(resource)
        errorView?.setOnRetryClickListener {
            // Retry reloads from page one with the current filter.
            getTrash()
        }
        adapter?.finishLoading()
    }
    /**
     *  This method is for searching trash
     */
    override fun search(searchValue: String) {
        setSearchValue(searchValue)
    }
    /**
     * Set the search value of trash and reload the first page
     * @param [searchValue] the value to search trash by
     */
    private fun setSearchValue(searchValue:String){
        // The filter is stored first so that getTrash sends the new value.
        this.searchValue = searchValue
        getTrash()
    }

    override fun onDestroyView() {
        // Dropping the views and the adapter means the next onViewCreated builds a fresh adapter
        // on its first success. swipeToRestoreDeleteBehavior is kept until findViews replaces it.
        swipeRefreshLayout = null
        adapter = null
        errorView = null
        progressBar = null
        recyclerView = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Clears the search on every resume, which already loads page one; the next call requests
        // page one again with the cleared filter.
        setSearchValue("")
        viewModel.getTrash(searchValue, 1).observe(this, Observer {
            handleResource(it)
        })
        super.onResume()
    }

    companion object {

        /**
         * Return new instance of [TrashFragment]
         *
         * @return [Fragment]
         */
        fun newInstance(): Fragment {
            // No arguments are set, so nothing is read from a Bundle.
            return TrashFragment()
        }
    }
}
