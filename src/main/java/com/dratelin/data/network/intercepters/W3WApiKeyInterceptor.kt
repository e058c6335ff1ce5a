/*
 * Rewrites each request's URL to append the what3words key as the key query parameter, then sends
 * the rebuilt request on. No condition is checked and no state is kept.
 */
package com.dratelin.data.network.intercepters

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle adding the what3words api key to the query
 * of every what3words request
 *
 *
 *
 * @constructor Create empty W3W api key interceptor
 */
class W3WApiKeyInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Existing parameters are kept: "/convert-to-3wa?coordinates=1,2" gains "&key=..." at the
        // end.
        val request = chain.request()
        // what3words v3 reads the key from the "key" query parameter.
        val updatedUrl = request.url.newBuilder()
            .addQueryParameter(API_KEY_QUERY_NAME, API_KEY)
            .build()
        // newBuilder copies the method, headers and body, so only the URL changes.
        return chain.proceed(request.newBuilder().url(updatedUrl).build())
    }

    companion object {
        private const val API_KEY_QUERY_NAME = "key"

        /**
         * Api key no key is kept in the source; a real what3words key goes here
         */
        private const val API_KEY = "W3W_API_KEY_PLACEHOLDER"
    }
}
