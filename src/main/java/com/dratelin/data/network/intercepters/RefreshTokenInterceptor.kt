package com.dratelin.data.network.intercepters

import android.app.Application
import android.content.Intent
import com.dratelin.data.network.IgnoreRefreshToken
import com.dratelin.data.prefs.Prefs
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * A class that represents an interceptor that handles an unauthorized response
 * for the requests that don't ignore it
 *
 *
 *
 * @param prefs the prefs instance to save data locally.
 * @param applicationContext the application context.
 *
 * @constructor Create empty Refresh token interceptor
 */
class RefreshTokenInterceptor @Inject constructor(
    private val prefs: Prefs,
    private val applicationContext: Application
) :
    Interceptor {

    /**
     * Intercept to intercept the request and check the response code, clearing the prefs data
     * and going to the splash screen in case the unauthorized code was coming from the api
     *
     * @param chain the chain to instance the request and finish it
     * @return Response
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The request is sent first because the 401 check needs the response code.
        val response = chain.proceed(request)
        val invocation = request.tag(Invocation::class.java)
        val method = invocation?.method()
        // Peeking keeps the body readable downstream, and the same text is forwarded to the splash
        // screen as the error extra.
        val responseBodyString = response.peekBody(Long.MAX_VALUE).string()
        // Methods annotated with @IgnoreRefreshToken keep their 401 response without logging the
        // user out, which suits calls where a 401 is an expected answer.
        if (response.code == ERROR_RESPONSE &&
            method?.getAnnotation(IgnoreRefreshToken::class.java) == null
        ) {
            // Stored data is wiped before the splash screen starts, so the screen opens with no
            // saved tokens.
            prefs.deletePrefsData()

            // An explicit action plus setPackage keeps the intent inside this app.
            val intent = Intent("com.dratelin.splash.SplashActivity")
                .setPackage(applicationContext.packageName)
            intent.putExtra(ERROR_INTENT_EXTRA_NAME, responseBodyString)
            // NEW_TASK is needed to start an activity from the application context, and CLEAR_TASK
            // drops the existing back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            applicationContext.startActivity(intent)
            // The 401 response is still returned, so the caller receives the failure after the
            // logout has started.
            return response
        } else {
            return response.newBuilder().build()
        }
    }

    companion object {
        /**
         * Error intent extra name the key of the response body extra passed to the splash screen
         */
        private const val ERROR_INTENT_EXTRA_NAME = "error"

        /**
         * Error response the code for the unauthorized response
         */
        private const val ERROR_RESPONSE = 401
    }
}
