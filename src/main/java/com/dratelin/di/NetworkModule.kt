/*
 * Builds the app's networking singletons for Dagger: an OkHttpClient per back end, a Retrofit on
 * top of each, the Moshi instances that turn JSON into models, and a socket.io connection.
 * Qualifier annotations keep these bindings apart, so an unqualified OkHttpClient, Moshi or
 * Retrofit is the main API one, while @Chat, @W3w, @Notification, @OnlineNow and @AmazonS3 select
 * the others. Every Retrofit and the socket take their address through baseUrl, which a system
 * property can point at one other host. The main, chat, notification and online-now Retrofits
 * share one Moshi carrying the custom adapters; What3words gets a bare one and the S3 Retrofit
 * none.
 */
package com.dratelin.di

import com.dratelin.data.models.chat.moshi.ViewTypeAdapter
import com.dratelin.data.moshi.capitalize.CapitalizeAdapter
import com.dratelin.data.moshi.chattime.ChatTimeAdapter
import com.dratelin.data.moshi.duration.DurationAdapter
import com.dratelin.data.moshi.messagebody.MessageBodyAdapter
import com.dratelin.data.moshi.messages.MessageTypeAdapter
import com.dratelin.data.moshi.rate.RateAdapter
import com.dratelin.data.moshi.shortday.ShortDayNameAdapter
import com.dratelin.data.moshi.subquestions.SubQuestionsAdapter
import com.dratelin.data.moshi.timeago.TimeAgoAdapter
import com.dratelin.data.moshi.timestampago.TimeStampAgoAdapter
import com.dratelin.data.moshi.toStringNumber.ToStringNumberAdapter
import com.dratelin.data.moshi.toboolean.ToBooleanAdapter
import com.dratelin.data.moshi.todate.ToDateAdapter
import com.dratelin.data.moshi.toint.ToIntAdapter
import com.dratelin.data.moshi.trim.TrimAdapter
import com.dratelin.data.network.intercepters.AccessTokenInterceptor
import com.dratelin.data.network.intercepters.AppTypeInterceptor
import com.dratelin.data.network.intercepters.AppVersionInterceptor
import com.dratelin.data.network.intercepters.AuthenticationTokenInterceptor
import com.dratelin.data.network.intercepters.AuthenticationTokenInterceptorCNS
import com.dratelin.data.network.intercepters.BundleIdInterceptor
import com.dratelin.data.network.intercepters.ChildIdnInterceptor
import com.dratelin.data.network.intercepters.GeneralInterceptor
import com.dratelin.data.network.intercepters.IncludeAppPlatformInterceptor
import com.dratelin.data.network.intercepters.LanguageInterceptor
import com.dratelin.data.network.intercepters.OnlineNowInterceptor
import com.dratelin.data.network.intercepters.PaginationInterceptor
import com.dratelin.data.network.intercepters.RefreshSchoolTokenInterceptor
import com.dratelin.data.network.intercepters.RefreshTokenInterceptor
import com.dratelin.data.network.intercepters.SchoolTokenInterceptor
import com.dratelin.data.network.intercepters.SemesterTokenInterceptor
import com.dratelin.data.network.intercepters.W3WApiKeyInterceptor
import com.dratelin.data.prefs.Prefs
import com.dratelin.data.qualifiers.AmazonS3
import com.dratelin.data.qualifiers.Chat
import com.dratelin.data.qualifiers.Notification
import com.dratelin.data.qualifiers.OnlineNow
import com.dratelin.data.qualifiers.W3w
import com.google.gson.Gson
import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import io.socket.client.IO
import io.socket.client.Socket
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tech.linjiang.pandora.Pandora

@Module
class NetworkModule {

    /**
     * Main API client. Dagger supplies every interceptor, and the order they are added is the
     * order they see a request, reversed for the response.
     */
    @Provides
    @Singleton
    fun provideOkHttp(
        accessTokenInterceptor: AccessTokenInterceptor,
        authenticationTokenInterceptor: AuthenticationTokenInterceptor,
        semesterAuthTokenInterceptor: SemesterTokenInterceptor,
        paginationInterceptor: PaginationInterceptor,
        schoolTokenInterceptor: SchoolTokenInterceptor,
        childIdnInterceptor: ChildIdnInterceptor,
        languageInterceptor: LanguageInterceptor,
        appTypeInterceptor: AppTypeInterceptor,
        refreshTokenInterceptor: RefreshTokenInterceptor,
        refreshSchoolTokenInterceptor: RefreshSchoolTokenInterceptor,
        generalInterceptor: GeneralInterceptor,
        appBundleIdInterceptor: BundleIdInterceptor,
        appVersionInterceptor: AppVersionInterceptor,
        includeAppPlatformInterceptor: IncludeAppPlatformInterceptor
    ): OkHttpClient {
        // Pandora's interceptor is first, so it sees the request before the others touch it and
        // the response after they have all handled it. OkHttpProfilerInterceptor is last, so it
        // records the request after every interceptor above has run. callTimeout caps the whole
        // call at one minute, including any extra requests made inside it, even when each read,
        // write and connect phase stays under its own limit.
        return OkHttpClient
            .Builder().addInterceptor(Pandora.get().interceptor)
            .addInterceptor(accessTokenInterceptor)
            .addInterceptor(semesterAuthTokenInterceptor)
            .addInterceptor(paginationInterceptor)
            .addInterceptor(authenticationTokenInterceptor)
            .addInterceptor(schoolTokenInterceptor)
            .addInterceptor(childIdnInterceptor)
            .addInterceptor(languageInterceptor)
            .addInterceptor(generalInterceptor)
            .addInterceptor(refreshTokenInterceptor)
            .addInterceptor(refreshSchoolTokenInterceptor)
            .addInterceptor(includeAppPlatformInterceptor)
            .addInterceptor(OkHttpProfilerInterceptor())
            .readTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .build()
    }

