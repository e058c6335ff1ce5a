/*
 * Sends one part with a bare PUT to a full address that the caller supplies.
 */
package com.dratelin.data.daos.attachment

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * The storage's part upload: the part's bytes go to the address the chunked upload gave for it.
 * The part index comes first so that a running call can be found by it (the upload handler
 * cancels stalled parts by their index).
 */
interface RemoteAmazonS3Dao {

    @PUT
    suspend fun uploadPart(
        @Tag index: String,
        @Url url: String,
        @Body body: RequestBody
    ): Response<ResponseBody>
}
