/*
 * Drives the guardian's home location screen on a map view that draws nothing. Long presses and
 * drags are sent at pixel points computed from coordinates, and the saved three-word address is
 * read back from standIn.state. The single test starts with no saved location and saves a
 * long-pressed square. It then picks up the marker, drags it to another square and saves again.
 * Finally it reopens the screen and checks that the saved words are converted back to coordinates.
 */
package com.dratelin.homelocation

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.main.parent.ParentChildActivity
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The guardian's home location, over the plain map stand-in of stubs/libs (its camera's target at
 * the view's centre, 360 / (256 * 2^zoom) degrees a pixel).
 */
@RunWith(RobolectricTestRunner::class)
class HomeLocationTest : StandInTest() {

    private fun openHomeLocation(): HomeLocationFragment {
        // Row 0 is clicked, so the screen opens for the first child in the guardian's list.
        val children = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup().get()
        val list = children.findViewById<RecyclerView>(R.id.recycler_view_fragment_parent_child_list)
        waitUntil { list.laidOut().childCount == 2 }
        list.getChildAt(0).performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(children).nextStartedActivity).setup().get()
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_home_location, 0)
        return main.shownInNavHost()
    }

    private fun square(words: String): LatLng =
        standIn.state.getAsJsonArray("w3w_squares").map { it.asJsonObject }.first { it["words"].asString == words }
            .let { LatLng(it["lat"].asDouble, it["lng"].asDouble) }

    /** The map view's point of [point], the camera being over [target] at [zoom]. */
    private fun View.pointOf(point: LatLng, target: LatLng, zoom: Int): PointF {
        // At zoom 0 a pixel spans 360 / 256 = 1.40625 degrees, and each zoom step halves that, so
        // at zoom 12 it is 360 / 1048576, about 0.000343 degrees. 256 shl zoom leaves Int range
        // above zoom 22.
        val degrees = 360.0 / (256 shl zoom)
        // x grows eastward and y grows southward, hence the minus on latitude. For example, a
        // point 14.0625 degrees east of the target at zoom 0 lies 10 pixels right of centre, so x
        // = 540 + 10 = 550 on a view 1080 pixels wide.
        return PointF((width / 2.0 + (point.longitude - target.longitude) / degrees).toFloat(),
            (height / 2.0 - (point.latitude - target.latitude) / degrees).toFloat())
    }

    private fun savedWords() = standIn.state.getAsJsonObject("home_locations")["3"]?.asString

    @Test
    fun aLongPressedPlaceIsSavedAndADraggedMarkerReplacesIt() {
        // Removing key "3" leaves no saved words, so the screen opens with nothing saved and shows
        // the not-found toast asserted below.
        standIn.state.getAsJsonObject("home_locations").remove("3")
        val fragment = openHomeLocation()
        val progress = fragment.requireView().findViewById<View>(R.id.progress_bar_fragment_home_location)
        // Both conditions are required, because the progress bar going away does not by itself
        // show that the lookup's toast has been posted.
        waitUntil { progress.visibility == View.GONE && ShadowToast.getTextOfLatestToast() != null }
        assertEquals(fragment.getString(R.string.toast_w3w_not_found), ShadowToast.getTextOfLatestToast())
        val map = fragment.childFragmentManager.findFragmentById(R.id.fragment_home_location_map)!!.requireView()
        val save = fragment.requireView().findViewById<Button>(R.id.button_fragment_home_location_save)
        val first = square("filled.count.soap")
        // Nothing saved: the camera stays over (0, 0) at zoom 0.
        map.pointOf(first, LatLng(0.0, 0.0), 0).let { map.performLongClick(it.x, it.y) }
        assertTrue(save.isEnabled)
        save.performClick()
        val saved = fragment.getString(R.string.message_home_location_fragment_success_add_location)
        waitUntil { ShadowToast.getTextOfLatestToast() == saved }
        assertEquals("filled.count.soap", savedWords())
        // After a successful save the button stays off until another place is chosen, as the next
        // long press shows.
        assertFalse(save.isEnabled)

        // The saved square's marker is at the centre (zoom 12): a long press takes it up.
        map.pointOf(first, first, 12).let { map.performLongClick(it.x, it.y) }
        assertTrue(save.isEnabled)
        val to = map.pointOf(square("index.home.raft"), first, 12)
        // A move event and then an up event at the second square's point end the marker's drag
        // there.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to.x, to.y, 0))
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to.x, to.y, 0))
        // The earlier save left the same success text as the latest toast, so without the reset
        // the wait below would pass before the second save finished.
        ShadowToast.reset()
        save.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == saved }
        assertEquals("index.home.raft", savedWords())

        openHomeLocation()
        // Reopening with saved words makes the screen request their coordinates. The wait matches
        // that request's words parameter, so it shows the new words, not the first ones, were
        // stored and used.
        waitUntil { standIn.received.any { it.path.endsWith("v3/convert-to-coordinates") && it.param("words") == "index.home.raft" } }
    }
}
