/*
 * Gives the mailbox one call it can make on any page without knowing that page's class.
 */
package com.dratelin.mailbox

/**
 * A page of the mailbox's view pager (inbox, outbox, drafts, trash): the mailbox's search box
 * searches the page shown.
 */
interface MailboxViewPagerFragment {

    fun search(searchValue: String)
}
