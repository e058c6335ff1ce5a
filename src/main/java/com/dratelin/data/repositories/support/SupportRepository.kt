/*
 * Declares the support calls: paged ticket lists and comments, ticket details, adding comments and
 * tickets, the choice lists for the ticket form, and changing one field of a ticket.
 */
package com.dratelin.data.repositories.support

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.support.SupportComment
import com.dratelin.data.models.support.SupportOption
import com.dratelin.data.models.support.SupportWrapper

interface SupportRepository {

    /**
     * The implementation sends a null query or filterBy as an empty string.
     */
    suspend fun getTickets(query: CharSequence?, filterBy: String?, page: Int): BaseWrapper<List<SupportWrapper>>

    suspend fun getTicketDetails(ticketId: String?): BaseWrapper<SupportWrapper>

    suspend fun getComments(ticketId: String?, page: Int): BaseWrapper<List<SupportComment>>

    /**
     * Returns the created comment, whereas addTicket and updateTicket return no content.
     */
    suspend fun addComment(ticketId: String?, body: String?): BaseWrapper<SupportComment>

    /**
     * Opens a ticket with the [fields] of the form (null values are not sent) and the files at
     * [attachmentPaths], each with the MIME type at the same index of [attachmentMimeTypes].
     */
    suspend fun addTicket(
        fields: Map<String, Any?>,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>
    ): NoContentBaseWrapper

    /**
     * The implementation gets all five option lists from one DAO call, told apart by a list name
     * such as types.
     */
    suspend fun getTypes(): BaseWrapper<List<SupportOption>>

    suspend fun getModules(): BaseWrapper<List<SupportOption>>

    suspend fun getPriorities(): BaseWrapper<List<SupportOption>>

    suspend fun getStatuses(): BaseWrapper<List<SupportOption>>

    suspend fun getSchools(): BaseWrapper<List<SupportOption>>

    /** Sets the ticket's [field] (type, module, priority or status) to the choice [value]. */
    suspend fun updateTicket(ticketId: String?, field: String, value: String?): NoContentBaseWrapper
}
