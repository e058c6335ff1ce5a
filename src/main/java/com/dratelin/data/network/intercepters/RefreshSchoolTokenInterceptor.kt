package com.dratelin.data.network.intercepters

import android.app.Application
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dratelin.data.extensions.fromJson
import com.dratelin.data.models.NoContentBaseWrapper
import com.dratelin.data.prefs.Prefs
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A class that represents an interceptor that handle refreshing the school token
 *
 *
 *
 * @param prefs the prefs instance to save data locally.
 * @param applicationContext the application context.
 *
 * @constructor Create empty Refresh school token interceptor
 */
class RefreshSchoolTokenInterceptor @Inject constructor(
    private val prefs: Prefs,
    private val applicationContext: Application
) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The body is peeked, not read, so the returned response can still be consumed by the
        // caller; the whole body is buffered in memory.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        // Only successful HTTP responses are checked, since the school token error arrives as a
        // code inside a 2xx JSON body.
        if (response.isSuccessful) {
            val base = Moshi.Builder().fromJson(responseBodyString, NoContentBaseWrapper::class.java)
            // Either code 1044 or 1030 in the body triggers the refresh broadcast; a body that
            // does not parse gives a null code and no broadcast.
            val isSchoolTokenError = base?.code == SCHOOL_TOKEN_ERROR ||
                base?.code == UNAUTHORIZED_ACTION
            if (isSchoolTokenError) {
                val intent = Intent().apply {
                    action = REFRESH_SCHOOL_TOKEN
                }
                val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
                // The broadcast stays inside the app process and only notifies listeners; the
                // current response is still returned unchanged to the caller.
                localBroadcastManager.sendBroadcast(intent)
            }
            return response
        } else {
            // Non-successful responses are returned as a rebuilt copy with the same status,
            // headers and body.
            return response.newBuilder().build()
        }
    }

    companion object {
        /**
         * Refresh school token the key of the action to listening to it from any class
         */
        const val REFRESH_SCHOOL_TOKEN = "refresh_school_token"

        /**
         * Error refresh school token the key of the action to listening to it from any class
         */
        const val ERROR_REFRESH_SCHOOL_TOKEN = "error_refresh_school_token"

        private const val SCHOOL_TOKEN_ERROR = 1044
        private const val UNAUTHORIZED_ACTION = 1030
    }
}
