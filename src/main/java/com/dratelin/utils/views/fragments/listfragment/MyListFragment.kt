/*
 * Shows a list of Selectable items passed through navigation arguments and returns the tapped one
 * to the screen that opened it. A caller uses show, which registers a fragment-result listener
 * under the request key and then navigates here. A row click sets a result under that key with the
 * item under DATA and navigates up, which delivers it to the listener. changedPosition drives
 * single-row refreshes, and the preselected item is scrolled into view after a short delay.
 */
package com.dratelin.utils.views.fragments.listfragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.data.models.selection.Selectable
import com.dratelin.utils.R
import javax.inject.Inject

class MyListFragment : BaseFragment() {

    companion object {
        const val DEFAULT_REQUEST_KEY = "default_request_key"
        const val DATA = "data"
        const val DELAY = 500L

        fun <T : Selectable> show(
            fragment: Fragment,
            requestKey: String = DEFAULT_REQUEST_KEY,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null,
            listener: (requestKey: String, result: T) -> Unit,
        ) {
            // This is registered before navigating so the result set on return is delivered; the
            // listener receives the Selectable stored under DATA.
            fragment.setFragmentResultListener(requestKey) { key, bundle ->
                @Suppress("UNCHECKED_CAST")
                listener(key, bundle.getParcelable<Selectable>(DATA) as T)
            }
            // The bundle keys must match the MyListFragmentArgs names read through navArgs.
            fragment.findNavController()
                .navigate(
                    R.id.listFragmentDirection,
                    bundleOf(
                        "key" to requestKey,
                        "title" to title,
                        "selectableList" to selectableList,
                        "selectedId" to selectedId,
                    )
                )
        }
    }

    override val layoutId: Int = R.layout.fragment_list

    @Inject
    lateinit var listViewModel: ListViewModel
    @Inject
    lateinit var listAdapter: ListAdapter

    private lateinit var recyclerView: RecyclerView

    private val args: MyListFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run first, since the later steps use the lateinit recyclerView.
        findViews()
        setupTitle()
        setupRecyclerView()
        initToggleListener()
    }

    private fun findViews() {
        recyclerView = requireView().findViewById(R.id.fragment_list_recycler_view)
    }

    private fun setupTitle() {
        (activity as AppCompatActivity).supportActionBar?.let { actionBar ->
            actionBar.title = args.title
        }
    }

    private fun setupRecyclerView() {
        recyclerView.addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL))
        recyclerView.adapter = listAdapter

        listAdapter.setOnItemClickListener { _, position -> handleItemClicked(position) }
        // Scrolls after DELAY ms to index + 1: a selected id at index 3 scrolls to 4, an id not
        // found gives -1 and scrolls to 0, and a null selectedId skips the scroll.
        Handler(Looper.getMainLooper()).postDelayed({
            val selectedItemPosition = args.selectedId?.let { listViewModel.getSelectedItemPosition(it) }
            selectedItemPosition?.let { recyclerView.smoothScrollToPosition(it.inc()) }
        }, DELAY)
    }

    private fun initToggleListener() {
        listViewModel.changedPosition.observe(this) {
            listAdapter.notifyItemChanged(it)
        }
    }

    private fun handleItemClicked(position: Int) {
        // The item under DATA reaches the listener registered by show once this screen is popped.
        setFragmentResult(args.key, bundleOf(DATA to listViewModel.getSelectable(position)))
        findNavController().navigateUp()
    }
}
