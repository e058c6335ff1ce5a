/*
 * Holds helpers the mailbox tests share. mailboxOf opens the mailbox from the drawer. page
 * switches the pager's tab and then polls, laying the mailbox out each time, until a child
 * fragment of the wanted type has a view. rowWith polls a list until a laid-out row shows a given
 * text.
 */
package com.dratelin.mailbox

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.dratelin.StandInTest
import com.dratelin.laidOut
import com.dratelin.main.MainActivity
import com.dratelin.openFromDrawer
import com.dratelin.texts

/**
 * Steps the mailbox tests share: the mailbox opened from the drawer, its pages, their rows, and the
 * screen the main graph shows.
 */
abstract class MailboxTestSteps : StandInTest() {

    fun mailboxOf(username: String): MailboxFragment =
        openFromDrawer(username, R.id.item_menu_activity_main_navigation_view_mailbox)

    /** Measures and lays [view] out (Robolectric draws nothing), so that the pager adds its pages. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Shows the tab at [index] and returns its page once its view exists. */
    inline fun <reified F : Fragment> MailboxFragment.page(index: Int): F {
        requireView().findViewById<ViewPager>(R.id.mailbox_viewpager).currentItem = index
        var page: F? = null
        waitUntil {
            layOut(requireView())
            // The lookup is by type, not by index, so each tab's fragment type must differ for
            // this to return the tab at that index.
            page = childFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
            page?.view != null
        }
        return page!!
    }

    /**
     * Because it is a member, it is chosen over the standard library's listOf when given a
     * Fragment.
     */
    fun listOf(page: Fragment): RecyclerView = page.requireView().findViewById(R.id.recycler_view_fragment_mailbox)

    /** Waits until a row of [list] shows [text], and returns that row. */
    fun rowWith(list: RecyclerView, text: String): View {
        var row: View? = null
        waitUntil {
            list.laidOut()
            // Only attached children are searched, so the text must be on a row that fits within
            // the laid-out area.
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        return row!!
    }

    /** The screen that the main graph shows. */
    fun shownIn(main: MainActivity): Fragment? =
        main.supportFragmentManager.findFragmentById(com.dratelin.main.R.id.fragment_activity_main_navigation)
            ?.childFragmentManager?.primaryNavigationFragment
}
