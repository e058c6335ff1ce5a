/*
 * Turns the library filters into a form-field map for RemoteDigitalLibraryDao, sending only the
 * filters that carry a value.
 */
package com.dratelin.data.repositories.digitallibrary

import com.dratelin.data.daos.digitallibrary.RemoteDigitalLibraryDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment

class DigitalLibraryRepositoryImpl(
    private val remoteDigitalLibraryDao: RemoteDigitalLibraryDao
) : DigitalLibraryRepository {

    override suspend fun getDigitalLibrary(
        search: CharSequence?,
        type: String?,
        courseId: String?,
        page: Int
    ): BaseWrapper<List<Attachment>> {
        // p is always sent. search is dropped when null or only whitespace, but type and courseId
        // only when null or empty, so a whitespace type is still sent; e.g. page 2, search "  ",
        // type "pdf" gives {p=2, type=pdf}.
        val fields = mutableMapOf("p" to page.toString())
        if (!search.isNullOrBlank()) fields["search"] = search.toString()
        if (!type.isNullOrEmpty()) fields["type"] = type
        if (!courseId.isNullOrEmpty()) fields["course_id"] = courseId
        return remoteDigitalLibraryDao.getDigitalLibrary(fields)
    }

    /**
     * A null id is sent as an empty attachment_id rather than being left out.
     */
    override suspend fun addView(attachmentId: String?): NoContentBaseWrapper =
        remoteDigitalLibraryDao.addView(mapOf("attachment_id" to attachmentId.orEmpty()))
}
