/*
 * Navigation and reading helpers for the screen tests. openFromDrawer signs in, starts the main
 * screen and taps a drawer item. texts flattens a view tree into its strings. laidOut forces a
 * layout pass so that a list's rows exist.
 */
package com.dratelin

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.main.MainActivity
import com.dratelin.main.R
import com.google.android.material.navigation.NavigationView
import org.robolectric.Robolectric

/**
 * Signs the user in, opens the drawer item [itemId] of the main screen and returns the fragment
 * shown for it once its view exists; [beforeOpening] runs once the main screen is up.
 */
inline fun <reified F : Fragment> StandInTest.openFromDrawer(
    username: String,
    itemId: Int,
    beforeOpening: () -> Unit = {}
): F {
    val main = Robolectric.buildActivity(MainActivity::class.java, signIn(username)).setup().get()
    beforeOpening()
    // performIdentifierAction runs the item as a tap on it would.
    main.findViewById<NavigationView>(R.id.navigation_view_activity_main).menu.performIdentifierAction(itemId, 0)
    return main.shownInNavHost()
}

/**
 * The texts of the text views in [view], in layout order.
 */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Measures and lays the list out (Robolectric draws nothing), so that its rows exist.
 */
fun RecyclerView.laidOut(): RecyclerView = apply {
    // A spec of 0 is UNSPECIFIED mode with size 0, so the list measures to the size it wants.
    // layout then places it in a 4000 pixel square.
    measure(0, 0)
    layout(0, 0, 4000, 4000)
}
