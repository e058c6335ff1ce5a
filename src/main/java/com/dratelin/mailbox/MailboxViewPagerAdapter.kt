/*
 * Supplies the mailbox tabs: positions 0 to 3 give new inbox, outbox, draft and trash fragments,
 * and the same positions index the titles.
 */
package com.dratelin.mailbox

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dratelin.mailbox.draft.DraftFragment
import com.dratelin.mailbox.inbox.InboxFragment
import com.dratelin.mailbox.outbox.OutboxFragment
import com.dratelin.mailbox.trash.TrashFragment

/**
 * The mailbox's four pages: inbox, outbox, drafts and trash, with their tab titles.
 */
class MailboxViewPagerAdapter(
    fragmentManager: FragmentManager,
    private val context: Context
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Tab titles in page order; this array's size is the page count.
     */
    private val titles = intArrayOf(
        R.string.title_mailbox_inbox,
        R.string.title_mailbox_outbox,
        R.string.title_mailbox_drafts,
        R.string.title_mailbox_trash
    )

    /**
     * Every position above 2 gives the trash page, so each tab added to titles also needs its own
     * branch here.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> InboxFragment.newInstance()
        1 -> OutboxFragment.newInstance()
        2 -> DraftFragment.newInstance()
        else -> TrashFragment.newInstance()
    }

    override fun getCount(): Int = titles.size

    /**
     * A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
