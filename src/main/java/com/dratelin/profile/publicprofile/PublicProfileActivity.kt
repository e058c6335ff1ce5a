/*
 * Shows another user's public profile as a set of swipeable tabs. onCreate inflates the layout,
 * caches the views, loads the tab titles and then asks the injected view model for the profile of
 * the "userId" extra. Each Resource the returned LiveData emits goes through handleResource. A
 * loading state swaps the progress bar and the tab strip. A success builds the pager adapter and
 * attaches the tabs, and an error shows a toast and closes the screen. The views and titles must
 * be in place before the first emission arrives, so the order in onCreate matters.
 */
package com.dratelin.profile.publicprofile

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.dratelin.core.Screen
import com.dratelin.core.activities.BaseToolbarActivity
import com.dratelin.core.custom.views.ErrorView
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.profile.R
import com.dratelin.profile.publicprofile.adapter.PublicProfileViewPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

@Screen("Public Profile")
class PublicProfileActivity : BaseToolbarActivity() {

    /**
     * Read once on first access. If the extra is absent this is null, and getPublicProfile then
     * returns without making any request.
     */
    private val userId: String? by lazy { intent.getStringExtra("userId") }

    /**
     * As a lateinit property, this must be set before getPublicProfile runs, or accessing it
     * throws.
     */
    @Inject
    lateinit var viewModel: PublicProfileViewModel

    private var viewpager: ViewPager2? = null
    private var tabLayout: TabLayout? = null
    private var errorView: ErrorView? = null
    private var progressBar: ProgressBar? = null
    private var titles: Array<String>? = null
    private var progressDialog: ProgressDialog? = null
    private var viewpagerAdapter: PublicProfileViewPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_profile)
        // Views and titles are set up before the request, because the observer may deliver a value
        // right away and the handlers use both.
        findViews()
        initTabTitles()
        getPublicProfile()
    }

    private fun initTabTitles() {
        titles = resources.getStringArray(R.array.public_profile_tabs)
    }

    private fun findViews() {
        viewpager = findViewById(R.id.profile_viewpager)
        tabLayout = findViewById(R.id.public_profile_tab_layout)
        errorView = findViewById(R.id.error_view_activity_public_profile)
        progressBar = findViewById(R.id.progress_bar_activity_public_profile)
    }

    private fun getPublicProfile() {
        // Without a user id nothing is observed, so the screen keeps its initial layout with no
        // progress or error shown.
        val userId = userId ?: return
        // The observer is bound to this activity's lifecycle. Updates arrive only while the
        // activity is started, and the observer is removed on destroy.
        viewModel.getPublicProfile(userId).observe(this, Observer { resource ->
            handleResource(resource)
        })
    }

    private fun handleResource(resource: Resource<*>) {
        when (resource) {
            is Resource.Loading -> {
                handleLoadingResources(resource)
            }
            is Resource.Success<*> -> {
                // The success payload is cast to the profile wrapper type, and
                // handleSuccessResource reads its inner data.
                handleSuccessResource(resource as Resource.Success<BaseWrapper<PublicProfileWrapper>>)
            }
            is Resource.Error<*> -> {
                handleErrorResource(resource)
            }
        }
    }

    private fun handleErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(this, resource.error.message, Toast.LENGTH_LONG).show()
        // The screen closes on any error, so the toast with the error message is the only feedback
        // left.
        finish()
    }

    private fun handleLoadingResources(resource: Resource.Loading) {
        // The progress bar and the tab strip are never visible together. For example, show = true
        // displays the spinner and hides the tabs, and false reverses both.
        if (resource.show) {
            progressBar?.visibility = View.VISIBLE
            tabLayout?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.GONE
            tabLayout?.visibility = View.VISIBLE
        }
    }

    private fun handleSuccessResource(resource: Resource.Success<BaseWrapper<PublicProfileWrapper>>) {
        // Passes the inner profile, which is null when either wrapper level is null. Each tab's
        // adapter reads from this same object.
        viewpagerAdapter = PublicProfileViewPagerAdapter(this, resource.data?.data)
        viewpager?.adapter = viewpagerAdapter
        // The mediator creates one tab per pager page. Each tab is labelled with the title at the
        // same position, or left without text if titles is null.
        TabLayoutMediator(tabLayout!!, viewpager!!, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = titles?.get(position)
        }).attach()
    }
}
