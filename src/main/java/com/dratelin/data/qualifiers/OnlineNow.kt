package com.dratelin.data.qualifiers

import javax.inject.Qualifier

/**
 * Qualifies the OkHttpClient and Retrofit of the online-now (presence) service.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class OnlineNow
