package com.dratelin.data.network

/**
 * Marks a Retrofit method that carries the app type in its own fields, so AppTypeInterceptor does
 * not add it.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreAppType
