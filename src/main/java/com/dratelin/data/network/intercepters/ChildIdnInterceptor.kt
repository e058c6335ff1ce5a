/*
 * Appends the stored child id as a child_id query parameter, but only to requests whose Retrofit
 * method is annotated @IncludeChildId and only while Prefs holds a child id. Every other request
 * passes through unchanged. The annotation is read from the Invocation tag Retrofit puts on each
 * request.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.network.IncludeChildId
import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handle adding the selected child id to the query of
 * the requests that include it
 *
 *
 *
 * @param prefs the prefs to get the selected child id from the android shared preferences
 *
 * @constructor Create empty Child id interceptor
 */
class ChildIdnInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A request without the tag (one not made through Retrofit) has a null method, so the
        // parameter is never added to it.
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        val isChildIdIncluded = method?.getAnnotation(IncludeChildId::class.java) != null
        val childId = prefs.childId
        // Only methods annotated with @IncludeChildId get the parameter, and only while a child is
        // selected (the guardian view); other roles have no stored child id.
        val updatedRequest = if (isChildIdIncluded && childId != null) {
            // Existing parameters are kept: with a stored child id 7, /list?p=1 becomes
            // /list?p=1&child_id=7.
            val updatedUrl = request.url.newBuilder()
                .addQueryParameter(CHILD_ID_QUERY_NAME, childId)
                .build()
            request.newBuilder().url(updatedUrl).build()
        } else {
            // Reached when the method lacks the annotation or no child id is stored; the request
            // goes on unchanged.
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        /**
         * Child id query name the name of the query parameter that carries the selected child id
         */
        private const val CHILD_ID_QUERY_NAME = "child_id"
    }
}
