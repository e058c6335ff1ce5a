/*
 * Maps each support call onto RemoteSupportDao, sending null ids and texts as empty strings and
 * page numbers as strings. Creating a ticket is the one multipart request: form fields become text
 * parts and each file becomes a binary part. The five option lists share one DAO call, keyed by a
 * list name.
 */
package com.dratelin.data.repositories.support

import com.dratelin.data.daos.support.RemoteSupportDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.support.SupportComment
import com.dratelin.data.models.support.SupportOption
import com.dratelin.data.models.support.SupportWrapper
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class SupportRepositoryImpl(
    private val remoteSupportDao: RemoteSupportDao
) : SupportRepository {

    /**
     * For example, page 2 with no query and no filter gives page=2, with search and filter both
     * empty.
     */
    override suspend fun getTickets(query: CharSequence?, filterBy: String?, page: Int): BaseWrapper<List<SupportWrapper>> =
        remoteSupportDao.getTickets(
            mapOf("page" to page.toString(), "search" to query?.toString().orEmpty(), "filter" to filterBy.orEmpty())
        )

    override suspend fun getTicketDetails(ticketId: String?): BaseWrapper<SupportWrapper> =
        remoteSupportDao.getTicketDetails(mapOf("ticket_id" to ticketId.orEmpty()))

    override suspend fun getComments(ticketId: String?, page: Int): BaseWrapper<List<SupportComment>> =
        remoteSupportDao.getComments(mapOf("ticket_id" to ticketId.orEmpty(), "page" to page.toString()))

    override suspend fun addComment(ticketId: String?, body: String?): BaseWrapper<SupportComment> =
        remoteSupportDao.addComment(mapOf("ticket_id" to ticketId.orEmpty(), "body" to body.orEmpty()))

    override suspend fun addTicket(
        fields: Map<String, Any?>,
        attachmentPaths: List<String>,
        attachmentMimeTypes: List<String>
    ): NoContentBaseWrapper {
        // Every form value, whatever its type, is sent as a text/plain part made from its
        // toString().
        val text = "text/plain".toMediaTypeOrNull()
        // Null values are dropped first. So a priority of 3 becomes the text 3, while a null field
        // is not sent at all.
        val parts = fields.filterValues { it != null }.mapValues { it.value.toString().toRequestBody(text) }
        // Files and MIME types are paired by index. With three paths and two types, the third file
        // is sent with no content type, and any extra types are ignored.
        val files = attachmentPaths.mapIndexed { index, path ->
            val file = File(path)
            // All files go under the one part name attachments[], in path order.
            MultipartBody.Part.createFormData(
                "attachments[]",
                file.name,
                file.asRequestBody(attachmentMimeTypes.getOrNull(index)?.toMediaTypeOrNull())
            )
        }
        return remoteSupportDao.addTicket(parts, files)
    }

    override suspend fun getTypes(): BaseWrapper<List<SupportOption>> = remoteSupportDao.getOptions("types")

    override suspend fun getModules(): BaseWrapper<List<SupportOption>> = remoteSupportDao.getOptions("modules")

    override suspend fun getPriorities(): BaseWrapper<List<SupportOption>> = remoteSupportDao.getOptions("priorities")

    override suspend fun getStatuses(): BaseWrapper<List<SupportOption>> = remoteSupportDao.getOptions("statuses")

    override suspend fun getSchools(): BaseWrapper<List<SupportOption>> = remoteSupportDao.getOptions("schools")

    /**
     * field is sent as given, and a null value goes out as an empty string.
     */
    override suspend fun updateTicket(ticketId: String?, field: String, value: String?): NoContentBaseWrapper =
        remoteSupportDao.updateTicket(mapOf("ticket_id" to ticketId.orEmpty(), "field" to field, "value" to value.orEmpty()))
}
