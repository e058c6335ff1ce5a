/*
 * Adds up to two headers from Prefs to each request: a bearer Authorization built from the
 * authentication token, and School-Token carrying the school token. Each header is set
 * independently of the other, and both tokens are read anew on every request.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the user authentication token and
 * the school token into the headers of the online-now service requests
 *
 * The online-now client runs no other interceptor, so this one carries everything the service
 * needs to know which user of which school is asking.
 *
 * @param prefs the prefs to get the tokens from the android shared preferences
 *
 * @constructor Create empty Online now interceptor
 */
class OnlineNowInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // One builder collects both optional headers, so the request is rebuilt once whichever of
        // them apply.
        val builder = chain.request().newBuilder()
        // Each header is added only when its token is stored.
        prefs.authenticationToken?.let {
            builder.header(AUTHORIZATION_HEADER_NAME, "$BEARER_PREFIX$it")
        }
        prefs.schoolToken?.let {
            builder.header(SCHOOL_AUTHENTICATION_TOKEN_HEADER_NAME, it)
        }
        // With neither token stored, the request goes out with no added headers. With only the
        // school token stored, it carries School-Token but no Authorization.
        return chain.proceed(builder.build())
    }

    companion object {
        private const val AUTHORIZATION_HEADER_NAME = "Authorization"
        private const val BEARER_PREFIX = "Bearer "
        private const val SCHOOL_AUTHENTICATION_TOKEN_HEADER_NAME = "School-Token"
    }
}
