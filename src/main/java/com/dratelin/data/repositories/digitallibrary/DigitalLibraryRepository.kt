/*
 * Declares the paged, filterable attachment search and the call that records a view of one
 * attachment; every filter is optional and only the page is required.
 */
package com.dratelin.data.repositories.digitallibrary

import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.models.digitallibrary.Attachment

interface DigitalLibraryRepository {

    suspend fun getDigitalLibrary(
        search: CharSequence?,
        type: String?,
        courseId: String?,
        page: Int
    ): BaseWrapper<List<Attachment>>

    suspend fun addView(attachmentId: String?): NoContentBaseWrapper
}
