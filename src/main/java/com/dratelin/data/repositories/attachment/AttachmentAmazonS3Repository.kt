/*
 * Declares the upload of one part of a chunked upload to a given URL, returning the raw Retrofit
 * answer.
 */
package com.dratelin.data.repositories.attachment

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response

interface AttachmentAmazonS3Repository {

    /**
     * Sends one part of a chunked upload; the answer's headers carry the part's tag.
     */
    suspend fun s3Upload(index: String, url: String, body: RequestBody): Response<ResponseBody>
}
