package com.dratelin.data.network

/**
 * Marks a Retrofit method that is called before a session exists, so AuthenticationTokenInterceptor
 * sends it without the Authorization header.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreAuthToken
