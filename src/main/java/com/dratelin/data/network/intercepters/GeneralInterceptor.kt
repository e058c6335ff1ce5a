/*
 * Sets an Accept: application/json header on every request before passing it down the chain. No
 * condition is checked and no state is kept.
 */
package com.dratelin.data.network.intercepters

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the headers every api request
 * shares, whoever the user is
 *
 *
 *
 * @constructor Create empty General interceptor
 */
class GeneralInterceptor @Inject constructor() : Interceptor {

    /**
     * header() replaces an Accept header the caller may have set, so every request through this
     * interceptor asks for JSON.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // The app reads every answer as JSON, so it asks for JSON rather than an HTML error page.
        val updatedRequest = chain.request().newBuilder()
            .header(ACCEPT_HEADER_NAME, JSON_CONTENT_TYPE)
            .build()
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val ACCEPT_HEADER_NAME = "Accept"
        private const val JSON_CONTENT_TYPE = "application/json"
    }
}
