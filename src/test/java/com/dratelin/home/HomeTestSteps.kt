/*
 * Builds on StandInTest with helpers the home tests share. logIn builds MainActivity from the
 * signIn intent. homeOf walks from the activity's navigation host through the main fragment to the
 * fragment the bottom host shows. waitForRows forces a shortcut list to lay out until its rows are
 * bound, and tile reads one tile back as its title and its dimension ratio.
 */
package com.dratelin.home

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Steps the home tests share: the main screen after log in (StandInTest.signIn), and the
 * fragment that the main screen's bottom graph shows.
 */
abstract class HomeTestSteps : StandInTest() {

    /**
     * setup() drives the activity through create, start, resume and visible before it is returned.
     */
    fun logIn(username: String): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, signIn(username)).setup().get()

    /** The fragment shown by the main screen's bottom navigation host. */
    fun homeOf(main: MainActivity): Fragment? {
        // This cast is hard, so the activity must host a NavHostFragment here; the lookups below
        // instead return null until the main fragment and its bottom host exist.
        val activityHost = main.supportFragmentManager
            .findFragmentById(com.dratelin.main.R.id.fragment_activity_main_navigation) as NavHostFragment
        val mainFragment = activityHost.childFragmentManager.primaryNavigationFragment ?: return null
        val bottomHost = mainFragment.childFragmentManager
            .findFragmentById(com.dratelin.main.R.id.fragment_main_navigation) as? NavHostFragment ?: return null
        return bottomHost.childFragmentManager.primaryNavigationFragment
    }

    /** Waits until the list shows [count] rows, laid out. */
    fun waitForRows(list: RecyclerView, count: Int) {
        waitUntil {
            // measure(0, 0) passes unspecified specs, and the fixed layout box then makes the
            // RecyclerView bind rows; finding holder 0 shows that binding has happened, not only
            // that the adapter has its items.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            list.adapter?.itemCount == count && list.findViewHolderForAdapterPosition(0) != null
        }
    }

    /** A dashboard tile as shown: its title and the ratio of its size (width:height). */
    fun tile(list: RecyclerView, position: Int): Pair<String, String?> {
        // The !! throws when no holder is bound at that position, so call waitForRows first with a
        // count that covers it. A ratio of "2:1" is a wide tile and "1:1" a square one.
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        return row.findViewById<TextView>(R.id.text_view_row_dashboard_shortcut_title).text.toString() to
            (row.findViewById<View>(R.id.card_view_row_dashboard_shortcut).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio
    }
}
