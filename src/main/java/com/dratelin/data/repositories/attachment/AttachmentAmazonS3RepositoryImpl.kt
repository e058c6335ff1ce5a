/*
 * Uploads one part through RemoteAmazonS3Dao and returns the raw answer so the caller can read its
 * headers. A non-2xx answer is thrown as Retrofit's HttpException instead of being returned.
 */
package com.dratelin.data.repositories.attachment

import com.dratelin.data.daos.attachment.RemoteAmazonS3Dao
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

class AttachmentAmazonS3RepositoryImpl(
    private val remoteAmazonS3Dao: RemoteAmazonS3Dao
) : AttachmentAmazonS3Repository {

    /**
     * A refused part is a failure, as a lost connection is.
     */
    override suspend fun s3Upload(index: String, url: String, body: RequestBody): Response<ResponseBody> {
        val response = remoteAmazonS3Dao.uploadPart(index, url, body)
        if (!response.isSuccessful) throw HttpException(response)
        return response
    }
}
