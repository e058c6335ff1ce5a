/*
 * Adds a bearer Authorization header built from the stored authentication token. It skips requests
 * whose Retrofit method is annotated @IgnoreAuthToken and requests made while no token is stored.
 * The annotation is read through the Invocation tag, and the token is read from Prefs on every
 * request.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.IgnoreAuthToken
import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handle inserting the user authentication token into
 * the request headers as a bearer token, except for the requests that ignore it
 *
 *
 *
 * @param prefs the prefs to get the authentication token from the android shared preferences
 *
 * @constructor Create empty Authentication token interceptor
 */
class AuthenticationTokenInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Requests not made through Retrofit carry no Invocation tag, so method is null and they
        // are treated as not ignored.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        // Methods annotated with @IgnoreAuthToken (login and the other calls made before a session
        // exists) are sent without the header, even when a token is stored.
        val isAuthTokenIgnored = method?.getAnnotation(IgnoreAuthToken::class.java) != null
        // Read on every request, so a token stored or cleared in Prefs applies to the very next
        // call without rebuilding the client.
        val authenticationToken = prefs.authenticationToken
        // Example: a stored token abc on an unannotated method gives "Authorization: Bearer abc".
        // A null token, or an annotated method, sends the request unchanged.
        val updatedRequest = if (authenticationToken != null && !isAuthTokenIgnored) {
            // header replaces any Authorization header already on the request.
            request.newBuilder()
                .header(AUTHORIZATION_HEADER_NAME, "$BEARER_PREFIX$authenticationToken")
                .build()
        } else {
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        /**
         * Authorization header name the name of the header to add the bearer token in it
         */
        private const val AUTHORIZATION_HEADER_NAME = "Authorization"

        /**
         * The space after Bearer separates the scheme from the token in the header value.
         */
        private const val BEARER_PREFIX = "Bearer "
    }
}
