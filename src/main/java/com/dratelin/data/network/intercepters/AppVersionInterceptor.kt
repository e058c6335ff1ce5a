/*
 * Sets an App-Version header with a fixed version on every request before passing it down the
 * chain. No condition is checked and no state is kept.
 */
package com.dratelin.data.network.intercepters

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the app version into the request
 * headers
 *
 * NetworkModule injects it but does not add it to any client.
 *
 * @constructor Create empty App version interceptor
 */
class AppVersionInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites an App-Version the request already had, so the constant always wins.
        val updatedRequest = chain.request().newBuilder()
            .header(APP_VERSION_HEADER_NAME, APP_VERSION)
            .build()
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val APP_VERSION_HEADER_NAME = "App-Version"

        /**
         * App version the same version SplashActivity sends to the version check
         */
        private const val APP_VERSION = "6.6.1"
    }
}
