/*
 * Appends a fixed page-size query parameter to requests whose Retrofit service method carries the
 * Pagination annotation, then passes the request down the chain; all other requests pass through
 * unchanged.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.Pagination
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handles adding default number of item in pagination.
 *
 *
 *
 * @constructor Create empty Pagination interceptor
 */
class PaginationInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests not created by Retrofit have no Invocation tag, so the method is null and no
        // parameter is added.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val isPaginationEnabled = method?.getAnnotation(Pagination::class.java) != null
        val updatedRequest = if (isPaginationEnabled) {
            // The separator depends on whether a query already exists, so .../items becomes
            // .../items?r=10 and .../items?page=2 becomes .../items?page=2&r=10.
            val updatedUrl = request.url.toString() + (if (request.url.toString()
                    .contains("?")
            ) "&" else "?") + "r=$DEFAULT_LIMIT"
            request.newBuilder().url(updatedUrl).build()
        } else {
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val DEFAULT_LIMIT = 10
    }
}
