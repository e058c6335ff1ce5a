/*
 * Feeds a ViewPager2 the eight tabs of a public profile. Each fragment is built from a list of
 * constructors and receives the same profile.
 */
package com.dratelin.profile.publicprofile.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.publicprofile.fragments.PublicProfileBadgesFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileEPortoflioFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileEducationFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileInterestsFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileLanguagesFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfilePersonalFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileSkillsFragment
import com.dratelin.profile.publicprofile.fragments.PublicProfileWorkFragment

/**
 * The public profile's tabs, in the order of the public_profile_tabs titles; each gets the
 * profile as its "public_profile" argument.
 */
class PublicProfileViewPagerAdapter(
    activity: FragmentActivity,
    private val publicProfile: PublicProfileWrapper?
) : FragmentStateAdapter(activity) {

    /**
     * These are constructor references, so a fresh fragment is made each time a page is created,
     * and the list size is the page count.
     */
    private val tabs: List<() -> Fragment> = listOf(
        ::PublicProfilePersonalFragment,
        ::PublicProfileEducationFragment,
        ::PublicProfileWorkFragment,
        ::PublicProfileSkillsFragment,
        ::PublicProfileLanguagesFragment,
        ::PublicProfileInterestsFragment,
        ::PublicProfileBadgesFragment,
        ::PublicProfileEPortoflioFragment
    )

    override fun getItemCount(): Int = tabs.size

    /**
     * The position indexes tabs directly, so it must be below eight. A null profile is stored as
     * null. bundleOf throws if the wrapper is not of a type a Bundle can hold.
     */
    override fun createFragment(position: Int): Fragment =
        tabs[position]().apply { arguments = bundleOf("public_profile" to publicProfile) }
}
