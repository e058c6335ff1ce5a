/*
 * Adds an App-Type header to each request unless the Retrofit method behind it is annotated
 * @IgnoreAppType. The method is found through the Invocation tag Retrofit attaches to the requests
 * it builds.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.IgnoreAppType
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handle inserting the app type into the request
 * headers, except for the requests that ignore it
 *
 * NetworkModule injects it but does not add it to any client.
 *
 * @constructor Create empty App type interceptor
 */
class AppTypeInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request not built by Retrofit has no Invocation tag, so method is null. The annotation
        // check then gives false and the header is added.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        // Methods annotated with @IgnoreAppType (login and the other sign-in calls) send the app
        // type in their own fields.
        val isAppTypeIgnored = method?.getAnnotation(IgnoreAppType::class.java) != null
        val updatedRequest = if (isAppTypeIgnored) {
            request
        } else {
            // header() replaces any App-Type already on the request, so the request carries
            // exactly one, whatever the caller set.
            request.newBuilder().header(APP_TYPE_HEADER_NAME, APP_TYPE).build()
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        private const val APP_TYPE_HEADER_NAME = "App-Type"

        /**
         * App type the same value the login request sends in its "app_type" field
         */
        private const val APP_TYPE = "classlight"
    }
}
