/*
 * Shows a titled bottom sheet over a list of selectables and reports the tapped one through the
 * fragment result API. A caller uses show, which first registers a result listener under a key and
 * then navigates with that same key among the arguments. The sheet reads the key back from its
 * arguments; on a tap it toggles the item in the view model, publishes it under the key and closes
 * itself.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.selection.Selectable
import com.dratelin.utils.R
import javax.inject.Inject

/**
 * A sheet that lists selectables, the given one marked; the one tapped is sent back to the caller
 * and the sheet closes.
 */
class ListBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override val layoutId: Int = R.layout.fragment_list_bottom_sheet

    @Inject
    lateinit var viewModel: ListBottomSheetViewModel

    @Inject
    lateinit var adapter: ListBottomSheetAdapter

    /**
     * Parsed lazily from the navigation arguments; the first read throws if key or selectableList
     * is missing.
     */
    private val args: ListBottomSheetFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.fragment_list_bottom_sheet_title).text = args.title
        view.findViewById<RecyclerView>(R.id.fragment_list_bottom_sheet_recycler_view).adapter = adapter
        // The item is toggled before it is read back, so the result carries it as it is after the
        // toggle; navigateUp then closes the sheet, so one tap reports exactly one item.
        adapter.setOnItemClickListener { _, position ->
            viewModel.toggleClickedSelectable(position)
            setFragmentResult(args.key, bundleOf(DATA to viewModel.getSelectable(position)))
            findNavController().navigateUp()
        }
    }

    companion object {
        /**
         * show always uses this key, so a later show from the same fragment replaces the listener
         * that an earlier one registered.
         */
        const val DEFAULT_REQUEST_KEY = "default_request_key"
        /**
         * Bundle key under which the picked selectable travels back to the caller.
         */
        const val DATA = "data"

        /**
         * Registers [listener] before navigating, so the pick is not missed.
         */
        fun show(
            fragment: Fragment,
            title: String?,
            selectableList: Array<Selectable>,
            selectedId: String? = null,
            listener: (Selectable) -> Unit
        ) {
            // The !! throws if a result under this key carries no selectable.
            fragment.setFragmentResultListener(DEFAULT_REQUEST_KEY) { _, bundle ->
                listener(bundle.getParcelable<Selectable>(DATA)!!)
            }
            // The argument names match those MyListFragmentArgs.fromBundle reads, which the
            // sheet's args rely on; the array is stored as a parcelable array.
            fragment.findNavController().navigate(
                R.id.listBottomSheetFragmentDirection,
                bundleOf(
                    "key" to DEFAULT_REQUEST_KEY,
                    "title" to title,
                    "selectableList" to selectableList,
                    "selectedId" to selectedId
                )
            )
        }
    }
}
