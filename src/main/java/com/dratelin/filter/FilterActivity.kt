/*
 * A screen for picking from one list. start packs the filters and the current one into the intent,
 * and onCreate turns the current one into a row index. The adapter keeps that index in the
 * activity's field as rows are chosen. Done turns the index back into either a filter or the all
 * flag, and the caller tells the two answers apart with isDone and isAll.
 */
package com.dratelin.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.R
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.adapter.BaseSingleSelectionAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.core.adapter.ClickableAdapter
import com.dratelin.data.models.filter.Filterable

/**
 * Picks one filter of a list, or "all" (no filter). The list and the current filter come in the
 * intent; done answers with the chosen filter, or with "all" when the first row is chosen.
 */
class FilterActivity : BaseToolbarActivity() {

    private var recyclerViewFilter: RecyclerView? = null
    private var filters: Array<Filterable>? = null

    // Row 0 is "all"; row i + 1 is filters[i].
    private var selectedPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        filters = intent.getParcelableArrayExtra(EXTRA_FILTERS)?.map { it as Filterable }?.toTypedArray()
        // A current filter that is not in the list (or none) starts on "all".
        val selectedId = getSelectedFilter(intent)?.filterId
        // Example: filters with ids [5, 7] and current id 7 give index 1, which is row 2; id 9, or
        // no filters at all, give -1 + 1, which is row 0.
        selectedPosition = selectedId?.let { id -> (filters?.indexOfFirst { it.filterId == id } ?: -1) + 1 } ?: 0
        recyclerViewFilter = findViewById(R.id.recycler_view_activity_filter)
        recyclerViewFilter?.adapter = FilterAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_filter, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_activity_filter_done) {
            val intent = Intent()
            // Row 0 gives index -1, which getOrNull turns into null, so the answer is the all
            // flag.
            val filter = filters?.getOrNull(selectedPosition - 1)
            if (filter == null) {
                intent.putExtra(EXTRA_ALL, true)
            } else {
                // The result holds only one of the two extras, so isDone and isAll never both hold
                // for it.
                intent.putExtra(EXTRA_SELECTED_FILTER, filter)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class FilterAdapter : BaseSingleSelectionAdapter<BaseViewHolder>(), ClickableAdapter {

        /**
         * This is backed by the activity's field, so the row the adapter marks as chosen is the
         * one that done reads.
         */
        override var selectedPosition: Int
            get() = this@FilterActivity.selectedPosition
            set(value) {
                this@FilterActivity.selectedPosition = value
            }

        /**
         * One extra row for all comes ahead of the filters.
         */
        override fun getItemsCount(): Int = (filters?.size ?: 0) + 1

        override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return FilterViewHolder(inflater?.inflate(R.layout.row_filter, parent, false))
        }
    }

    private inner class FilterViewHolder(itemView: View?) : BaseViewHolder(itemView) {

        /**
         * The root of the row layout must be a CheckedTextView, or the cast below throws.
         */
        override fun bind(position: Int) {
            (itemView as CheckedTextView).apply {
                text = if (position == 0) getString(R.string.label_filter_all) else this@FilterActivity.filters?.get(position - 1)?.title
                isChecked = position == selectedPosition
            }
        }
    }

    companion object {
        /**
         * The request code both starts the screen and lets isDone and isAll pick out its answer
         * among other results.
         */
        private const val REQUEST_CODE = 200
        private const val EXTRA_FILTERS = "filters"
        private const val EXTRA_SELECTED_FILTER = "selectedFilter"
        private const val EXTRA_ALL = "all"

        /**
         * Starts the filter screen for a result; read it in [Fragment.onActivityResult] with
         * [isDone] (a filter was chosen, see [getSelectedFilter]) and [isAll] ("all" was chosen).
         *
         * @param filters the filters to choose from.
         * @param selectedFilter the filter in use, marked when the screen opens.
         */
        fun start(fragment: Fragment, filters: Array<out Filterable>?, selectedFilter: Filterable? = null) {
            val intent = Intent(fragment.requireContext(), FilterActivity::class.java)
            intent.putExtra(EXTRA_FILTERS, filters)
            // The same key carries the current filter in and the chosen filter out, so
            // getSelectedFilter reads both the start intent and the result.
            intent.putExtra(EXTRA_SELECTED_FILTER, selectedFilter)
            fragment.startActivityForResult(intent, REQUEST_CODE)
        }

        fun isDone(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data?.hasExtra(EXTRA_SELECTED_FILTER) == true
        }

        fun isAll(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
            return requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data?.getBooleanExtra(EXTRA_ALL, false) == true
        }

        fun getSelectedFilter(data: Intent?): Filterable? {
            // This is null when the extra is absent, which is also the case for an all answer.
            return data?.getParcelableExtra(EXTRA_SELECTED_FILTER)
        }
    }
}
