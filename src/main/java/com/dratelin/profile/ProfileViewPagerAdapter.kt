/*
 * Supplies the profile pager with one fragment per tab and its localized title.
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen, and the neighbouring
 * pages that are kept stay at STARTED.
 */
package com.dratelin.profile

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dratelin.profile.education.EducationFragment
import com.dratelin.profile.experiences.ExperiencesFragment
import com.dratelin.profile.personal.PersonalFragment
import com.dratelin.profile.skill.SkillsFragment

/**
 * The profile's tabs, in order: personal data, education, experiences, and skills (with languages
 * and interests).
 */
class ProfileViewPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = intArrayOf(
        R.string.title_profile_tab_personal,
        R.string.title_profile_tab_education,
        R.string.title_profile_tab_experiences,
        R.string.title_profile_tab_skills
    )

    override fun getCount(): Int = titles.size

    /**
     * The count comes from titles, so a new tab needs both a title entry and a branch here; any
     * position past 2 yields SkillsFragment.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> PersonalFragment()
        1 -> EducationFragment()
        2 -> ExperiencesFragment()
        else -> SkillsFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
