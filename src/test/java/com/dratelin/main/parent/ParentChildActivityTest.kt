/*
 * Builds ParentChildActivity for a guardian and waits for the two children to be listed. It then
 * taps the second child and checks that its childId is stored and that MainActivity is started.
 */
package com.dratelin.main.parent

import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.main.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class ParentChildActivityTest : StandInTest() {

    @Test
    fun aGuardianPicksAChildAndGoesOnToMain() {
        // From the program's start: splash, then login as a guardian, then the child list.

        val activity = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_fragment_parent_child_list)
        waitUntil {
            // Laying the list out by hand on each poll binds its rows, so childCount reaches 2
            // once the children have loaded.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 2000)
            list.childCount == 2
        }
        val second = list.getChildAt(1)
        // The row's second child view is the name TextView.
        assertEquals("Sami Student", (second as android.view.ViewGroup).getChildAt(1).let { it as TextView }.text.toString())
        second.performClick()

        assertEquals("6", activity.prefs.childId)
        assertEquals("com.dratelin.main.MainActivity", shadowOf(activity).nextStartedActivity.action)
    }
}
