/*
 * Adds a bearer Authorization header from the stored token to every request that passes through,
 * with no per-method check. The token is read from Prefs each time, so the header follows whatever
 * is stored when the call is made.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the user authentication token into
 * the headers of the notification (CNS) service requests
 *
 * Every notification call belongs to a logged in user, so unlike [AuthenticationTokenInterceptor]
 * it does not look for @IgnoreAuthToken: the bearer token is added whenever one is stored.
 *
 * @param prefs the prefs to get the authentication token from the android shared preferences
 *
 * @constructor Create empty Authentication token interceptor CNS
 */
class AuthenticationTokenInterceptorCNS @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read per request rather than held, so a token stored after the client was built is still
        // picked up.
        val authenticationToken = prefs.authenticationToken
        // Example: a stored token abc gives "Authorization: Bearer abc", replacing any
        // Authorization already set. With no token stored, the request is sent unchanged.
        val updatedRequest = if (authenticationToken != null) {
            request.newBuilder()
                .header(AUTHORIZATION_HEADER_NAME, "$BEARER_PREFIX$authenticationToken")
                .build()
        } else {
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val AUTHORIZATION_HEADER_NAME = "Authorization"
        /**
         * Same header name and prefix as AuthenticationTokenInterceptor; the trailing space keeps
         * the scheme and the token apart.
         */
        private const val BEARER_PREFIX = "Bearer "
    }
}
