/*
 * Sets a Bundle-Id header on every request to the package name of the injected Application. The
 * value is read from the Application on each call, and no condition is checked.
 */
package com.dratelin.data.network.intercepters

import android.app.Application
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the app bundle id (the application
 * package name) into the request headers
 *
 * NetworkModule injects it but does not add it to any client.
 *
 * @param applicationContext the application context to read the package name from.
 *
 * @constructor Create empty Bundle id interceptor
 */
class BundleIdInterceptor @Inject constructor(
    private val applicationContext: Application
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any Bundle-Id already on the request. packageName comes from the
        // Application, so the header is the same for every request of one install.
        val updatedRequest = chain.request().newBuilder()
            .header(BUNDLE_ID_HEADER_NAME, applicationContext.packageName)
            .build()
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val BUNDLE_ID_HEADER_NAME = "Bundle-Id"
    }
}
