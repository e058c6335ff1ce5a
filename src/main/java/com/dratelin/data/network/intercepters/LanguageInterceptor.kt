/*
 * Sets the Accept-Language header from the language stored in Prefs, read anew on each request.
 * When no language is stored, the request is sent unchanged.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the selected language into the
 * request headers, so the api answers in the user's language
 *
 *
 *
 * @param prefs the prefs to get the language from the android shared preferences
 *
 * @constructor Create empty Language interceptor
 */
class LanguageInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read per request, so changing the stored language affects the next call without
        // rebuilding the client.
        val language = prefs.language
        val updatedRequest = if (language != null) {
            // The stored text is sent as is, e.g. a stored en gives "Accept-Language: en".
            // header() replaces any value already set.
            request.newBuilder().header(LANGUAGE_HEADER_NAME, language).build()
        } else {
            // Before a language is chosen, the api falls back to its own default.
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        /**
         * Language header name the name of the header to add the language code in it
         */
        private const val LANGUAGE_HEADER_NAME = "Accept-Language"
    }
}
