/*
 * Drives one call-a-child round trip through the real screens, with the guardian and the driver
 * taking turns on the same standIn data. The guardian reaches the call screen by picking a child
 * in ParentChildActivity, and the Intent that screen starts is replayed into MainActivity with a
 * drawer item opened. The driver signs straight into MainActivity. Every controller built along
 * the way is kept in opened, so signOut can clear the saved sign-in and tear down all screens
 * before the next user signs in.
 */
package com.dratelin.callchildren

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.callchildren.driver.DriverCallStudentFragment
import com.dratelin.callchildren.guardian.GuardianCallStudentFragment
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.dratelin.main.parent.ParentChildActivity
import com.dratelin.texts
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CallChildrenTest : StandInTest() {

    /**
     * Every ActivityController this test builds, kept so that signOut and the end of the test can
     * pause, stop and destroy them in order.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** The main screen from [intent], its drawer item [itemId] opened; returns the screen shown. */
    private inline fun <reified F : Fragment> open(intent: Intent, itemId: Int): F {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        opened += controller
        val main = controller.get()
        // Runs the drawer item as if tapped, which navigates the main graph to that item's screen.
        main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu.performIdentifierAction(itemId, 0)
        var fragment: F? = null
        waitUntil {
            // The nav host's primaryNavigationFragment is the destination now shown. The cast
            // returns null until a screen of type F is there, so the wait also covers the
            // navigation that is still running.
            fragment = main.supportFragmentManager.findFragmentById(R.id.fragment_activity_main_navigation)
                ?.childFragmentManager?.primaryNavigationFragment as? F
            fragment?.view != null
        }
        // Not null here, because the wait ends only once the cast matched and the screen had its
        // view.
        return fragment!!
    }

    /** The guardian signs in, picks the first child and opens "Call my child". */
    private fun guardiansCalls(): GuardianCallStudentFragment {
        val children = Robolectric.buildActivity(ParentChildActivity::class.java, signIn("guardian")).setup()
        opened += children
        val list = children.get().findViewById<RecyclerView>(R.id.recycler_view_fragment_parent_child_list)
        // The guardian's list holds two children, Sami and Sara. Waiting for both rows means
        // position 0 is bound before it is clicked.
        waitUntil { list.laidOut().childCount == 2 }
        list.getChildAt(0).performClick()
        // Picking a child starts MainActivity. Its Intent is taken from the shadow and built for
        // real by open, so the child picked stays part of that Intent.
        return open(shadowOf(children.get()).nextStartedActivity, R.id.item_menu_activity_main_navigation_view_courses_guardian_call_student)
    }

    /** The row of [name] once it shows [status]. */
    private fun rowOf(fragment: Fragment, name: String, status: String): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view_fragment_parent_child_list)
        var row: View? = null
        waitUntil {
            list.laidOut()
            // A row matches only when its first two texts are the name and then the status, for
            // example ["Sara Student", "Called"]. A later text such as the button label is
            // ignored.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).take(2) == listOf(name, status) }
            row != null
        }
        return row!!
    }

    private fun signOut(fragment: Fragment) {
        (fragment.requireActivity() as MainActivity).prefs.deletePrefsData()
        opened.forEach { it.pause().stop().destroy() }
        // Emptied so that the next user's controllers are the only ones a later signOut tears
        // down.
        opened.clear()
    }

    @Test
    fun aGuardiansCallShowsOnTheDriversListAndTheDriversAnswerUpdatesTheGuardians() {
        val guardian = guardiansCalls()
        rowOf(guardian, "Sami Student", "Arrived")
        // Sara starts as "Not called" while Sami is already "Arrived". Only Sara's row button is
        // tapped.
        rowOf(guardian, "Sara Student", "Not called").findViewById<View>(R.id.fragment_call_student_button).performClick()
        rowOf(guardian, "Sara Student", "Called")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).containsAll(listOf("Sara Student", "Called")))
        signOut(guardian)

        val driver = open<DriverCallStudentFragment>(signIn("driver"), R.id.item_menu_activity_main_navigation_view_courses_driver_call_student)
        val called = rowOf(driver, "Sara Student", "Called")
        // On the driver's side the same button reads "Arrived" for a child who was called.
        assertEquals("Arrived", texts(called.findViewById(R.id.fragment_call_student_button)).single())
        called.findViewById<View>(R.id.fragment_call_student_button).performClick()
        rowOf(driver, "Sara Student", "Arrived")
        // The answer reaches the server as a form post to Users/change_call_status carrying status
        // 4.
        assertTrue(standIn.received.any { it.path.endsWith("Users/change_call_status") && it.form["status"] == "4" })
        signOut(driver)

        // A fresh guardian session reloads the list and shows the driver's update.
        rowOf(guardiansCalls(), "Sara Student", "Arrived")
        // This last session is not signed out, so its controllers are torn down here.
        opened.forEach { it.pause().stop().destroy() }
    }
}
