/*
 * Rewrites every request's URL to append the app access token as a query parameter, then sends the
 * rebuilt request on down the chain. No condition is checked and no state is kept.
 */
package com.dratelin.data.network.intercepters

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle adding the app access token to the query of
 * every request
 *
 * The access token identifies the app to the api, not the user (the user is identified by
 * [AuthenticationTokenInterceptor]). It is the same value the report card PDF link carries in its
 * "access_token" query.
 *
 * @constructor Create empty Access token interceptor
 */
class AccessTokenInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // addQueryParameter keeps the existing query, e.g. "/list?p=2" becomes
        // "/list?p=2&access_token=...".
        val updatedUrl = request.url.newBuilder()
            .addQueryParameter(ACCESS_TOKEN_QUERY_NAME, ACCESS_TOKEN)
            .build()
        // newBuilder copies the method, headers and body, so only the URL differs.
        // addQueryParameter appends rather than replaces, so a URL that already has access_token
        // ends up with the name twice.
        return chain.proceed(request.newBuilder().url(updatedUrl).build())
    }

    companion object {
        /**
         * Access token query name the name of the query parameter to add the access token in it
         */
        private const val ACCESS_TOKEN_QUERY_NAME = "access_token"

        private const val ACCESS_TOKEN = "ACCESS_TOKEN_PLACEHOLDER"
    }
}
