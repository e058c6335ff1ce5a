/*
 * Drives the public profile screen in Robolectric. A signed-in student taps the personal tab's
 * public profile button, and the intent that button starts is reused to build
 * PublicProfileActivity. tabRows moves the ViewPager2 to one page and reads the first text of each
 * row, so each assertion fixes one tab's rows in order. The second test gives that same intent an
 * unknown user id and expects a toast and a finished activity.
 */
package com.dratelin.profile

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.openFromDrawer
import com.dratelin.profile.personal.PersonalFragment
import com.dratelin.profile.publicprofile.PublicProfileActivity
import com.dratelin.texts
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PublicProfileTest : StandInTest() {

    /** Signs the student in and follows the personal tab's public profile button. */
    private fun publicProfileIntent(): Intent {
        // The personal tab is a child fragment that can appear after the profile screen, so its
        // view is awaited before the button is clicked.
        val profile = openFromDrawer<ProfileFragment>("student", com.dratelin.main.R.id.item_menu_activity_main_navigation_view_profile)
        var personal: PersonalFragment? = null
        waitUntil {
            personal = profile.childFragmentManager.fragments.filterIsInstance<PersonalFragment>().firstOrNull()
            personal?.view != null
        }
        personal!!.requireView().findViewById<TextView>(R.id.public_profile_button).performClick()
        // nextStartedActivity removes the started intent from the shadow's queue and returns it,
        // so its extras carry into the activities the tests build from it.
        val intent = shadowOf(profile.requireActivity()).nextStartedActivity
        assertEquals(PublicProfileActivity::class.java.name, intent.action)
        return intent
    }

    /** The first texts of the rows of the tab at [position], once it shows. */
    private fun tabRows(activity: PublicProfileActivity, position: Int, count: Int): List<String> {
        activity.findViewById<ViewPager2>(R.id.profile_viewpager).setCurrentItem(position, false)
        var list: RecyclerView? = null
        waitUntil {
            // "f$position" is the tag that ViewPager2's FragmentStateAdapter gives a page whose
            // item id equals its position. While the page is not yet created this yields null, and
            // the block keeps returning false.
            list = activity.supportFragmentManager.findFragmentByTag("f$position")?.view
                ?.findViewById<RecyclerView>(R.id.public_profile_education_list)?.laidOut()
            // Both checks are needed: the count can match before any holder is bound, and a bound
            // first row can belong to a list that is still short. For example, tab 6 waits for
            // exactly 3 badges.
            list?.adapter?.itemCount == count && list?.findViewHolderForAdapterPosition(0) != null
        }
        // first() throws NoSuchElementException on a row that has no text.
        return (0 until count).map { texts(list!!.findViewHolderForAdapterPosition(it)!!.itemView).first() }
    }

    @Test
    fun theStudentOpensTheirPublicProfileAndItsTabs() {
        val activity = Robolectric.buildActivity(PublicProfileActivity::class.java, publicProfileIntent()).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.public_profile_tab_layout)
        // Eight tabs give positions 0 to 7, and the tabRows calls below cover 1 to 7 in turn.
        waitUntil { tabs.tabCount == 8 }
        assertEquals("Personal", tabs.getTabAt(0)!!.text)

        var personal: List<String> = emptyList()
        waitUntil {
            // Page 0 has no list, so its whole text is read and polled until the student's name
            // appears.
            personal = activity.supportFragmentManager.findFragmentByTag("f0")?.view?.let { texts(it) }.orEmpty()
            "Sara Student" in personal
        }
        assertTrue("Example School" in personal)
        assertTrue("student@school.example" in personal)

        assertEquals(listOf("Example School", "City College"), tabRows(activity, 1, 2))
        assertEquals(listOf("Library assistant"), tabRows(activity, 2, 1))
        assertEquals(listOf("Drawing", "Chess"), tabRows(activity, 3, 2))
        assertEquals(listOf("Spanish"), tabRows(activity, 4, 1))
        assertEquals(listOf("Astronomy"), tabRows(activity, 5, 1))
        // A badge for each kind of content the student has items of.
        assertEquals(listOf("Events", "Exam", "Homework"), tabRows(activity, 6, 3))
        assertEquals(listOf("Water cycle poster"), tabRows(activity, 7, 1))
    }

    @Test
    fun aProfileTheServerDoesNotKnowShowsItsMessageAndCloses() {
        // putExtra replaces any "userId" the button set and keeps every other extra.
        val intent = publicProfileIntent().putExtra("userId", "nobody")
        val activity = Robolectric.buildActivity(PublicProfileActivity::class.java, intent).setup().get()
        waitUntil { activity.isFinishing }
        assertEquals("No such user", ShadowToast.getTextOfLatestToast())
    }
}
