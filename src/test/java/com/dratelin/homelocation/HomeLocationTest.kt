package com.dratelin.homelocation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.main.parent.ParentChildActivity
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The guardian's home location. The map (Google Maps) needs Google Play services, which a
 * Robolectric run does not have: the map fragment shows its "Play services missing" view and
 * never hands over the map, so no marker can be placed and saving (which sends the marker's
 * point) is not reached here; these tests cover what the screen does without the map.
 */
@RunWith(RobolectricTestRunner::class)
class HomeLocationTest : StandInTest() {

    private fun openHomeLocation(): HomeLocationFragment {
        val children = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup().get()
        val list = children.findViewById<RecyclerView>(R.id.recycler_view_fragment_parent_child_list)
        waitUntil { list.laidOut().childCount == 2 }
        list.getChildAt(0).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(children).nextStartedActivity).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_home_location, 0)
        var fragment: HomeLocationFragment? = null
        waitUntil {
            fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)
                ?.childFragmentManager?.primaryNavigationFragment as? HomeLocationFragment
            fragment?.view != null
        }
        return fragment!!
    }

    @Test
    fun theSavedThreeWordsAreLookedUpOnTheMap() {
        val fragment = openHomeLocation()
        waitUntil { standIn.received.any { it.path.endsWith("v3/convert-to-coordinates") && it.param("words") == "filled.count.soap" } }
        val progress = fragment.requireView().findViewById<View>(R.id.progress_bar_fragment_home_location)
        waitUntil { progress.visibility == View.GONE }
        // Without a marker (the map never comes) there is nothing to save.
        assertFalse(fragment.requireView().findViewById<View>(R.id.button_fragment_home_location_save).isEnabled)
    }

    @Test
    fun noSavedLocationIsToldAsSuch() {
        standIn.state.getAsJsonObject("home_locations").remove("u3")
        val fragment = openHomeLocation()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(fragment.getString(R.string.toast_w3w_not_found), ShadowToast.getTextOfLatestToast())
    }
}
