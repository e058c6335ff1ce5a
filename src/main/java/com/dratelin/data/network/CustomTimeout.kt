package com.dratelin.data.network

import java.util.concurrent.TimeUnit

/**
 * Gives one Retrofit method its own read, write and connect timeout, applied by
 * TimeoutInterceptor instead of the client's defaults.
 *
 * @property timeout the timeout value, in [unit]
 * @property unit the unit of [timeout]
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CustomTimeout(val timeout: Int, val unit: TimeUnit)
