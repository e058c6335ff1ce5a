package com.dratelin.selection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.utils.android.prefs
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.selection.SelectableItem
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Filter lists travel through shared preferences as JSON rather than intent extras; only the final
 * selection is also put in the result intent.
 */
class MultiSelectionActivity : BaseToolbarActivity() {

    @Inject
    lateinit var viewModel: MultiSelectionViewModel

    private var recyclerViewFilter: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_selection)
        findViews()
        initAdapter()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_multi_selection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.item_menu_activity_filter_done -> {
                // The selection is written back to preferences before finishing, so
                // getSelectedFilter and getSelectedFilterFromSharedPreferences read this choice
                // rather than the caller's pre-selection.
                prefs.selectedFilters=Gson().toJson(viewModel.selectedItems)
                val intent = Intent()
                intent.putExtra(EXTRA_SELECTED_FILTER, viewModel.selectedItems)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        // The done branch still falls through to the superclass, so toolbar handling of other
        // items is unchanged.
        return super.onOptionsItemSelected(item)
    }

    private fun findViews() {
        recyclerViewFilter = findViewById(R.id.recycler_view_activity_filter)
    }

    private fun initAdapter() {
        recyclerViewFilter?.adapter = MultiSelectionAdapter(viewModel)
    }

    companion object {
        private const val REQUEST_CODE = 100
        private const val EXTRA_FILTERABLE = "filterable"
        private const val EXTRA_SELECTED_FILTER = "selectedFilter"

        /**
         * Starts multi selection activity. This method use startActivityForResult, So don't forget to
         * override [Activity.onActivityResult] to get the response.
         *
         * You can use [MultiSelectionActivity.isDone] method to check the response of this request.
         *
         * @param fragment the fragment to start activity from.
         * @param selectedFilters pre-selected items.
         * @param filters the available multi selection list
         * @param key custom request code
         */
        fun start(fragment: Fragment, filters: Array<Selectable>?, selectedFilters: Array<Selectable>?=null, key: Int = REQUEST_CODE) {
            // Both values are JSON-encoded even when null; with a null context nothing is written
            // and the activity reads whatever a previous start left behind.
            fragment.context?.prefs()?.filters = Gson().toJson(filters)
            fragment.context?.prefs()?.selectedFilters = Gson().toJson(selectedFilters)
            val intent = Intent(fragment.requireContext(), MultiSelectionActivity::class.java)
            fragment.startActivityForResult(intent, key)
        }
        /**
         * This overload leaves selectedFilters untouched, so the selection saved by the last done
         * action becomes the pre-selection.
         */
        fun start(fragment: Fragment, filters: Array<Selectable>?, key: Int = REQUEST_CODE) {
            fragment.context?.prefs()?.filters = Gson().toJson(filters)
            val intent = Intent(fragment.requireContext(), MultiSelectionActivity::class.java)
            fragment.startActivityForResult(intent, key)
        }


        /**
         * Decodes into SelectableItem because the interface type cannot be instantiated from JSON.
         */
        internal fun getFilters(activity: AppCompatActivity): Array<Selectable>? {
            return Gson().fromJson(activity.prefs().filters, Array<SelectableItem>::class.java) as Array<Selectable>?
        }

        internal fun getSelectedFilter(context: Context): Array<Selectable>?{
            return Gson().fromJson(context.prefs().selectedFilters, Array<SelectableItem>::class.java)?.toList<Selectable>()?.toTypedArray()
        }

        /**
         * Returns the caller's own objects, not decoded copies: each saved item is matched by id
         * and its selected flag is copied onto the original, which mutates originalFilters. Saved
         * items with no matching id are dropped, so the result can be shorter than the saved list.
         */
        fun getSelectedFilterFromSharedPreferences(context: Context, originalFilters: Array<Selectable>?): Array<Selectable>? {
            return Gson().fromJson(context.prefs().selectedFilters, Array<SelectableItem>::class.java)
                ?.mapNotNull { item ->
                    val originalItem = originalFilters?.find { it.id == item.id }
                    if (originalItem != null) {
                        originalItem.selected = item.selected
                        return@mapNotNull originalItem
                    } else {
                        return@mapNotNull null
                    }
                }?.toTypedArray()
        }


        /**
         * Checks if the response is done and contains the selected items. If true you can use
         * [MultiSelectionActivity.getSelectedFilter] to get the selected items.
         *
         * @param requestCode the code returned to [Activity.onActivityResult]
         * @param resultCode the code returned to [Activity.onActivityResult]
         * @param data the data return to [Activity.onActivityResult]
         * @return true if the request succeeded, false otherwise
         */
        fun isDone(requestCode: Int, resultCode: Int, data: Intent?, customRequestCode:Int = REQUEST_CODE): Boolean {
            // Requires the extra key to be present; a result without it counts as not done even
            // with RESULT_OK.
            return requestCode == customRequestCode && resultCode == Activity.RESULT_OK && data?.extras?.containsKey(
                EXTRA_SELECTED_FILTER
            ) == true
        }
    }
}
