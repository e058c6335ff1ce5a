/*
 * Sends e-portfolio requests through RemoteEPortfolioDao; the three option lists differ only by
 * the name passed to getOptions. saveEntry builds a multipart request. Each non-null field becomes
 * a text/plain part, and the attachment and cover image become file parts only when their path is
 * not empty.
 */
package com.dratelin.data.repositories.eportfolio

import com.dratelin.data.daos.eportfolio.RemoteEPortfolioDao
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.eportfolio.EPortfolioComment
import com.dratelin.data.models.eportfolio.EPortfolioOption
import com.dratelin.data.models.eportfolio.details.EPortfolioDetailsWraper
import com.dratelin.data.models.profile.EPortfolio
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class EPortfolioRepositoryImpl(
    private val remoteEPortfolioDao: RemoteEPortfolioDao
) : EPortfolioRepository {

    override suspend fun getCourses(): BaseWrapper<List<EPortfolioOption>> = remoteEPortfolioDao.getOptions("courses")

    override suspend fun getSharingLevels(): BaseWrapper<List<EPortfolioOption>> =
        remoteEPortfolioDao.getOptions("sharing_levels")

    override suspend fun getTypes(): BaseWrapper<List<EPortfolioOption>> = remoteEPortfolioDao.getOptions("types")

    override suspend fun saveEntry(
        fields: Map<String, String?>,
        filePath: String,
        fileType: String,
        imagePath: String,
        imageType: String
    ): BaseWrapper<EPortfolio> {
        val text = "text/plain".toMediaTypeOrNull()
        // Nulls are filtered out before the !!, so the assertion never meets a null value.
        val parts = fields.filterValues { it != null }.mapValues { it.value!!.toRequestBody(text) }
        // Each path is paired with its MIME type, and an empty path skips that part; e.g. an empty
        // filePath with imagePath set sends only the image part. A type that toMediaTypeOrNull
        // cannot parse gives a part with no media type.
        val files = listOf("attachment" to (filePath to fileType), "image" to (imagePath to imageType))
            .filter { it.second.first.isNotEmpty() }
            .map { (name, file) ->
                val upload = File(file.first)
                MultipartBody.Part.createFormData(name, upload.name, upload.asRequestBody(file.second.toMediaTypeOrNull()))
            }
        // The action comes from the id field: an absent or null id sends "add", and any other
        // value sends "edit", even an empty string.
        return remoteEPortfolioDao.saveEntry(if (fields["id"] == null) "add" else "edit", parts, files)
    }

    override suspend fun getDetails(ePortfolioId: String?): BaseWrapper<EPortfolioDetailsWraper> =
        remoteEPortfolioDao.getDetails(mapOf("id" to ePortfolioId.orEmpty()))

    override suspend fun getComments(ePortfolioId: String?, page: Int): BaseWrapper<List<EPortfolioComment>> =
        remoteEPortfolioDao.getComments(mapOf("id" to ePortfolioId.orEmpty(), "page" to page.toString()))

    override suspend fun addComment(ePortfolioId: String?, comment: String?): BaseWrapper<EPortfolioComment> =
        remoteEPortfolioDao.addComment(mapOf("id" to ePortfolioId.orEmpty(), "comment" to comment.orEmpty()))
}
