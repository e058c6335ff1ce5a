/*
 * Helpers that find SMS screens by class name inside the navigation host, waiting until they are
 * shown and have a view.
 */
package com.dratelin.sms

import androidx.fragment.app.Fragment
import com.dratelin.StandInTest
import com.dratelin.openFromDrawer

/**
 * The screen of class [name] that the navigation host of [fragment] shows, once its view exists
 * (the SMS screens are internal to the app, so they are found by name).
 */
fun StandInTest.screenNamed(fragment: Fragment, name: String): Fragment {
    var screen: Fragment? = null
    waitUntil {
        // This is the current destination of the manager that holds fragment, so it can differ
        // from fragment once navigation moves on.
        screen = fragment.parentFragmentManager.primaryNavigationFragment
        // The check needs both the matching class name and a created view.
        screen?.javaClass?.simpleName == name && screen?.view != null
    }
    return screen!!
}

/**
 * Signs [username] in and opens the drawer item [itemId], whose screen is of class [name].
 */
fun StandInTest.openSmsScreen(username: String, itemId: Int, name: String): Fragment =
    screenNamed(openFromDrawer<Fragment>(username, itemId), name)
