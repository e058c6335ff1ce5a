// Stand-in for the OkHttp Profiler library (com.itkacher.okhttpprofiler:okhttpprofiler), which the
// package registry does not serve. The real interceptor logs each request and response for an
// Android Studio plugin; here it only passes the request on unchanged, so the clients in
// di/NetworkModule.kt build and behave as they do without the profiler attached.
package com.itkacher.okhttpprofiler

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A pass-through interceptor: it proceeds with the request as it is and returns the response
 * unchanged.
 */
class OkHttpProfilerInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
