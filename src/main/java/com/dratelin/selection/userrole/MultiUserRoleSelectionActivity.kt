/*
 * Loads the roles when the activity is created, shows a progress bar or an error with retry
 * meanwhile, and on success builds the quick filter from the view model. The list asks
 * MultiUserRoleSelectionViewModel for its count and for each row's Selectable. It redraws whenever
 * the view model emits on notifyAdapterLiveData. A row tap toggles that row in the view model and
 * redraws it, and the done item returns the view model's selected users in the result intent.
 */
package com.dratelin.selection.userrole

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.core.custom.views.QuickFilterView
import com.dratelin.data.models.user.User
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.selection.R
import com.dratelin.selection.databinding.RowMultiSelectionBinding
import javax.inject.Inject

/**
 * Picks users by role: the roles (each with its users) load from the url the caller passes, one
 * role's users show at a time (chosen in the quick filter), and done answers with the users
 * selected under every role.
 */
class MultiUserRoleSelectionActivity : BaseToolbarActivity() {

    /**
     * Supplied by MultiUserRoleSelectionActivityModule through a ViewModelProvider scoped to this
     * activity.
     */
    @Inject
    lateinit var viewModel: MultiUserRoleSelectionViewModel

    private var quickFilterView: QuickFilterView? = null
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var errorView: ErrorView? = null
    private var adapter: UsersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_user_role_selection)
        // Must run before anything uses the views: handleResource and initFilter read the fields
        // it sets, and each stays null if its id is missing from the layout.
        findViews()
        adapter = UsersAdapter()
        recyclerView?.adapter = adapter
        // The emitted value is ignored; every emission redraws all rows.
        viewModel.notifyAdapterLiveData.observe(this, Observer { adapter?.notifyDataSetChanged() })
        getUserRoles()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_activity_multi_selection, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.item_menu_activity_filter_done) {
            val intent = Intent()
            // orEmpty turns a null list into an empty one, so isDone still finds the extra and the
            // caller gets zero users.
            intent.putParcelableArrayListExtra(EXTRA_SELECTED_USERS, ArrayList(viewModel.getSelectedUsers().orEmpty()))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // The done item also reaches the base class after finish; other items go only there.
        return super.onOptionsItemSelected(item)
    }

    private fun findViews() {
        quickFilterView = findViewById(R.id.filter_view_activity_multi_user_role_selection)
        recyclerView = findViewById(R.id.recycler_view_activity_multi_user_role_selection)
        progressBar = findViewById(R.id.progress_bar_activity_multi_user_role_selection)
        errorView = findViewById(R.id.error_view_activity_multi_user_role_selection)
    }

    private fun getUserRoles() {
        // Called again by the error view's retry. Each call adds an observer tied to this
        // activity's lifecycle.
        viewModel.getUserRoles().observe(this, Observer(::handleResource))
    }

    private fun handleResource(resource: Resource<*>?) {
        when (resource) {
            is Resource.Loading -> {
                // Loading(true) shows the bar and hides an old error. Loading(false) hides the bar
                // and leaves the error view as it was, so a shown error stays until the next
                // Loading(true).
                progressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                if (resource.show) errorView?.visibility = View.GONE
            }
            is Resource.Success<*> -> initFilter()
            is Resource.Error<*> -> {
                errorView?.visibility = View.VISIBLE
                errorView?.setError(resource)
                errorView?.setOnRetryClickListener { getUserRoles() }
            }
        }
    }

    /**
     * One chip a role; the first role's users show first, as the view model starts with them.
     */
    private fun initFilter() {
        val (ids, titles) = viewModel.getQuickFilterValues()
        quickFilterView?.setAdapter(ids, titles)
        // Whatever the filter view reports goes to onFilterSelected unchanged.
        quickFilterView?.setOnFilterSelectedListener { viewModel.onFilterSelected(it) }
    }

    private inner class UsersAdapter : BaseAdapter<BaseViewHolder>() {

        /**
         * Read from the view model on each call, so the count follows the role shown there.
         */
        override fun getItemsCount(): Int = viewModel.itemsCount

        override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return UserViewHolder(RowMultiSelectionBinding.inflate(inflater!!, parent, false))
        }
    }

    private inner class UserViewHolder(binding: RowMultiSelectionBinding) : BaseBindingViewHolder(binding) {

        override fun bind(position: Int) {
            (viewDataBinding as RowMultiSelectionBinding).selectable = viewModel.getSelectable(position)
            viewDataBinding?.executePendingBindings()
            // adapterPosition is read at tap time, not the position given to bind, so it stays
            // right after rows move.
            itemView.setOnClickListener {
                // NO_POSITION comes while the row is being removed or before layout, and the tap
                // is then ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    viewModel.toggleFilter(adapterPosition)
                    adapter?.notifyItemChanged(adapterPosition)
                }
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 101
        internal const val EXTRA_URL = "url"
        private const val EXTRA_SELECTED_USERS = "selectedUsers"

        /**
         * Starts the picker for a result; read it in [Fragment.onActivityResult] with [isDone] and
         * [getSelectedUsers].
         *
         * @param url the endpoint that answers the roles with their users.
         */
        fun start(fragment: Fragment, url: String, key: Int = REQUEST_CODE) {
            val intent = Intent(fragment.requireContext(), MultiUserRoleSelectionActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            fragment.startActivityForResult(intent, key)
        }

        fun isDone(requestCode: Int, resultCode: Int, data: Intent?, customRequestCode: Int = REQUEST_CODE): Boolean {
            // All three must hold. requestCode 101, RESULT_OK and the extra give true. Leaving
            // with back sets no result, so resultCode is RESULT_CANCELED and this is false.
            return requestCode == customRequestCode && resultCode == Activity.RESULT_OK && data?.hasExtra(EXTRA_SELECTED_USERS) == true
        }

        fun getSelectedUsers(data: Intent?): List<User>? {
            // Null when data is null or holds no such extra.
            return data?.getParcelableArrayListExtra(EXTRA_SELECTED_USERS)
        }
    }
}
