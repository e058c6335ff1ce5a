/*
 * Checks that the drawer's my-card item opens MyCardFragment in the activity's main graph rather
 * than the bottom graph. It also checks that the card shows the student's number, name and school
 * once they load.
 */
package com.dratelin.home

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.dratelin.mycard.MyCardFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyCardTest : HomeTestSteps() {

    @Test
    fun aStudentOpensTheirCardFromTheDrawer() {
        val main = logIn("student")
        // performIdentifierAction runs the drawer item's action directly, without opening the
        // drawer.
        main.findViewById<NavigationView>(com.dratelin.main.R.id.navigation_view_activity_main).menu
            .performIdentifierAction(R.id.item_menu_activity_main_navigation_view_my_card, 0)

        val host = main.supportFragmentManager
            .findFragmentById(com.dratelin.main.R.id.fragment_activity_main_navigation) as NavHostFragment
        waitUntil { host.childFragmentManager.primaryNavigationFragment is MyCardFragment }
        val card = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val number = card.findViewById<TextView>(com.dratelin.mycard.R.id.text_view_fragment_my_card_number)
        // The number text starts empty and is filled later, so this wait keeps the assertions
        // below from reading the empty text.
        waitUntil { number.text.isNotEmpty() }
        assertEquals("SCHOOL-1-1", number.text.toString())
        assertEquals("Sara Student", card.findViewById<TextView>(com.dratelin.mycard.R.id.text_view_fragment_my_card_name).text.toString())
        assertEquals("Example School", card.findViewById<TextView>(com.dratelin.mycard.R.id.text_view_fragment_my_card_school).text.toString())
    }
}
