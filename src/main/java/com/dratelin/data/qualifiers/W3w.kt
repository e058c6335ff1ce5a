package com.dratelin.data.qualifiers

import javax.inject.Qualifier

/**
 * Qualifies the OkHttpClient, Retrofit and Moshi used for the what3words service.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class W3w
