/*
 * Sets an App-Platform header with the fixed value android on every request. No condition is
 * checked and no state is kept.
 */
package com.dratelin.data.network.intercepters

import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the app platform into the request
 * headers, so the api can tell the android app from the other clients
 *
 *
 *
 * @constructor Create empty Include app platform interceptor
 */
class IncludeAppPlatformInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() overwrites any App-Platform already present, so exactly one value is sent.
        val updatedRequest = chain.request().newBuilder()
            .header(APP_PLATFORM_HEADER_NAME, APP_PLATFORM)
            .build()
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val APP_PLATFORM_HEADER_NAME = "App-Platform"
        private const val APP_PLATFORM = "android"
    }
}
