/*
 * Gives a single call its own connect, read and write timeouts when its Retrofit service method
 * has the CustomTimeout annotation; calls without it keep the client's timeouts.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.CustomTimeout
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handles adding custom timeouts for request.
 *
 *
 *
 * @constructor Create empty Timeout interceptor
 */
class TimeoutInterceptor @Inject constructor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val timeout = method?.getAnnotation(CustomTimeout::class.java)
        return if (timeout != null) {
            // The same value and unit go to all three timeouts, so an annotation of 60 seconds
            // sets each of connect, read and write to 60 seconds for this call only.
            chain.withReadTimeout(timeout.timeout, timeout.unit)
                .withWriteTimeout(timeout.timeout, timeout.unit)
                .withConnectTimeout(timeout.timeout, timeout.unit)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
