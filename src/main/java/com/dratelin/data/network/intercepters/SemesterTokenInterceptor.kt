/*
 * Adds a Semester-Token header from the semester token stored in Prefs when one exists, and
 * otherwise sends the request unchanged. The token is read on every request.
 */
package com.dratelin.data.network.intercepters

import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle inserting the semester token into the request
 * headers
 *
 *
 *
 * @param prefs the prefs to get the semester token from the android shared preferences
 *
 * @constructor Create empty Semester token interceptor
 */
class SemesterTokenInterceptor @Inject constructor(private val prefs: Prefs) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Read on every request, so switching the semester applies to the next call.
        val semesterToken = prefs.semesterToken
        val updatedRequest = if (semesterToken != null) {
            // addHeader appends rather than replaces, so a Semester-Token already on the request
            // stays alongside this one.
            request.newBuilder().addHeader(SEMESTER_TOKEN_HEADER_NAME, semesterToken).build()
        } else {
            // With no selected semester, the request is sent without the header.
            request
        }
        return chain.proceed(updatedRequest)
    }

    companion object {
        /**
         * Semester token header name the name of the header to add the semester token in it
         */
        private const val SEMESTER_TOKEN_HEADER_NAME = "Semester-Token"
    }
}
