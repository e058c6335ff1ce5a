package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the school token into the request headers
 *
 *
 *
 * @param prefs the prefs to get the school token from the android shared preferences
 *
 * @constructor Create empty School token interceptor
 */
class SchoolTokenInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The token is read on every request, so a token saved to prefs applies to the next call
        // with no rebuild of the client.
        val schoolToken = prefs.schoolToken
        val updatedRequest = if (schoolToken != null) {
            // addHeader appends rather than replaces, so a request that already has a School-Token
            // header ends up sending two.
            request.newBuilder().addHeader(SCHOOL_AUTHENTICATION_TOKEN_HEADER_NAME, schoolToken)
                .build()
        } else {
            // With no stored token, the request is sent without the header.
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        /**
         * School authentication token header name the name of the header to add
         * the school authentication token in it
         */
        private const val SCHOOL_AUTHENTICATION_TOKEN_HEADER_NAME = "School-Token"
    }
}
