/*
 * Shows the profile as tabs. Once the view exists, it looks up a pager and a tab layout, gives the
 * pager a ProfileViewPagerAdapter built on the child fragment manager, and links the tabs to the
 * pager. onDestroyView clears all three references so they are not held after the view is gone.
 */
package com.dratelin.profile

import android.os.Bundle
import android.view.View
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.CustomViewPager
import com.dratelin.core.fragments.BaseFragment
import com.google.android.material.tabs.TabLayout

@Screen("Profile")
class ProfileFragment : BaseFragment() {

    private var viewpager: CustomViewPager? = null
    private var tabLayout: TabLayout? = null
    private var viewpagerAdapter: ProfileViewPagerAdapter? = null

    override val layoutId: Int
        get() = R.layout.fragment_profile

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        prepareViews()
    }

    private fun findViews() {
        viewpager = view?.findViewById(R.id.profile_viewpager)
        tabLayout = view?.findViewById(R.id.profile_tab_layout)
    }

    private fun prepareViews() {
        viewpager?.isEnabled = false
        viewpagerAdapter = ProfileViewPagerAdapter(childFragmentManager, requireContext())
        // These !! checks throw if either id was not found in the inflated layout.
        viewpager!!.adapter = viewpagerAdapter
        tabLayout!!.setupWithViewPager(viewpager)
    }

    /**
     * The fields are cleared before super so they are null by the time the view is torn down.
     */
    override fun onDestroyView() {
        viewpager = null
        tabLayout = null
        viewpagerAdapter = null
        super.onDestroyView()
    }
}
