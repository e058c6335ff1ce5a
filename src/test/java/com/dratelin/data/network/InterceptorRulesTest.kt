/*
 * Builds an OkHttpClient with the app's interceptors in a fixed order and drives it through the
 * Retrofit Probe interface. The chain ends in a local interceptor that records the last request
 * and answers with a chosen status and a "{}" body. The Probe methods differ only in their
 * annotations, so each assertion shows what one annotation turns on or off. sent and answerCode
 * are the shared state: a test sets prefs and answerCode, executes a call, then reads sent or
 * prefs.
 */
package com.dratelin.data.network

import com.dratelin.core.utils.android.prefs
import com.dratelin.data.network.errorhandling.NetworkException
import com.dratelin.data.network.errorhandling.getRequestException
import com.dratelin.data.network.intercepters.AppTypeInterceptor
import com.dratelin.data.network.intercepters.AuthenticationTokenInterceptor
import com.dratelin.data.network.intercepters.ChildIdnInterceptor
import com.dratelin.data.network.intercepters.PaginationInterceptor
import com.dratelin.data.network.intercepters.RefreshTokenInterceptor
import com.dratelin.splash.SplashActivity
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The rules that the interceptors hold for annotated requests, and how a failed request becomes
 * the [NetworkException] that the screens show.
 */
@RunWith(RobolectricTestRunner::class)
class InterceptorRulesTest {

    /**
     * annotated opts into paging and the child id, and plain keeps the defaults. signIn opts out
     * of the token, the app type and the refresh handling.
     */
    interface Probe {
        @Pagination
        @IncludeChildId
        @GET("list")
        fun annotated(@Query("p") page: String): Call<ResponseBody>

        @GET("list")
        fun plain(@Query("p") page: String): Call<ResponseBody>

        @IgnoreAuthToken
        @IgnoreAppType
        @IgnoreRefreshToken
        @GET("login")
        fun signIn(): Call<ResponseBody>
    }

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.prefs()
    /**
     * The request as the last interceptor received it. That interceptor never calls proceed, so no
     * connection is made.
     */
    private var sent: Request? = null
    /**
     * The status the last interceptor answers with. 401 triggers the session-ending rule tested
     * below.
     */
    private var answerCode = 200

    private fun probe(): Probe {
        // Interceptors run in the order they are added, so the recorder, added last, sees the
        // request after every other interceptor has changed it.
        val client = OkHttpClient.Builder()
            .addInterceptor(PaginationInterceptor())
            .addInterceptor(AuthenticationTokenInterceptor(prefs))
            .addInterceptor(ChildIdnInterceptor(prefs))
            .addInterceptor(AppTypeInterceptor())
            .addInterceptor(RefreshTokenInterceptor(prefs, app))
            .addInterceptor(Interceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(answerCode).message("").body("{}".toResponseBody()).build()
            })
            .build()
        // Retrofit requires the base URL to end with a slash. The recorder answers before any
        // connection to it is made.
        return Retrofit.Builder().baseUrl("http://localhost/api/").client(client).build()
            .create(Probe::class.java)
    }

    @Test
    fun annotatedMethodsGetPagingAndTheChildWhileOthersDoNot() {
        // With child id c7 stored, the annotated call gains r=10 after p and then child_id. The
        // plain call keeps only p=2.
        prefs.childId = "c7"
        probe().annotated("2").execute()
        assertEquals("http://localhost/api/list?p=2&r=10&child_id=c7", sent!!.url.toString())

        probe().plain("2").execute()
        assertEquals("http://localhost/api/list?p=2", sent!!.url.toString())
    }

    @Test
    fun signInCallsGoWithoutTheStoredTokenAndAppType() {
        // A stored token becomes a Bearer Authorization header, and App-Type is set to classlight.
        // The ignore annotations on signIn drop both.
        prefs.authenticationToken = "t1"
        probe().plain("1").execute()
        assertEquals("Bearer t1", sent!!.header("Authorization"))
        assertEquals("classlight", sent!!.header("App-Type"))

        probe().signIn().execute()
        assertNull(sent!!.header("Authorization"))
        assertNull(sent!!.header("App-Type"))
    }

    @Test
    fun unauthorizedAnswerEndsTheSessionUnlessTheCallExpectsIt() {
        prefs.authenticationToken = "t1"
        // A 401 on signIn leaves the token in place, since that call is marked to ignore the
        // refresh rule. The same answer on plain clears the token and starts the splash screen by
        // action, passing the body "{}" as the error extra.
        answerCode = 401
        probe().signIn().execute()
        assertEquals("t1", prefs.authenticationToken)

        probe().plain("1").execute()
        assertNull(prefs.authenticationToken)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, started.action)
        assertEquals("{}", started.getStringExtra("error"))
    }

    @Test
    fun failuresBecomeNetworkExceptionsByKind() {
        // A NetworkException comes back as the same object. An HttpException becomes Http keeping
        // its 503 code, an IOException becomes Connection, and anything else becomes Unknown.
        val business = NetworkException.Business("closed", 7)
        assertSame(business, business.getRequestException())
        val http = HttpException(retrofit2.Response.error<Any>(503, "".toResponseBody()))
            .getRequestException()
        assertTrue(http is NetworkException.Http)
        assertEquals(503, http.code)
        assertTrue(IOException("down").getRequestException() is NetworkException.Connection)
        assertTrue(IllegalStateException("bad json").getRequestException() is NetworkException.Unknown)
    }
}
