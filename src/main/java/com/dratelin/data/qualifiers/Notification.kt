package com.dratelin.data.qualifiers

import javax.inject.Qualifier

/**
 * Qualifies the OkHttpClient and Retrofit of the notification (CNS) service.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Notification