    /**
     * What3words client: only its API-key interceptor sits between Pandora and the profiler, so
     * the main API's token interceptors are not in this chain.
     */
    @Provides
    @Singleton
    @W3w
    fun provideW3WOkHttp(w3WApiKeyInterceptor: W3WApiKeyInterceptor): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(Pandora.get().interceptor)
            .addInterceptor(w3WApiKeyInterceptor)
            .addInterceptor(OkHttpProfilerInterceptor())
            .readTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .build()
    }

    /**
     * Chat client with just AuthenticationTokenInterceptor. provideSocket also builds on it, so
     * the socket shares this chain and these timeouts.
     */
    @Provides
    @Singleton
    @Chat
    fun provideChatOkHttp(
        authenticationTokenInterceptor: AuthenticationTokenInterceptor
    ): OkHttpClient {
        return OkHttpClient
            .Builder().addInterceptor(Pandora.get().interceptor)
            .addInterceptor(authenticationTokenInterceptor)
            .addInterceptor(OkHttpProfilerInterceptor())
            .readTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .build()
    }

    /**
     * Notification client: AuthenticationTokenInterceptorCNS takes the place of
     * AuthenticationTokenInterceptor, alongside the same SchoolTokenInterceptor the main client
     * uses.
     */
    @Provides
    @Singleton
    @Notification
    fun provideNotificationOkHttp(
        authenticationTokenInterceptorCns: AuthenticationTokenInterceptorCNS,
        schoolTokenInterceptor: SchoolTokenInterceptor
    ): OkHttpClient {
        return OkHttpClient
            .Builder().addInterceptor(Pandora.get().interceptor)
            .addInterceptor(authenticationTokenInterceptorCns)
            .addInterceptor(schoolTokenInterceptor)
            .addInterceptor(OkHttpProfilerInterceptor())
            .readTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .build()
    }

    /**
     * Online-now client with only OnlineNowInterceptor between Pandora and the profiler.
     */
    @Provides
    @Singleton
    @OnlineNow
    fun provideOnlineNowOkHttp(
        onlineNowInterceptor: OnlineNowInterceptor
    ): OkHttpClient {
        return OkHttpClient
            .Builder().addInterceptor(Pandora.get().interceptor)
            .addInterceptor(onlineNowInterceptor)
            .addInterceptor(OkHttpProfilerInterceptor())
            .readTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_1_MINUTE, TimeUnit.MINUTES)
            .build()
    }

    /**
     * Upload client with no interceptors at all, so neither Pandora nor the profiler sees these
     * calls. Every timeout is 360 minutes (six hours), so a long transfer is not cut off at the
     * one-minute limit the other clients use.
     */
    @Provides
    @Singleton
    @AmazonS3
    fun provideAmazonS3OkHttp(): OkHttpClient {
        return OkHttpClient
            .Builder()
            .readTimeout(TIMEOUT_360_MINUTES, TimeUnit.MINUTES)
            .writeTimeout(TIMEOUT_360_MINUTES, TimeUnit.MINUTES)
            .connectTimeout(TIMEOUT_360_MINUTES, TimeUnit.MINUTES)
            .callTimeout(TIMEOUT_360_MINUTES, TimeUnit.MINUTES)
            .build()
    }

    /**
     * Main API Retrofit. asLenient lets the converter accept JSON a strict reader rejects, such as
     * unquoted names or single-quoted strings; the other Retrofits here parse strictly.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://api.edu-platform.example/v2/"))
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory
                    .create(moshi)
                    .asLenient()
            )
            .build()
    }

    @Provides
    @Singleton
    @Chat
    fun provideChatRetrofit(@Chat okHttpClient: OkHttpClient, moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://chat.edu-platform.example/api/"))
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory
                    .create(moshi)
            )
            .build()
    }

    /**
     * Shared parser. ViewTypeAdapter keeps the Prefs it is given for as long as this singleton
     * lives.
     */
    @Provides
    @Singleton
    fun provideMoshi(prefs: Prefs): Moshi {
        // Order matters: Moshi tries each registration in turn, ahead of its built-ins, and uses
        // the first adapter it gets. KotlinJsonAdapterFactory answers for ordinary Kotlin classes
        // without qualifier annotations, so it shadows any later registration claiming such a
        // type. MessageBodyAdapter gets its own Moshi holding only DurationAdapter and the
        // built-ins, not this one, and SubQuestionsAdapter gets a default Gson.
        return Moshi.Builder()
            .addMyEnumAdapters()
            .add(CapitalizeAdapter())
            .add(ToIntAdapter())
            .add(ToBooleanAdapter())
            .add(RateAdapter())
            .add(ToDateAdapter())
            .add(ToStringNumberAdapter())
            .add(TimeAgoAdapter())
            .add(ChatTimeAdapter())
            .add(ViewTypeAdapter(prefs))
            .add(MessageTypeAdapter())
            .add(MessageBodyAdapter(Moshi.Builder().add(DurationAdapter()).build()))
            .add(ShortDayNameAdapter())
            .add(SubQuestionsAdapter(Gson()))
            .add(TrimAdapter())
            .add(KotlinJsonAdapterFactory())
            .add(TimeStampAgoAdapter())
            .add(DurationAdapter())
            .build()
    }

    @Provides
    @Singleton
    @W3w
    fun provideW3WRetrofit(@W3w okHttpClient: OkHttpClient, @W3w moshi: Moshi): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://api.what3words.com/v3/"))
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * A plain builder with no custom, enum or Kotlin reflection adapters, so only Moshi's built-in
     * adapters apply.
     */
    @Provides
    @Singleton
    @W3w
    fun provideW3WMoshi(): Moshi {
        return Moshi.Builder().build()
    }

    /**
     * Online-now Retrofit with the shared Moshi. Retrofit rejects a base URL that does not end in
     * '/', and every URL here keeps its trailing slash after baseUrl rewrites it.
     */
    @Provides
    @Singleton
    @OnlineNow
    fun provideOnlineNowRetrofit(
        @OnlineNow okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://onlines.edu-platform.example/"))
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory
                    .create(moshi)
            )
            .build()
    }

    @Provides
    @Singleton
    @Notification
    fun provideNotificationRetrofit(
        @Notification okHttpClient: OkHttpClient,
        moshi: Moshi
    ): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://cns.edu-platform.example/api/v2/"))
            .client(okHttpClient)
            .addConverterFactory(
                MoshiConverterFactory.create(moshi)
            )
            .build()
    }

    /**
     * Same base URL as the main API, but with the long-timeout client and no converter factory.
     * Its service methods can therefore use only Retrofit's built-in body types, such as
     * RequestBody and ResponseBody.
     */
    @Provides
    @Singleton
    @AmazonS3
    fun provideAmazonS3Retrofit(@AmazonS3 okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl("https://api.edu-platform.example/v2/"))
            .client(okHttpClient)
            .build()
    }

    /**
     * Chat socket. It is built and told to connect as soon as Dagger first provides it, and as a
     * singleton the app keeps that one connection.
     */
    @Provides
    @Singleton
    fun provideSocket(prefs: Prefs, @Chat okHttpClient: OkHttpClient): Socket {
        // Only the websocket transport is listed, so no HTTP long-polling is tried. reconnection
        // makes the manager retry after a drop. Both factories come from the @Chat client, so the
        // socket's HTTP traffic goes through its interceptors and timeouts.
        val options = IO.Options().apply {
            path = "/socket.io/"
            port = SOCKET_PORT
            reconnection = true
            transports = arrayOf("websocket")
            webSocketFactory = okHttpClient
            callFactory = okHttpClient
        }
        // connect() starts the connection and returns without waiting for it to be established.
        return IO.socket(baseUrl("https://socket-test.edu-platform.example"), options).apply {
            connect()
        }
    }

    /**
     * Constants and the URL helper shared by every provider.
     */
    companion object {
        /**
         * The system property that points every back end at the API stand-in: its address, such
         * as http://127.0.0.1:8080. Each base URL's host then becomes the first segment of its
         * path there.
         */
        const val API_STAND_IN_PROPERTY = "dratelin.api.url"

        fun baseUrl(url: String): String =
            System.getProperty(API_STAND_IN_PROPERTY)?.let { url.replace("https://", "$it/") } ?: url

        private const val SOCKET_PORT = 80
        /**
         * Both timeouts are counted in minutes, since every caller passes TimeUnit.MINUTES: 1 is
         * one minute and 360 is six hours.
         */
        private const val TIMEOUT_1_MINUTE = 1L
        private const val TIMEOUT_360_MINUTES = 360L
    }
}
