/*
 * Builds the tickets list's navigation actions. One goes to a ticket's details, carrying its title
 * and id as bundle strings; the other goes to the new ticket form and carries no arguments.
 */
package com.dratelin.support

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class SupportFragmentDirections private constructor() {

  private data class ActionNavigationFragmentMainSupportDetails(
    val ticketTitle: String?,
    val ticketId: String?
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_navigation_fragment_main_support_details

    /**
     * Null values are still stored under both keys, as null strings.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("ticketTitle", this.ticketTitle)
      result.putString("ticketId", this.ticketId)
      return result
    }
  }

  companion object {
    fun actionNavigationFragmentMainSupportDetails(ticketTitle: String?, ticketId: String?): NavDirections =
        ActionNavigationFragmentMainSupportDetails(ticketTitle, ticketId)

    fun addSupportTicket(): NavDirections = ActionOnlyNavDirections(R.id.add_support_ticket)
  }
}
