/*
 * Shared helpers for the chat tests, built on StandInTest. chatOf signs a user in and opens the
 * chat from the drawer. Both rowWith and waitForScreen re-read the UI inside waitUntil until their
 * condition holds, and only then return the match.
 */
package com.dratelin.chat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.texts

/**
 * Steps the chat tests share: the chat opened from the drawer, the rows of a list, and the screen
 * the main graph shows.
 */
abstract class ChatTestSteps : StandInTest() {

    /**
     * beforeOpening runs ahead of opening. Tests use it to seed or change standIn before the chat
     * loads.
     */
    fun chatOf(username: String, beforeOpening: () -> Unit = {}): ChatFragment =
        openFromDrawer(username, R.id.item_menu_activity_main_navigation_view_chat, beforeOpening)

    /** Waits until a row of [list] shows [text], and returns that row. */
    fun rowWith(list: RecyclerView, text: String): View {
        // Reassigned on each pass of the wait, so it holds the first matching row from the last
        // layout.
        var row: View? = null
        waitUntil {
            // The list is laid out again on each pass so childCount reflects rows that bound late.
            list.laidOut()
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The screen that the main graph shows. */
    fun shownIn(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(com.dratelin.main.R.id.fragment_activity_main_navigation)
            ?.childFragmentManager?.primaryNavigationFragment

    /** Waits until the main graph shows a screen of type [F] with its view. */
    inline fun <reified F : Fragment> waitForScreen(main: MainActivity): F {
        var screen: F? = null
        waitUntil {
            // The cast gives null while another screen is shown, so the wait also covers
            // navigation still in progress.
            screen = shownIn(main) as? F
            screen?.view != null
        }
        // Not null here, since the wait ends only with a matching screen that has its view.
        return screen!!
    }
}
